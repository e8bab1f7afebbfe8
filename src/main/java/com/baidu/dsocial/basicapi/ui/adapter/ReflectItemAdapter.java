/*
 * Builds one AdapterItem per data element by reflection. It looks up a public constructor on the
 * wrapper class that takes the element's class, then calls it for each element in order. The
 * wrapper class comes from the caller or, by default, from the first element's getItemClz(). A
 * missing constructor becomes an IllegalArgumentException naming the expected signature; an
 * element whose construction throws is printed and skipped, so mList can end up shorter than the
 * input.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ReflectItemAdapter extends ItemProvider {

    public ReflectItemAdapter(List<? extends ItemClassProvider> list) {
        this.initItems(list, null);
    }

    public ReflectItemAdapter(List<? extends ItemClassProvider> list,
            Class<?> wrapperClz) {
        this.initItems(list, wrapperClz);
    }

    @SuppressWarnings("unchecked")
    public void initItems(List<? extends ItemClassProvider> list,
            Class<?> wrapperClz) {
        // 初始化当前item
        if (list != null && !list.isEmpty()) {
            ItemClassProvider ele = list.get(0);

            // 如果被包装类没设置，默认使用当前类型的的
            wrapperClz = wrapperClz != null ? wrapperClz
                    : ele.getItemClz();

            try {

                // getConstructor matches the exact parameter class of the first element, so later
                // elements must be assignable to that class, e.g. all of the same data type.
                Constructor<? extends AdapterItem> constructor = (Constructor<? extends AdapterItem>) wrapperClz
                        .getConstructor(ele.getClass());

                for (Object e : list) {
                    try {
                        this.mList.add(constructor
                                .newInstance(e));
                    } catch (InstantiationException ex) {
                        ex.printStackTrace();
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    } catch (InvocationTargetException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
                String cname = ele.getClass().getSimpleName();
                throw new IllegalArgumentException(String.format(
                        "Check %s's getItemClz(), error: public %s(%s %s)",
                        cname, wrapperClz.getSimpleName(), cname,
                        cname.toLowerCase()));
            }
        }
    }
}
