/*
 * Loads the next page of notices when the list footer asks for more, continuing from
 * NoticeFragment's mLastStreamSign. The reply goes to NoticeLoadMoreCallback, which stores the
 * notices and appends a page read back from NoticeManager.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.message.NoticeList;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class NoticeFooterListener extends OnFooterListener{
    final NoticeFragment fragment;

    NoticeFooterListener(NoticeFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * This sends mLastStreamSign to the endpoint that refresh calls without one. It passes a null
     * item class and false where refresh passes fromCache.
     */
    @Override
    public void onLoadMore() {
        ParamBuilder paramBuilder = new ParamBuilder().setStreamSign(fragment.mLastStreamSign);
        ApiRequest apiRequest =
                HttpClient.get(fragment.getContext(), UrlHelper.toAbsoluteUrl("/medpic/notices/get"),
                        paramBuilder.toMap(), null);
        ListLoader loader =
                new ListLoader(fragment.listView, apiRequest, false, true, false,
                        true, NoticeList.class, null,new NoticeLoadMoreCallback(this));
        // Registering the loader lets SimpleFragment.onDestroy cancel it if the fragment is
        // destroyed while the load runs.
        fragment.addRefreshTask(loader);
    }
}
