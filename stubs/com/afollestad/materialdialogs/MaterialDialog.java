// Stands in for material-dialogs' MaterialDialog: an android.app.Dialog whose views are made in
// code from its Builder (title, content, input field, custom view, list items, buttons, text
// size, row height, padding, window gravity and size, cancel flags), and which calls the
// builder's callbacks (ButtonCallback, ListCallback, InputCallback) when an item or button is
// clicked, then closes.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final Builder builder;
    private EditText input;
    private TextView positiveButton;

    MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // In this order, because allowing touch-outside cancel turns cancelable back on.
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        setCancelable(builder.cancelable);
        setContentView(buildViews(builder.context));
        Window window = getWindow();
        window.setGravity(builder.gravity);
        if (builder.width > 0 && builder.height > 0) {
            window.setLayout(builder.width, builder.height);
        }
    }

    /** The input field, or null when the dialog has none. */
    public EditText getInputEditText() {
        return input;
    }

    private View buildViews(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int[] padding = builder.padding;
        if (padding == null) {
            int p = dp(context, 16);
            padding = new int[] { p, p, p, p };
        }
        root.setPadding(padding[0], padding[1], padding[2], padding[3]);

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (builder.titleCentered) {
                title.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            root.addView(title, matchWidth());
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setPadding(0, dp(context, 8), 0, dp(context, 8));
            root.addView(content, matchWidth());
        }
        if (builder.hasInput) {
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            input.setSingleLine(true);
            root.addView(input, matchWidth());
        }
        if (builder.customView != null) {
            View body = builder.customView;
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(body);
                body = scroll;
            }
            root.addView(body, matchWidth());
        }
        if (builder.items != null) {
            for (int index = 0; index < builder.items.length; index++) {
                TextView item = row(context, builder.items[index]);
                if (builder.itemColors != null && index < builder.itemColors.length) {
                    item.setTextColor(builder.itemColors[index]);
                }
                item.setOnClickListener(new ItemClick(index));
                root.addView(item, rowParams(0));
            }
        }
        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.negativeText != null) {
                TextView negative = button(context, builder.negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.buttonCallback != null) {
                            builder.buttonCallback.onNegative(MaterialDialog.this);
                        }
                        dismiss();
                    }
                });
                buttons.addView(negative, rowParams(1));
            }
            if (builder.positiveText != null) {
                positiveButton = button(context, builder.positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (input != null && builder.inputCallback != null) {
                            builder.inputCallback.onInput(MaterialDialog.this, input.getText());
                        }
                        if (builder.buttonCallback != null) {
                            builder.buttonCallback.onPositive(MaterialDialog.this);
                        }
                        dismiss();
                    }
                });
                buttons.addView(positiveButton, rowParams(1));
            }
            root.addView(buttons, matchWidth());
        }
        if (input != null && positiveButton != null && !builder.inputAllowEmpty) {
            positiveButton.setEnabled(!TextUtils.isEmpty(input.getText()));
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    positiveButton.setEnabled(s.length() > 0);
                }
            });
        }
        return root;
    }

    private TextView row(Context context, CharSequence text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setClickable(true);
        if (builder.textSize > 0) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        }
        if (builder.rowHeight <= 0) {
            int p = dp(context, 12);
            row.setPadding(p, p, p, p);
        }
        return row;
    }

    private TextView button(Context context, CharSequence text) {
        TextView button = row(context, text);
        if (builder.buttonColorRes != 0) {
            button.setTextColor(context.getResources().getColor(builder.buttonColorRes));
        }
        return button;
    }

    private LinearLayout.LayoutParams rowParams(float weight) {
        int height = builder.rowHeight > 0 ? builder.rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = weight > 0 ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class ItemClick implements View.OnClickListener {
        private final int index;

        ItemClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (builder.itemCallback != null) {
                builder.itemCallback.onSelection(MaterialDialog.this, v, index, builder.items[index]);
            }
            dismiss();
        }
    }

    /** The dialog's settings, made with its chained setters; build() makes the dialog, show() also shows it. */
    public static class Builder {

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
        ListCallback itemCallback;
        ButtonCallback buttonCallback;
        boolean hasInput;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title. */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Title from a string resource. */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        /** Centres the title. */
        public Builder titleCentered(boolean centered) {
            this.titleCentered = centered;
            return this;
        }

        /** Message below the title. */
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Positive button label. */
        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** Positive button label from a string resource. */
        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        /** Negative button label. */
        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** Negative button label from a string resource. */
        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        /** Text colour of both buttons, as a colour resource. */
        public Builder buttonColorRes(int colorRes) {
            this.buttonColorRes = colorRes;
            return this;
        }

        /** Text size in sp of list items and buttons. */
        public Builder textSize(float sp) {
            this.textSize = sp;
            return this;
        }

        /** Height in pixels of each list item and button. */
        public Builder rowHeight(int px) {
            this.rowHeight = px;
            return this;
        }

        /** Padding in pixels around the dialog's content, the same on all sides. */
        public Builder padding(int px) {
            return padding(new int[] { px, px, px, px });
        }

        /** Padding in pixels around the dialog's content: left, top, right, bottom. */
        public Builder padding(int[] leftTopRightBottom) {
            this.padding = leftTopRightBottom;
            return this;
        }

        /** Where the window sits on the screen (Gravity flags). */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Window size in pixels. */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** A view of the caller's own as the body, in a ScrollView when wrapInScroll is set. */
        public Builder customView(View view, boolean wrapInScroll) {
            this.customView = view;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        /** Whether back or a touch outside may dismiss the dialog. */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the window dismisses it. */
        public Builder canceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /** List items, one row each. */
        public Builder items(CharSequence[] items) {
            this.items = items;
            return this;
        }

        /** Text colours of the list items, index-aligned with them. */
        public Builder itemColors(int[] colors) {
            this.itemColors = colors;
            return this;
        }

        /** Told the clicked list item; the dialog then closes. */
        public Builder itemsCallback(ListCallback callback) {
            this.itemCallback = callback;
            return this;
        }

        /** Told the clicked button; the dialog then closes. */
        public Builder callback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        /**
         * An input field with a hint and prefilled text; the callback gets its text on the positive
         * button. Unless allowEmpty, the positive button is disabled while the field is empty.
         */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            this.hasInput = true;
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmpty;
            this.inputCallback = callback;
            return this;
        }

        /** Builds the dialog without showing it. */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /** Told the clicked button; the app overrides onPositive and onNegative. */
    public abstract static class ButtonCallback {

        /** The positive button was clicked. */
        public void onPositive(MaterialDialog dialog) {
        }

        /** The negative button was clicked. */
        public void onNegative(MaterialDialog dialog) {
        }
    }

    /** Told which list item was clicked. */
    public interface ListCallback {

        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Told the input field's text when the positive button is clicked. */
    public interface InputCallback {

        void onInput(MaterialDialog dialog, CharSequence input);
    }
}
