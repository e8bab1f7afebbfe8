package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ImageLoader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.a_2;

import java.util.HashMap;

/**
 * Pull-to-refresh of the detail screen: loads the picture with its comments by picture_sign. The
 * comments fill the list under the picture header, with the empty-comment view when there are none.
 */
class DetailRefreshHandler extends a_2 {

    final DetailActivity activity;

    DetailRefreshHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("picture_sign", activity.mPicSign == null ? "" : activity.mPicSign);
        ApiRequest request = HttpClient.get(activity.getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/get"), params, null);
        // showExcept adds the placeholder row under the header that holds the empty view; the
        // comments have no paging, so no footer.
        activity.addRefresh(new ImageLoader(activity.mListView, request, true, false, Picture.class, null,
                new DetailLoadCallback(activity)));
    }
}
