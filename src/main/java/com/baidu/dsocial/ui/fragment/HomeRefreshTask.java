/*
 * Handles a home feed refresh result. It rebuilds the fragment's list from page one, either from a
 * ready list or from the FeedList in results[0], and releases the refresh header whatever the
 * outcome.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.home.Feed;
import com.baidu.dsocial.model.home.FeedList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.List;

class HomeRefreshTask extends LoadListener {

    final HomeRefreshListener loader;

    HomeRefreshTask(HomeRefreshListener loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success, Object... params) {
        loader.fragment.mSmoothLayout.refreshComplete();
    }

    @Override
    public Object[] parseResult(Object[] results) {
        // Reset first, so a null or empty response leaves an empty list and a null sign.
        loader.fragment.mList.clear();
        loader.fragment.mLastStreamSign = null;
        // a ready list and stream sign in results[1] and results[2]
        if (results[1] != null) {
            // The ready list is copied into the existing list object, not swapped in. results[2]
            // must be a String or null, and an empty array is returned in this case.
            loader.fragment.mList.addAll((List) results[1]);
            loader.fragment.mLastStreamSign = (String) results[2];
            return new Object[0];
        }
        FeedList result = (FeedList) results[0];
        if (result != null && !CollectionUtils.isEmpty(result.getFeed_list())) {
            for (Feed feed : result.getFeed_list()) {
                // Each feed contributes its resource info, in feed order.
                loader.fragment.mList.add(feed.getResource_info());
            }
            loader.fragment.mLastStreamSign = result.getLast_stream_sign();
        }
        return new Object[] {
                loader.fragment.mList, loader.fragment.mLastStreamSign
        };
    }

}
