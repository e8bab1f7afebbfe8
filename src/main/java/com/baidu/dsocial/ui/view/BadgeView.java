/*
 * Overlays a red-circle image at the top-left corner of the first child view. showBadge rebuilds
 * the children as that child plus a new badge image drawn above it; hideBadge only hides the
 * current image and does nothing before any badge is shown.
 */
package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.dsocial.R;

public class BadgeView extends FrameLayout {

    ImageView badgeImage;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void wrapChild(View child) {
        // Clearing first keeps the child at index 0 and drops any earlier badge, so repeated
        // showBadge calls never stack badge images.
        removeAllViews();
        addView(child);

        badgeImage = new ImageView(getContext());
        badgeImage.setImageResource(R.drawable.red_circle);

        addView(badgeImage);

        // addView gave the badge FrameLayout's default params, so the cast holds; they are edited
        // in place to wrap content at the top-left.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) badgeImage.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        badgeImage.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void hideBadge() {
        if (badgeImage != null) {
            badgeImage.setVisibility(View.GONE);
        }
    }

    public void showBadge() {
        if (getChildCount() == 0) {
            // only when a child exists, then show badge
            return;
        }

        // get the child, remove, and then re-align the badge
        wrapChild(getChildAt(0));
    }
}
