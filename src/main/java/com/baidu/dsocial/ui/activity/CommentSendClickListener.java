/*
 * Checks the comment text before sending. Empty text, or a trimmed length under 2 or over 200,
 * each shows a toast. Otherwise the send button is disabled until CommentSendCallback re-enables
 * it, and addComment is called.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;

class CommentSendClickListener implements View.OnClickListener {

    final DetailActivity detailActivity;

    CommentSendClickListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        if (ViewBean.isTextEmpty(detailActivity.mInput)) {
            ToastUtil.showToast(detailActivity.getApplicationContext(), detailActivity.getString(R.string.detail_comment_input_tip), false);
        } else if (detailActivity.mInput.getText().toString().trim().length() < 2) {
            ToastUtil.showToast(detailActivity.getApplicationContext(), detailActivity.getString(R.string.comment_content_min), false);
        } else if (detailActivity.mInput.getText().toString().trim().length() > 200) {
            ToastUtil.showToast(detailActivity.getApplicationContext(), detailActivity.getString(R.string.comment_content_max), false);
        } else {
            detailActivity.mSendBtn.setEnabled(false);
            // The untrimmed text is sent; trimming only feeds the length checks.
            detailActivity.addComment(detailActivity.mInput.getText().toString());
        }
    }

}
