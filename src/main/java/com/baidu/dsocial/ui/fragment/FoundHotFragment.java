/*
 * Hot-pictures feed built on BlogFragment. initList sets the shared query parameters, attaches
 * refresh and load-more listeners for the hotspot endpoint that parse PictureList, and starts a
 * cache refresh with no cache path.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

public class FoundHotFragment extends BlogFragment {

    @Override
    public void initList(IntentEvent event) {
        String url = UrlHelper.toAbsoluteUrl("/medpic/hotspot/pictures/get");
        mParamsBuilder.setPictureSize(30).setUserInfo(true)
        .setPicSpecs(new int[]{4})
        .setPicCount(7)
        .setPicRelation(7)
        .setTag(true);
        mSmoothLayout.setPtrHandler(new FoundHotRefreshListener(this, url, PictureList.class));
        ListLoader.refreshFromCache(mSmoothLayout, null);
        mListView.setOnScrollListener(new FoundHotFooterListener(this, url, PictureList.class));
    }
}
