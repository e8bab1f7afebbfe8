package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * Pull-to-refresh of the detail screen: loads the picture by picture_sign with the first page of
 * its comments. The comments fill the list under the picture header, with the empty-comment view
 * when there are none; DetailFooterListener loads the pages after it.
 */
class DetailRefreshHandler extends PtrDefaultHandler {

    /** Comments to a page, on the first page and each one after it. */
    static final String COMMENT_SIZE = "20";

    final DetailActivity activity;

    DetailRefreshHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ApiRequest request = HttpClient.get(activity.getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/get"), new ParamBuilder()
                        .setPictureSign(activity.mPicSign).putExtra("comment_size", COMMENT_SIZE)
                        .toMap(), null);
        // showExcept adds the placeholder row under the header that holds the empty view.
        activity.addRefresh(new ListLoader(activity.mListView, request, true, true, Picture.class, null,
                new DetailLoadCallback(activity)));
    }
}
