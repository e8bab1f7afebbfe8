package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.dsocial.basicapi.collection.IntervalTimer;

/**
 * EditText that listen for key events.
 *
 */
public class KeyEventEditText extends EditText {

    /** The key repeat guard. */
    IntervalTimer keyRepeatGuard = new IntervalTimer(300L);

    /** The key listener. */
    View.OnKeyListener keyListener;

    /**
     * Instantiates a new key event edit text.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public KeyEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new key event edit text.
     *
     * @param context the context
     */
    public KeyEventEditText(Context context) {
        super(context);
    }

    /**
     * Instantiates a new key event edit text.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public KeyEventEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the on key listener.
     *
     * @param l the on key listener
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // The given listener is never installed directly. The framework gets a
        // KeyEventEditTextKeyListener for this view, and passing null still installs that wrapper.
        keyListener = l;
        super.setOnKeyListener(new KeyEventEditTextKeyListener(this));
    }

    /**
     * Dispatch key event pre ime.
     *
     * @param event the event
     * @return true, if successful
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // tick() runs before the key code check, so every key event reaches the guard, not only
        // BACK. The listener's return value is ignored.
        if (keyRepeatGuard.tick() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyListener != null) {
                keyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
            }
        }
        // The event always continues to the normal pre-IME dispatch, even after the listener has
        // seen BACK.
        return super.dispatchKeyEventPreIme(event);
    }
}
