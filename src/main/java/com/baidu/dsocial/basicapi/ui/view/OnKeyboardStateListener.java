package com.baidu.dsocial.basicapi.ui.view;

/**
 * Told by KeyboardRelativeLayout each time the soft keyboard shows or hides.
 */
public interface OnKeyboardStateListener {

    void onKeyboardStateChanged(boolean isShown);
}
