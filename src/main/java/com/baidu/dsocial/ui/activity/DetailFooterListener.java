/*
 * Continues the detail screen's comment list. When the footer asks for more, it builds a comments
 * request from the activity's picture sign and last stream sign. It then hands the request to a
 * ListLoader, whose result goes to DetailLoadMoreCallback.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.simplelistener.OnFooterListener;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.home.CommentList;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

/**
 * Loads the next page of comments when the list's footer is reached, from the stream sign of the
 * last page loaded.
 */
class DetailFooterListener extends OnFooterListener {

    final DetailActivity activity;

    DetailFooterListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The signs are read at call time, so each footer hit asks from where the last page ended.
        // The page size comes from DetailRefreshHandler.COMMENT_SIZE.
        ApiRequest request = HttpClient.get(activity.getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/comments/get"), new ParamBuilder()
                        .setPictureSign(activity.mPicSign).setStreamSign(activity.mLastStreamSign)
                        .putExtra("comment_size", DetailRefreshHandler.COMMENT_SIZE).toMap(), null);
        // addRefresh takes the loader into the activity, and the new page comes back through
        // DetailLoadMoreCallback.
        activity.addRefresh(new ListLoader(activity.mListView, request, true, true, CommentList.class, null,
                new DetailLoadMoreCallback(activity)));
    }
}
