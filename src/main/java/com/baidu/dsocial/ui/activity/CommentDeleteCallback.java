/*
 * Handles the server reply to deleting a comment on the detail screen. On success it lowers the
 * picture's comment count, adjusts the user's own count, rebinds the header, and removes the
 * comment from both mList and the list view. It then shows the empty view when no comments remain.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class CommentDeleteCallback extends ResultListener {

    final DetailActivity detailActivity;
    final Comment comment;
    final int position;

    CommentDeleteCallback(DetailActivity detailActivity, final Comment comment, final int position) {
        this.detailActivity = detailActivity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        detailActivity.mPicture.getCount_info().changeCommentNum(false);
        // Only the user's own comments count toward mUserCommentCount, which feeds the relation
        // status.
        if (comment.is_my_comment()) {
            detailActivity.mUserCommentCount--;
        }
        detailActivity.mPicture.getRelation_status().refreshComment(detailActivity.mUserCommentCount);
        // Rebinds the existing header view in place so it shows the updated counts.
        detailActivity.mHeaderAdapter.getView(0, detailActivity.mHeader, detailActivity.mListView);
        detailActivity.mList.remove(comment);
        if (detailActivity.mList.isEmpty()) {
            detailActivity.mLastStreamSign = null;
        }
        // position already has the header count subtracted by CommentLongClickListener.
        ViewBean.removeAdapterItem((AbsListView) detailActivity.mListView, position);
        ListLoader.showExceptView(detailActivity.mListView, detailActivity.mList,
                ExceptViewFactory.Type.COMMENT_EMTPY, true);
        detailActivity.refreshSourceList(false);
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        // Only error 30100 refreshes the source list; other failures leave the screen as it was.
        if (errNo == 30100) {
            detailActivity.refreshSourceList(true);
        }
    }
}
