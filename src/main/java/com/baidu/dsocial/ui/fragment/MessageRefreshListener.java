package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.model.message.MessageList;
import com.baidu.dsocial.ui.adapter.MessageItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class MessageRefreshListener extends PtrDefaultHandler {
    final MessageSubFragment fragment;

    final ApiRequest request;


    MessageRefreshListener(MessageSubFragment fragment,ApiRequest request) {
        this.fragment=fragment;
        this.request=request;
    }

    /**
     * The same ApiRequest given at construction is reused for every call. fromCache is passed
     * through, and each new loader is handed to the fragment's addRefreshTask.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame, boolean fromCache) {
        ListLoader pageLoader =
                new ListLoader(fragment.listView, request, false, true, fromCache, true,
                        MessageList.class, MessageItem.class,new MessageRefreshCallback(this));
        fragment.addRefreshTask(pageLoader);
    }
}
