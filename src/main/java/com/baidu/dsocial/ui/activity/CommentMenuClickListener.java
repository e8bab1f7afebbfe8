/*
 * Acts on the item picked from the comment long-press menu. Index 1 asks the detail screen to
 * confirm deletion, and any other index opens the report screen for the comment, passing the data
 * through a sticky event.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.home.Comment;

import de.greenrobot.event.EventBus;

class CommentMenuClickListener implements MaterialDialog.ListCallback {

    final CommentLongClickListener outerListener;
    final Comment comment;
    final int position;

    CommentMenuClickListener(CommentLongClickListener outerListener, Comment comment, int position) {
        this.outerListener = outerListener;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // item 1 deletes the comment, any other item reports it
        if (which == 1) {
            outerListener.detailActivity.showDeleteCommentDialog(comment, position);
        } else {
            // A null comment or one with empty content is not reported, and nothing else happens.
            if (comment != null && !TextUtils.isEmpty(comment.getComment_content())) {
                // Posted sticky before the launch so ReportIllegalActivity can still read the
                // report type and comment sign after it starts.
                EventBus.getDefault().postSticky(new IntentEvent().putInt(0, ReportIllegalActivity.REPORT_COMMENT)
                        .putString(0, comment.getComment_sign()));
                ActivityLauncher.startActivityByClass(outerListener.detailActivity.getApplicationContext(), ReportIllegalActivity.class);
            }
        }
    }
}
