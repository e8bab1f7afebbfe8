package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.model.home.Comment;

/**
 * Keeps the comment and list position captured when the dialog was built; onPositive passes both
 * unchanged to deleteComment.
 */
class DeleteCommentDialogListener extends MaterialDialog.ButtonCallback {

    final DetailActivity mActivity;
    final Comment mComment;
    final int mPosition;

    DeleteCommentDialogListener(DetailActivity activity, Comment comment, int position) {
        mActivity = activity;
        mComment = comment;
        mPosition = position;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        mActivity.deleteComment(mComment, mPosition);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Only the superclass behaviour; nothing is deleted.
        super.onNegative(dialog);
    }
}
