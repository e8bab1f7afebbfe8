/*
 * Handles the server reply to posting a comment. Both outcomes re-enable the send button that
 * CommentSendClickListener disabled. A returned comment raises both the picture's and the user's
 * comment counts, rebinds the header, and clears the input and any reply target. It then appends
 * the comment, rebinds the list and scrolls to the new last row.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

class CommentSendCallback extends ResultListener {

    final DetailActivity detailActivity;

    CommentSendCallback(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onSuccess(Object result) {
        // Runs first, so a null result still leaves the button usable.
        detailActivity.mSendBtn.setEnabled(true);
        Comment comment = (Comment) result;
        if (comment == null) {
            return;
        }
        detailActivity.mPicture.getCount_info().changeCommentNum(true);
        detailActivity.mUserCommentCount++;
        detailActivity.mPicture.getRelation_status().refreshComment(detailActivity.mUserCommentCount);
        detailActivity.mHeaderAdapter.getView(0, detailActivity.mHeader, detailActivity.mListView);
        detailActivity.mInput.setText("");
        // A set reply target is cleared once the comment is sent.
        if (detailActivity.mReplyUserSign != null) {
            detailActivity.hideReply();
        }
        detailActivity.mList.add(comment);
        // The whole list is rebound so the appended comment appears.
        ViewBean.setListData(detailActivity.mListView, detailActivity.mList, null);
        ListLoader.showExceptView(detailActivity.mListView, detailActivity.mList, ExceptViewFactory.Type.COMMENT_EMTPY, true);
        detailActivity.refreshSourceList(false);
        // Footers are excluded, e.g. 8 items with 1 footer give 8 - 1 - 1 = 6.
        int last = detailActivity.mListView.getAdapter().getCount() - 1 - detailActivity.mListView.getFooterViewsCount();
        detailActivity.setSelectionBottomDelayed(last, detailActivity.mKeyBoardShown);
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        detailActivity.mSendBtn.setEnabled(true);
        // As with deletion, only error 30100 refreshes the source list.
        if (errNo == 30100) {
            detailActivity.refreshSourceList(true);
        }
    }
}
