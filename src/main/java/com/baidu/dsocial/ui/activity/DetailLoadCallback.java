package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.ui.imageloader.LoadListener;

/**
 * Takes the loaded picture into the detail screen: the header is rebound with it and its first
 * page of comments becomes the list, with the stream sign of the next page. The refresh ends
 * whatever the outcome.
 */
class DetailLoadCallback extends LoadListener {

    final DetailActivity activity;

    DetailLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object[] parseResult(Object[] objs) {
        Picture picture = (Picture) objs[0];
        activity.mList.clear();
        activity.mLastStreamSign = null;
        if (picture != null) {
            activity.mPicture = picture;
            activity.mPictureUserSign = picture.getUser_sign() == null ? "" : picture.getUser_sign();
            activity.initHeader(picture);
            if (picture.getComment_list() != null) {
                activity.mList.addAll(picture.getComment_list());
            }
            activity.mLastStreamSign = picture.getLast_stream_sign();
            activity.refreshUserComment(activity.mList, true);
        }
        return new Object[]{activity.mList, activity.mLastStreamSign};
    }

    @Override
    public void onResult(boolean isSuccess, Object... objs) {
        activity.mRefreshLayout.refreshComplete();
    }
}
