package com.baidu.dsocial.ui.factory;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.h;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;

public class DialogFactory {
    /**
     * Anchored at bottom centre, the same as createViewDialog.
     */
    public static h createBottomDialog(Context context) {
        return new h(context)
                .a(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .a(false)
                .c(0);
    }

    /**
     * 44 dp is converted to pixels for the current screen density.
     */
    public static h createPlainDialog(Context context) {
        return new h(context).a(18f)
                .b(DimenBean.dpToPx(context, 44f)).c(0);
    }
    
    /**
     * Uses the same 18f and 44 dp values as createPlainDialog, plus commonBlue and a four-value
     * array: 27, 15 and 27 dp in pixels, then 0.
     */
    public static h createColoredDialog(Context context) {
        return new h(context).f(R.color.commonBlue).a(18f)
                .b(DimenBean.dpToPx(context, 44f))
                .b(new int[] { DimenBean.dpToPx(context, 27f),
                               DimenBean.dpToPx(context, 15f),
                               DimenBean.dpToPx(context, 27f), 0, });
    }
    
    public static h createImageDialog(Context context, String text) {
        return new h(context)
                .a(DimenBean.dpToPx(context, 240f),
                DimenBean.dpToPx(context, 168f))
                .a(ListStateViewFactory.createLoading(context, text), false).c(false);
    }

    /**
     * Built on createColoredDialog, passing R.string.dialog_tip first, then the content and both
     * button labels.
     */
    public static h createConfirmDialog(Activity activity, String content, String negativeButton,
            String positiveButton) {
        return DialogFactory.createColoredDialog(activity).a(
                activity.getString(R.string.dialog_tip)).b(content).d(negativeButton).c(
                positiveButton);
    }

    /**
     * Takes the full screen width. The height comes from the view passed in, so that view must be
     * fully set up first.
     */
    public static h createViewDialog(Context context, View view) {
        return new h(context).a(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .a(DimenBean.getScreenWidth(context), ViewBean.measureHeight(view)).c(0).a(view,
                false);
    }
}
