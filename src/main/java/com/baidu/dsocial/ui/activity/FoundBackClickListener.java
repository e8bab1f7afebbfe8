package com.baidu.dsocial.ui.activity;

import android.view.View;

/**
 * Closes the found screen when the back control is clicked.
 */
class FoundBackClickListener implements View.OnClickListener {

    final FoundActivity foundActivity;

    FoundBackClickListener(FoundActivity foundActivity) {
        this.foundActivity = foundActivity;
    }

    @Override
    public void onClick(View v) {
        foundActivity.finish();
    }
}
