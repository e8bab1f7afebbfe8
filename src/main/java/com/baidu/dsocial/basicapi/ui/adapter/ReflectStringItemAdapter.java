/*
 * Same reflective wrapping as ReflectItemAdapter, but for strings. Each string goes to the wrapper
 * class's public constructor that takes a String, giving one AdapterItem per string in order. The
 * wrapper class has no default here and must be given; a null or empty list builds nothing.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 这个特殊的adapter，列表元素是String，不同于ReflectItemAdapter，无需实现接口ItemClassProvider
 */
public class ReflectStringItemAdapter extends ItemProvider {

    public ReflectStringItemAdapter(List<String> list, Class<?> wrapperClz) {
        this.initItems(list, wrapperClz);
    }

    @SuppressWarnings("unchecked")
    public void initItems(List<String> list,
            Class<?> wrapperClz) {
        // 初始化当前item
        if (list != null && !list.isEmpty()) {
            String ele = list.get(0);

            try {

                Constructor<? extends AdapterItem> constructor = (Constructor<? extends AdapterItem>) wrapperClz
                        .getConstructor(ele.getClass());

                for (Object e : list) {
                    try {
                        this.mList.add(constructor
                                .newInstance(e));
                    } catch (InstantiationException ex) {
                        // A string whose construction throws is printed and skipped, so the item
                        // list can be shorter than the input.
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
                // For a wrapper named TagItem the message ends with public TagItem(String string),
                // the constructor the wrapper must declare.
                throw new IllegalArgumentException(String.format(
                        "Check %s's getItemClz(), error: public %s(%s %s)",
                        cname, wrapperClz.getSimpleName(), cname,
                        cname.toLowerCase()));
            }
        }
    }
}
