/*
 * Handles the result of a hot-stream pull-to-refresh. It rebuilds the fragment's list from the
 * first page and then releases the refresh header.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class FoundHotLoadTask extends LoadListener {

    final FoundHotRefreshListener refresher;

    FoundHotLoadTask(FoundHotRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onResult(boolean success, Object... params) {
        // The success flag is ignored, so the header is released after a failed load as well.
        refresher.fragment.mSmoothLayout.refreshComplete();
    }

    @Override
    public Object[] parseResult(Object[] results) {
        // List and sign are reset before parsing, so a null or empty first page leaves an empty
        // list and a null sign, not items from before the refresh.
        refresher.fragment.mList.clear();
        refresher.fragment.mLastStreamSign = null;
        PictureList result = (PictureList) results[0];
        if (result != null && !CollectionUtils.isEmpty(result.getPicture_list())) {
            refresher.fragment.mList.addAll(result.getPicture_list());
            refresher.fragment.mLastStreamSign = result.getLast_stream_sign();
        }
        // The returned list and sign are the fragment's own fields, which the next footer load
        // reads.
        return new Object[] {
                refresher.fragment.mList, refresher.fragment.mLastStreamSign
        };
    }

}
