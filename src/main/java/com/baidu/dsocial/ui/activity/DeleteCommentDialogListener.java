package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.model.home.Comment;

/**
 * Keeps the comment and list position captured when the dialog was built; `a` passes both
 * unchanged to deleteComment.
 */
class DeleteCommentDialogListener extends com.afollestad.materialdialogs.i {

    final DetailActivity mActivity;
    final Comment mComment;
    final int mPosition;

    DeleteCommentDialogListener(DetailActivity activity, Comment comment, int position) {
        mActivity = activity;
        mComment = comment;
        mPosition = position;
    }

    @Override
    public void a(MaterialDialog dialog) {
        super.a(dialog);
        mActivity.deleteComment(mComment, mPosition);
    }

    @Override
    public void b(MaterialDialog dialog) {
        // Only the superclass behaviour; nothing is deleted.
        super.b(dialog);
    }
}
