package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.message.MessageList;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class MessageFooterListener extends OnFooterListener{
    final MessageSubFragment fragment;


    MessageFooterListener(MessageSubFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * This sends the current mLastStreamSign, which is null after an empty refresh. Unlike the
     * refresh loader, it passes a null item class and false where refresh passes fromCache.
     */
    @Override
    public void onLoadMore() {
        ParamBuilder paramBuilder = new ParamBuilder().setStreamSign(fragment.mLastStreamSign);
        ApiRequest request = HttpClient.get(fragment.getContext(),
                UrlHelper.toAbsoluteUrl("/medpic/users/messages/get"), paramBuilder.toMap(), null);
        ListLoader loader =
                new ListLoader(fragment.listView, request,
                        false, true, false,
                        true, MessageList.class, null
                        ,new MessageLoadMoreCallback(this));
        fragment.addRefreshTask(loader);
    }
}
