/*
 * Appends a parsed FeedList page to the home list, adding each feed's resource info in feed order,
 * and advances the last stream sign for the next footer load.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.home.Feed;
import com.baidu.dsocial.model.home.FeedList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class HomeFooterTask extends LoadListener {

    final HomeFooterListener loader;

    HomeFooterTask(HomeFooterListener loader) {
        this.loader = loader;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        FeedList result = (FeedList) results[0];
        if (result != null && !CollectionUtils.isEmpty(result.getFeed_list())) {
            for (Feed feed : result.getFeed_list()) {
                // Each element is whatever getResource_info returns; a feed whose value is null
                // adds a null row.
                loader.fragment.mList.add(feed.getResource_info());
            }
            loader.fragment.mLastStreamSign = result.getLast_stream_sign();
        } else {
            // Reached for a null result or an empty feed list, which keep the list and the sign
            // unchanged.
            setEnabled(false);
        }
        return new Object[] {
                loader.fragment.mList, loader.fragment.mLastStreamSign
        };
    }

}
