/*
 * Restarts the hot picture stream from its first page when the user pulls to refresh. It shares
 * the fragment's params builder with FoundHotFooterListener and clears the stream sign so the
 * request is not a continuation. It then queues a ListLoader whose FoundHotLoadTask replaces the
 * list with the response and ends the refresh.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.ui.adapter.HomeItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class FoundHotRefreshListener extends PtrDefaultHandler {

    final FoundHotFragment fragment;
    final String requestPath;
    final Class responseClass;

    FoundHotRefreshListener(FoundHotFragment fragment, String requestPath, Class responseClass) {
        this.fragment = fragment;
        this.requestPath = requestPath;
        this.responseClass = responseClass;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame, boolean fromCache) {
        // Must come before toMap(), so the params carry no stream sign.
        this.fragment.mParamsBuilder.setStreamSign(null);
        ApiRequest request = HttpClient.get(fragment.getContext(), requestPath,
                this.fragment.mParamsBuilder.toMap(), null);
        // The fromCache argument is not passed on; this slot is always false here, unlike the home
        // refresh.
        this.fragment.addRefreshTask(new ListLoader(fragment.mListView, request, false, true,
                false, false, responseClass, HomeItem.class, new FoundHotLoadTask(this)));
    }

}
