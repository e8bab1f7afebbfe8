/*
 * Home feed built on BlogFragment. It queries the user feed endpoint with picture specs 4 and 1,
 * binds refresh and load-more listeners that parse FeedList, and refreshes from cache under the
 * URL's path. A HomeFragRefreshEvent returns the list to its first row and then runs
 * HomeSmoothLayoutRunnable.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.UrlUtil;
import com.baidu.dsocial.event.HomeFragRefreshEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.home.FeedList;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.ListLoader;

public class HomeFragment extends BlogFragment {

    @Override
    public void initList(IntentEvent event) {
    	String url = UrlHelper.toAbsoluteUrl("/medpic/users/feed/get");
    	mParamsBuilder.setPictureSize(30).setUserInfo(true)
    	.setPicSpecs(new int[]{4, 1})
    	.setPicCount(7)
    	.setPicRelation(7)
    	.setTag(true);
    	mSmoothLayout.setPtrHandler(new HomeRefreshListener(this, url, FeedList.class));
    	ListLoader.refreshFromCache(mSmoothLayout, UrlUtil.getUrlPath(url));
    	mListView.setOnScrollListener(new HomeFooterListener(this, url, FeedList.class));
    }

    public void onEventMainThread(HomeFragRefreshEvent event) {
    	// onDone is run directly at the end of this handler, after the jump to row 0, not posted
    	// for later.
    	Runnable onDone = new HomeSmoothLayoutRunnable(this);

        ViewBean.nudgeScroll(mListView);
        // The list is nudged first and then set to row 0, in that order.
        mListView.setSelection(0);
    	onDone.run();
    }
}
