/*
 * Drives paging of the pre-login picture grid. Each time the footer is reached, one GET request is
 * built for the page after the activity's last stream sign. The request goes to the activity as a
 * RefreshTask bound to the grid, and PictureLoadMoreCallback merges the reply into the activity's
 * list and sign.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.basicapi.ui.view.staggeredgridview.StaggeredGridView;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.ui.refresh.RefreshTask;

/**
 * Loads the next page of the pre-login grid when the footer is reached, appending through
 * PictureLoadMoreCallback.
 */
class PictureLoadMoreListener extends OnFooterListener {
    final PreLoginActivity activity;
    /**
     * Query parameters kept across loads. Only the stream sign is rewritten each time, so the
     * other parameters stay the same from page to page.
     */
    final ParamBuilder paramBuilder;
    final StaggeredGridView gridView;

    PictureLoadMoreListener(PreLoginActivity preLoginActivity, ParamBuilder paramBuilder, StaggeredGridView staggeredGridView) {
        super();
        activity = preLoginActivity;
        this.paramBuilder = paramBuilder;
        gridView = staggeredGridView;
    }

    @Override
    public void onLoadMore() {
        // continues after the last loaded stream position
        paramBuilder.setStreamSign(activity.mLastStreamSign);
        // The map is built after the sign is set, so it carries the new value. mLastStreamSign is
        // null before any page has loaded, and also after a refresh that returned nothing.
        ApiRequest request = HttpClient.get(activity.getApplicationContext(), UrlHelper.toAbsoluteUrl("/medpic/suggestions/pictures/get"), paramBuilder.toMap(), null);
        // The request is handed to the activity as a RefreshTask that parses the reply into
        // PictureList and is tied to the grid.
        activity.addRefresh(new RefreshTask(gridView, request, PictureList.class, new PictureLoadMoreCallback(this)));
    }
}
