/*
 * Click wrapper for the title bar's right button: it forwards to the given listener and does
 * nothing when that listener is null.
 */
package com.baidu.dsocial.basicapi.ui.activity;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final View.OnClickListener listener;

    RightButtonClickListener(BaseActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
