// Stands in for material-dialogs' MaterialDialog: an android.app.Dialog whose views are made in
// code from its builder h (title, content, input field, custom view, list items, buttons), and
// which calls the builder's callbacks when an item or button is clicked, then closes.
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

    private final h builder;
    private EditText input;
    private TextView positiveButton;

    MaterialDialog(h builder) {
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
    public EditText f() {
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
                            builder.buttonCallback.b(MaterialDialog.this);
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
                            builder.inputCallback.a(MaterialDialog.this, input.getText());
                        }
                        if (builder.buttonCallback != null) {
                            builder.buttonCallback.a(MaterialDialog.this);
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
                builder.itemCallback.a(MaterialDialog.this, v, index, builder.items[index]);
            }
            dismiss();
        }
    }
}
