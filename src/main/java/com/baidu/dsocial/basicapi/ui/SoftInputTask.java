/*
 * Runnable that shows or hides the soft keyboard for one view, using the InputMethodManager from
 * that view's context, so the work can be posted and run later.
 */
package com.baidu.dsocial.basicapi.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SoftInputTask implements Runnable {

  final View view;
  final boolean show;

  /**
   * 显示或隐藏输入框
   *
   * @param view 一个可接受键盘响应的View
   * @param show 如果为true则显示，否则隐藏
   */
  SoftInputTask(View view, boolean show) {
    this.view = view;
    this.show = show;
  }

  @Override
  public void run() {
    InputMethodManager im = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (show) {
      im.showSoftInput(view, 0);
    } else {
      // Hiding goes through the view's window token, so it only has an effect while the view is
      // attached to a window.
      im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
