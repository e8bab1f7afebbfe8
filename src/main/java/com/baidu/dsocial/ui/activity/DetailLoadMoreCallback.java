package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.home.CommentList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

/**
 * Appends the next page of comments and counts the user's own among them. An empty page keeps the
 * stream sign and turns loading more off.
 */
class DetailLoadMoreCallback extends LoadListener {

    final DetailActivity activity;

    DetailLoadMoreCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object[] parseResult(Object[] objs) {
        CommentList page = (CommentList) objs[0];
        if (page != null && !CollectionUtils.isEmpty(page.getComment_list())) {
            activity.mList.addAll(page.getComment_list());
            activity.refreshUserComment(page.getComment_list(), false);
            activity.mLastStreamSign = page.getLast_stream_sign();
        } else {
            setEnabled(false);
        }
        return new Object[]{activity.mList, activity.mLastStreamSign};
    }
}
