/*
 * Rebuilds a tag's picture list from a refresh response, passes the response's follow flag to the
 * fragment's mFoundJob, and releases the refresh header.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.tag.TagPictureList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class FoundNormalRefreshTask extends LoadListener {

    final FoundNormalRefreshListener loader;

    FoundNormalRefreshTask(FoundNormalRefreshListener loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success, Object... params) {
        // Runs without checking success, so a failed refresh also ends the animation.
        loader.fragment.mSmoothLayout.refreshComplete();
    }

    @Override
    public Object[] parseResult(Object[] results) {
        // Reset first, so a null or empty response leaves an empty list and a null sign.
        loader.fragment.mList.clear();
        loader.fragment.mLastStreamSign = null;
        TagPictureList result = (TagPictureList) results[0];
        if (result != null && !CollectionUtils.isEmpty(result.getPicture_list())) {
            loader.fragment.mList.addAll(result.getPicture_list());
            loader.fragment.mLastStreamSign = result.getLast_stream_sign();
        }
        // mFoundJob is called whenever a response object arrived, even one with no pictures; only
        // a null result or a null mFoundJob skips it.
        if (loader.fragment.mFoundJob != null && result != null) {
            loader.fragment.mFoundJob.apply(new Object[] {
                    result.getIs_follow()
            });
        }
        return new Object[] { loader.fragment.mList, loader.fragment.mLastStreamSign
        };
    }

}
