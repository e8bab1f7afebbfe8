/*
 * Applies a successful result to the list. For network data, the listener parses [payload, null]
 * into an array whose element 0 is the item list, and that array is stored in MemoryCache under
 * the URL path when caching is on. For cached data, the stored array is passed shifted by one
 * slot. The task then builds or refreshes the adapter and updates the exception view and footer.
 * Only for network data does it post SuccessNotifyTask 600 ms later.
 */
package com.baidu.dsocial.ui.imageloader;

import android.text.TextUtils;

import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;

import java.util.List;

/** 传入的messageType是0，就会进行缓存操作 */
class LoadResultTask implements Runnable {

    /** 这个Runnable中负责分析一下是否要进行cache，分析，设置 */

    final LoadCallback owner;
    /**
     * The parsed response when messageType is 0; otherwise the Object[] read from MemoryCache.
     */
    final Object payload;
    final int messageType;

    LoadResultTask(LoadCallback pOwner, int pMessageType, Object pPayload) {
        owner = pOwner;
        messageType = pMessageType;
        payload = pPayload;
    }

    @Override
    public void run() {
        List items;

        // parseResult must return a non-null array with a List at index 0, or the next line fails.
        if(messageType == 0) {
            // network data
            // 如果有缓存则缓存数据
            Object[] objs = owner.listener.parseResult(new Object[] {
                    payload, null
            });
            items = (List<?>)objs[0];
            if(owner.cacheEnabled && !TextUtils.isEmpty(owner.request.getUrlPath())) {
                // Both branches store objs, so an empty result also replaces an older cached one;
                // they differ only in the log line.
                if(items.size() > 0) {
                    MemoryCache.put(owner.request.getUrlPath(), objs);
                    if(owner.owner.logEnabled) {
                        Logger.logDebug(owner.owner, "cache http response parse data, " + CollectionUtils.arrayToString(objs));
                    }
                } else {
                    MemoryCache.put(owner.request.getUrlPath(), objs);
                    if(owner.owner.logEnabled) {
                        Logger.logDebug(owner.owner, "cache http response parse data, clear");
                    }
                }
            }
        } else {
            Object[] objs = (Object[])payload;
            items = (List<?>)objs[0];
            // Example: cached [list, extra] becomes [null, list, extra], so parseResult finds the
            // cached array from index 1; its return value is not used here.
            Object[] destObjs = new Object[objs.length + 1];
            System.arraycopy(objs, 0, destObjs, 1, objs.length);
            owner.listener.parseResult(destObjs);

            if(owner.owner.logEnabled) {
                Logger.logDebug(owner.owner, "restore cache data, " + CollectionUtils.arrayToString(destObjs));
            }

        }
        // 初始化或者设置数据
        SimpleBaseAdapter adapter = (SimpleBaseAdapter)ViewBean.unwrapAdapter(owner.view);
        // The first load creates and installs the adapter, and later loads replace its data; an
        // existing adapter must unwrap to a SimpleBaseAdapter for the cast.
        if(adapter == null) {
            adapter = new SimpleBaseAdapter(owner.context, new ReflectItemAdapter(items, owner.itemClass), ResourceIds.class);
            AbsListViewHelper.setAdapter(owner.view, adapter);
        } else {
            adapter.setData(new ReflectItemAdapter(items, owner.itemClass));

        }
        ListLoader.showExceptView(owner.view, items, ExceptViewFactory.getType(owner.request.getUrlPath()), owner.showExcept);
        if(owner.showFooter) {
            ListLoader.updateFooter(owner.view, items, owner.listener.isEnabled() ? 0 : 1);
        }
        // Only network loads get a success callback; cache replays end here without notifying the
        // listener.
        if(messageType == 0) {
            owner.owner.taskQueue.postTask(new SuccessNotifyTask(this), 600);
        }
    }
}
