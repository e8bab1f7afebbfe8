/*
 * Passes key events from the edit text on to its optional keyListener, but only when
 * keyRepeatGuard.tick() returns true.
 */
package com.baidu.dsocial.ui.view;

import android.view.KeyEvent;
import android.view.View;

class KeyEventEditTextKeyListener implements View.OnKeyListener {

    final KeyEventEditText editText;

    KeyEventEditTextKeyListener(KeyEventEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (editText.keyRepeatGuard.tick()
                && editText.keyListener != null) {
            editText.keyListener.onKey(v, keyCode, event);
        }

        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false;
    }
}
