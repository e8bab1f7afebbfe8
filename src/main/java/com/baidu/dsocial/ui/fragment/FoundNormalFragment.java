/*
 * Picture feed for one tag, built on BlogFragment. The intent event supplies a callback job and a
 * tag id. The tag id goes into the shared query as tag_id, so the refresh and load-more listeners
 * fetch that tag's pictures as TagPictureList.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.function.ArrayFunction;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.tag.TagPictureList;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

public class FoundNormalFragment extends BlogFragment {

    private String mTagId;
    ArrayFunction mFoundJob;

    @Override
    public void initList(IntentEvent event) {
        if(event != null) {
            mFoundJob = (ArrayFunction) event.getObject(0);
            // Clears the job slot in the event after taking the job, so the event no longer holds
            // it.
            event.putObject(0, null);
            // The tag id is kept as a string because query extras are strings.
            mTagId = Integer.toString(event.getInt(1));
        }
    	String url = UrlHelper.toAbsoluteUrl("/medpic/tags/pictures/get");
    	mParamsBuilder.setPictureSize(30).setUserInfo(true)
    	.setPicSpecs(new int[]{4})
    	.setPicCount(7)
    	.setPicRelation(7)
    	.setTag(true);
    	// Without an event there is no tag_id, and the query asks for pictures with no tag filter.
    	if(mTagId != null) {
    		mParamsBuilder.putExtra("tag_id", mTagId);
    	}
    	mSmoothLayout.setPtrHandler(new FoundNormalRefreshListener(this, url, TagPictureList.class));
    	ListLoader.refreshFromCache(mSmoothLayout, null);
    	mListView.setOnScrollListener(new FoundNormalFooterListener(this, url, TagPictureList.class));
    }
}
