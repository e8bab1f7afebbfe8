/*
 * Starts a notice refresh when the pull-to-refresh frame asks for one. Each call builds a new
 * request to the notices endpoint with no parameters, so no stream sign is sent. The result goes
 * to NoticeRefreshCallback, which resets pageNum and mLastStreamSign.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.message.NoticeList;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.adapter.NoticeItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class NoticeRefreshListener extends PtrDefaultHandler {
    final NoticeFragment fragment;

    NoticeRefreshListener(NoticeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame, boolean fromCache) {
        ApiRequest apiRequest =
                HttpClient.get(fragment.getContext(), UrlHelper.toAbsoluteUrl("/medpic/notices/get"), null, null);
        ListLoader pageLoader =
                new ListLoader(fragment.listView, apiRequest, false, true, fromCache, true, NoticeList.class,
                        NoticeItem.class,new NoticeRefreshCallback(this));
        // The loader is registered so SimpleFragment.onDestroy cancels it.
        fragment.addRefreshTask(pageLoader);

    }

}
