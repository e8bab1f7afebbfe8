/*
 * Touch listener that turns a down/up pair into a click only when the finger never moved beyond
 * the scaled touch slop from where it went down; it consumes every event, so the view sees none of
 * them.
 */
package com.baidu.dsocial.basicapi.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.dsocial.basicapi.math.DistanceUtil;

/**
 * 消费所有触摸事件，只有在手指移动未超过touch slop时才触发点击
 */
final class TapClickListener implements View.OnTouchListener {

  final View.OnClickListener clickListener;

  /**
   * Reset on each ACTION_DOWN, and once set it stays set until the next down.
   */
  private boolean moved;
  private float downX;
  private float downY;
  private float touchX;
  private float touchY;

  TapClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    touchX = event.getX();
    touchY = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = touchX;
        downY = touchY;
        moved = false;
        break;

      case MotionEvent.ACTION_UP:
        if (!moved) {
          clickListener.onClick(v);
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (!moved) {
          double distance = DistanceUtil.distance(downX, downY, touchX, touchY);
          // For example, with a slop of 16 px, a reported distance of 15 keeps the tap and 17
          // cancels it.
          if (distance > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
            moved = true;
          }
        }
        break;
    }

    return true;
  }
}
