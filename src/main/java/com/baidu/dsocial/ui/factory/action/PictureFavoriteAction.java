/*
 * Toggles a picture's favorite state on the server. It takes a Context and a Picture, posts the
 * picture's sign to the favorite delete endpoint when the picture is already a favorite and to the
 * add endpoint otherwise, and returns what HttpClient.post returns.
 */
package com.baidu.dsocial.ui.factory.action;

import android.content.Context;

import com.baidu.dsocial.basicapi.function.VarargFunction;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;

public class PictureFavoriteAction extends VarargFunction {
    @Override
    public Object apply(Object... params) {
        // params must hold a Context at index 0 and a Picture at index 1, or the casts and
        // indexing throw.
        Context context = (Context) params[0];
        Picture picture = (Picture) params[1];

        HashMap<String, String> post = new HashMap<String, String>();
        post.put("picture_sign", picture.getPicture_sign());

        String url = UrlHelper.toAbsoluteUrl(picture.getRelation_status().getIs_fav() ?
                "/medpic/pictures/favorite/delete" :
                "/medpic/pictures/favorite/add");
        return HttpClient.post(context, url, post, null);
    }
}
