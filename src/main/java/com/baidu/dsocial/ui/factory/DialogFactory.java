/*
 * Supplies preset MaterialDialog builders. Each returns an unbuilt Builder, so callers can add
 * items, content or callbacks and then build or show it. Sizes are given in dp and converted to
 * pixels with DimenBean.dpToPx.
 */
package com.baidu.dsocial.ui.factory;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;

public class DialogFactory {
    public static MaterialDialog.Builder createBottomDialog(Context context) {
        // Anchored bottom-centre with no padding. Tapping outside does not cancel it, so the user
        // must pick an item such as cancel.
        return new MaterialDialog.Builder(context)
                .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .canceledOnTouchOutside(false)
                .padding(0);
    }

    public static MaterialDialog.Builder createPlainDialog(Context context) {
        return new MaterialDialog.Builder(context).textSize(18f)
                .rowHeight(DimenBean.dpToPx(context, 44f)).padding(0);
    }
    
    public static MaterialDialog.Builder createColoredDialog(Context context) {
        // The padding array holds 27, 15, 27 and 0 dp, each converted to pixels; rows are 44 dp
        // high.
        return new MaterialDialog.Builder(context).buttonColorRes(R.color.commonBlue).textSize(18f)
                .rowHeight(DimenBean.dpToPx(context, 44f))
                .padding(new int[] { DimenBean.dpToPx(context, 27f),
                               DimenBean.dpToPx(context, 15f),
                               DimenBean.dpToPx(context, 27f), 0, });
    }
    
    public static MaterialDialog.Builder createLoadingDialog(Context context, String text) {
        // Fixed at 240 by 168 dp with the spinning loading view. It cannot be cancelled, so the
        // caller must dismiss it.
        return new MaterialDialog.Builder(context)
                .size(DimenBean.dpToPx(context, 240f),
                DimenBean.dpToPx(context, 168f))
                .customView(ListStateViewFactory.createLoading(context, text), false).cancelable(false);
    }

    public static MaterialDialog.Builder createConfirmDialog(Activity activity, String content, String negativeButton,
            String positiveButton) {
        // Uses the coloured style with a fixed dialog_tip title. Callers attach their own button
        // callback, as ShareActionListener does with DeleteConfirmCallback.
        return DialogFactory.createColoredDialog(activity).title(
                activity.getString(R.string.dialog_tip)).content(content).negativeText(negativeButton).positiveText(
                positiveButton);
    }

    public static MaterialDialog.Builder createViewDialog(Context context, View view) {
        // Sized to full screen width and the view's measured height, so the view must be fully
        // populated before this is called.
        return new MaterialDialog.Builder(context).gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .size(DimenBean.getScreenWidth(context), ViewBean.measureHeight(view)).padding(0).customView(view,
                false);
    }
}
