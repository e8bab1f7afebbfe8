/*
 * Test button handler that reads an integer from the text field and asks ImageTransformActivity to
 * show the test bitmap with that index.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.EditText;

class ImageTransformTestListener implements View.OnClickListener {

    final ImageTransformActivity activity;

    final EditText input;

    ImageTransformTestListener(ImageTransformActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Empty or non-integer text, or a value outside int range, draws nothing.
        final int index;
        try {
            index = Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // No range check happens here; negative values such as -1 are passed through unchanged.
        activity.showTestBitmap(index);
    }
}
