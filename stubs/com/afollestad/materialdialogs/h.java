// Stands in for material-dialogs' dialog builder (com.afollestad.materialdialogs.h), with the
// setters this app calls (title, content, list items, input field, custom view, buttons, text
// size, row height, padding, window gravity and size, cancel flags); e() builds, f() shows.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class h {

    final Context context;
    CharSequence title;
    boolean titleCentered;
    CharSequence content;
    CharSequence positiveText;
    CharSequence negativeText;
    int buttonColorRes;
    float textSize;
    int rowHeight;
    int[] padding;
    int gravity = Gravity.CENTER;
    int width;
    int height;
    View customView;
    boolean wrapInScroll;
    boolean cancelable = true;
    boolean cancelOnTouchOutside = true;
    CharSequence[] items;
    int[] itemColors;
    k itemCallback;
    i buttonCallback;
    boolean hasInput;
    CharSequence inputHint;
    CharSequence inputPrefill;
    boolean inputAllowEmpty;
    j inputCallback;

    public h(Context context) {
        this.context = context;
    }

    /** Title. */
    public h a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Title from a string resource. */
    public h d(int titleRes) {
        return a(context.getText(titleRes));
    }

    /** Centres the title. */
    public h b(boolean centered) {
        this.titleCentered = centered;
        return this;
    }

    /** Message below the title. */
    public h b(CharSequence content) {
        this.content = content;
        return this;
    }

    /** Positive button label. */
    public h c(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    /** Positive button label from a string resource. */
    public h h(int textRes) {
        return c(context.getText(textRes));
    }

    /** Negative button label. */
    public h d(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    /** Negative button label from a string resource. */
    public h i(int textRes) {
        return d(context.getText(textRes));
    }

    /** Text colour of both buttons, as a colour resource. */
    public h f(int colorRes) {
        this.buttonColorRes = colorRes;
        return this;
    }

    /** Text size in sp of list items and buttons. */
    public h a(float sp) {
        this.textSize = sp;
        return this;
    }

    /** Height in pixels of each list item and button. */
    public h b(int px) {
        this.rowHeight = px;
        return this;
    }

    /** Padding in pixels around the dialog's content, the same on all sides. */
    public h c(int px) {
        return b(new int[] { px, px, px, px });
    }

    /** Padding in pixels around the dialog's content: left, top, right, bottom. */
    public h b(int[] leftTopRightBottom) {
        this.padding = leftTopRightBottom;
        return this;
    }

    /** Where the window sits on the screen (Gravity flags). */
    public h a(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Window size in pixels. */
    public h a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** A view of the caller's own as the body, in a ScrollView when wrapInScroll is set. */
    public h a(View view, boolean wrapInScroll) {
        this.customView = view;
        this.wrapInScroll = wrapInScroll;
        return this;
    }

    /** Whether back or a touch outside may dismiss the dialog. */
    public h c(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether a touch outside the window dismisses it. */
    public h a(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /** List items, one row each. */
    public h a(CharSequence[] items) {
        this.items = items;
        return this;
    }

    /** Text colours of the list items, index-aligned with them. */
    public h a(int[] colors) {
        this.itemColors = colors;
        return this;
    }

    /** Told the clicked list item; the dialog then closes. */
    public h a(k callback) {
        this.itemCallback = callback;
        return this;
    }

    /** Told the clicked button; the dialog then closes. */
    public h a(i callback) {
        this.buttonCallback = callback;
        return this;
    }

    /**
     * An input field with a hint and prefilled text; the callback gets its text on the positive
     * button. Unless allowEmpty, the positive button is disabled while the field is empty.
     */
    public h a(CharSequence hint, CharSequence prefill, boolean allowEmpty, j callback) {
        this.hasInput = true;
        this.inputHint = hint;
        this.inputPrefill = prefill;
        this.inputAllowEmpty = allowEmpty;
        this.inputCallback = callback;
        return this;
    }

    /** Builds the dialog without showing it. */
    public MaterialDialog e() {
        return new MaterialDialog(this);
    }

    /** Builds and shows the dialog. */
    public MaterialDialog f() {
        MaterialDialog dialog = e();
        dialog.show();
        return dialog;
    }
}
