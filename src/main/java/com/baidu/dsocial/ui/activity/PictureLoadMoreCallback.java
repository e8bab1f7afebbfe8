/*
 * Parses a next-page picture reply for the pre-login grid. It appends the new pictures to the
 * activity's list and moves the stream sign forward.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class PictureLoadMoreCallback extends LoadListener {
    final PictureLoadMoreListener owner;

    PictureLoadMoreCallback(PictureLoadMoreListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object[] parseResult(Object[] objs) {
        PictureList pictureList = (PictureList) objs[0];
        // A missing or empty page disables further loading through setEnabled(false). The list and
        // the sign are left as they were.
        if (pictureList.getPicture_list() == null || pictureList.getPicture_list().size() <= 0) {
            setEnabled(false);
        } else {
            owner.activity.mList.addAll(pictureList.getPicture_list());
            owner.activity.mLastStreamSign = pictureList.getLast_stream_sign();
        }
        // Returns the whole accumulated list and the current sign, not just the new page.
        return new Object[]{owner.activity.mList, owner.activity.mLastStreamSign};
    }
}
