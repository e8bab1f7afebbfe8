/*
 * Handles pull-to-refresh on the pre-login picture grid by requesting the first page again. It
 * clears the stream sign in its query parameters, builds a GET for the suggestions endpoint, and
 * hands it to the activity as a RefreshTask. PictureRefreshCallback then replaces the activity's
 * list and sign and calls refreshComplete on the held layout to end the pull animation.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.basicapi.ui.view.staggeredgridview.StaggeredGridView;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.ui.refresh.RefreshTask;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

class PictureRefreshHandler extends PtrDefaultHandler {
    final PreLoginActivity activity;
    /**
     * Its stream sign is overwritten with null on every refresh, so afterwards it no longer holds
     * any earlier load-more position.
     */
    final ParamBuilder paramBuilder;
    final StaggeredGridView gridView;
    /**
     * Kept so PictureRefreshCallback can end the refresh animation once the reply arrives.
     */
    final PtrSmoothLayout refreshLayout;

    PictureRefreshHandler(PreLoginActivity preLoginActivity, ParamBuilder paramBuilder, StaggeredGridView staggeredGridView, PtrSmoothLayout ptrSmoothLayout) {
        super();
        activity = preLoginActivity;
        this.paramBuilder = paramBuilder;
        gridView = staggeredGridView;
        refreshLayout = ptrSmoothLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // a pull-to-refresh starts again from the first page
        paramBuilder.setStreamSign(null);
        // Same endpoint as PictureLoadMoreListener; only the stream sign differs, so
        // PictureRefreshCallback parses the reply as a first page.
        ApiRequest request = HttpClient.get(activity.getApplicationContext(), UrlHelper.toAbsoluteUrl("/medpic/suggestions/pictures/get"), paramBuilder.toMap(), null);
        // The layout stays in its refreshing state until PictureRefreshCallback's onResult calls
        // refreshComplete.
        activity.addRefresh(new RefreshTask(gridView, request, PictureList.class, new PictureRefreshCallback(this)));
    }
}
