/*
 * Loads the next page of the hot picture stream when the list footer asks for more. It copies the
 * fragment's last stream sign into the shared params builder, then builds the GET request from it,
 * so the request continues after the page already shown. It queues a ListLoader whose
 * FoundHotFooterTask appends the new page to the fragment's list.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.ui.adapter.HomeItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class FoundHotFooterListener extends OnFooterListener {

    final FoundHotFragment fragment;
    final String requestPath;
    final Class responseClass;

    FoundHotFooterListener(FoundHotFragment fragment, String requestPath, Class responseClass) {
        this.fragment = fragment;
        this.requestPath = requestPath;
        this.responseClass = responseClass;
    }

    @Override
    public void onLoadMore() {
        this.fragment.mParamsBuilder.setStreamSign(this.fragment.mLastStreamSign);
        ApiRequest request = HttpClient.get(this.fragment.getContext(), requestPath,
                this.fragment.mParamsBuilder.toMap(), null);
        this.fragment.addRefreshTask(new ListLoader(this.fragment.mListView, request, false, true,
                false, false, responseClass, HomeItem.class, new FoundHotFooterTask(this)));
    }

}
