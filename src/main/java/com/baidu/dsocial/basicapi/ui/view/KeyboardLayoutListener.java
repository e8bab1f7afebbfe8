package com.baidu.dsocial.basicapi.ui.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Watches the layout passes of a KeyboardRelativeLayout and tells its listener when the soft
 * keyboard shows or hides. Only changes are reported.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardRelativeLayout layout;

    KeyboardLayoutListener(KeyboardRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int rootHeight = layout.getRootView().getHeight();
        // The keyboard covers the part of the window below the visible frame. A quarter of the
        // window or more is taken as the keyboard; less is a status or navigation bar.
        boolean shown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        if (shown != layout.mKeyboardShowing) {
            layout.mKeyboardShowing = shown;
            if (layout.mKeyboardListener != null) {
                layout.mKeyboardListener.onKeyboardStateChanged(shown);
            }
        }
    }
}
