package com.baidu.dsocial.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Leaves reply mode when Back is pressed while a reply target is set.
 */
class ReplyBackKeyListener implements View.OnKeyListener {

    final DetailActivity detailActivity;

    ReplyBackKeyListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && detailActivity.mReplyUserSign != null) {
            detailActivity.hideReply();
        }
        // Returning false lets Back go on to its normal handling as well.
        return false;
    }

}
