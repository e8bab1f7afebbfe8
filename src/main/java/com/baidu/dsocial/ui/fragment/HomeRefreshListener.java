package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.ui.adapter.HomeItem;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Reloads the home feed from the start. Unlike the found listeners, it passes fromCache on to
 * ListLoader and sets the fourth flag to true.
 */
class HomeRefreshListener extends PtrDefaultHandler {

    final HomeFragment fragment;
    final String requestPath;
    final Class responseClass;

    HomeRefreshListener(HomeFragment fragment, String requestPath, Class responseClass) {
        this.fragment = fragment;
        this.requestPath = requestPath;
        this.responseClass = responseClass;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame, boolean fromCache) {
        // Must come before toMap(), so the params carry no stream sign.
        this.fragment.mParamsBuilder.setStreamSign(null);
        ApiRequest request = HttpClient.get(this.fragment.getContext(), requestPath,
                this.fragment.mParamsBuilder.toMap(), null);
        this.fragment.addRefreshTask(new ListLoader(this.fragment.mListView, request, false, true,
                fromCache, true, responseClass, HomeItem.class, new HomeRefreshTask(this)));
    }

}
