/*
 * Parses a first-page picture reply for the pre-login grid, replacing the activity's list and
 * stream sign. It also ends the pull-to-refresh animation when the load finishes.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class PictureRefreshCallback extends LoadListener {
    final PictureRefreshHandler owner;

    PictureRefreshCallback(PictureRefreshHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object[] parseResult(Object[] objs) {
        // The list and sign are cleared before parsing. An empty reply therefore leaves an empty
        // list and a null sign, and the next load-more starts with no sign.
        owner.activity.mList.clear();
        owner.activity.mLastStreamSign = null;
        PictureList pictureList = (PictureList) objs[0];
        if (!(pictureList.getPicture_list() == null || pictureList.getPicture_list().size() <= 0)) {
            owner.activity.mList.addAll(pictureList.getPicture_list());
            owner.activity.mLastStreamSign = pictureList.getLast_stream_sign();
        }
        return new Object[]{owner.activity.mList, owner.activity.mLastStreamSign};
    }

    @Override
    public void onResult(boolean isSuccess, Object... data) {
        // isSuccess is not checked, so the refresh indicator stops after a failure as well as
        // after a success.
        owner.refreshLayout.refreshComplete();
    }
}
