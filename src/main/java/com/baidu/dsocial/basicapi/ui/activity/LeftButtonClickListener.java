/*
 * Click wrapper for the title bar's left button: it forwards to the given listener, or finishes
 * the activity when none was given.
 */
package com.baidu.dsocial.basicapi.ui.activity;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {

  final BaseActivity activity;
  final View.OnClickListener listener;

  LeftButtonClickListener(BaseActivity activity, View.OnClickListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      listener.onClick(v);
    } else {
      activity.finish();
    }
  }
}
