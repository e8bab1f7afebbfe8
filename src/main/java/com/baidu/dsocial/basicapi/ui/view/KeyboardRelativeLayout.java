/*
 * A RelativeLayout that, in every constructor, adds a KeyboardLayoutListener built with itself to
 * its view tree observer. It holds a listener set by the caller, a view chosen by id and a showing
 * flag, all package-visible.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardRelativeLayout extends RelativeLayout {

    View mActiveView;
    boolean mKeyboardShowing;
    OnKeyboardStateListener mKeyboardListener;

    public KeyboardRelativeLayout(Context context) {
        super(context);
        registerLayoutListener();
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        // One listener is added per instance at construction; none is removed here.
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public void setKeyboardListener(OnKeyboardStateListener listener) {
        mKeyboardListener = listener;
    }

    public void setActiveView(int resId) {
        // Looks among this layout's descendants, so it must be called after the children exist;
        // with no match, mActiveView becomes null.
        mActiveView = findViewById(resId);
    }
}
