package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.baidu.dsocial.basicapi.ui.DimenBean;

/**
 * The Class BadgeRadioButton.
 *
 */
public class BadgeRadioButton extends RadioButton {

    /** The padding and size. */
    private int radius = 0, badgeGap = 0, offsetY = 0, rightPadding = 0, leftPadding = 0,
            textSize = 0;

    /** Whether to show Badge or not. */
    private boolean badgeVisible = false;

    /** The badge text. */
    private String badgeText = "";

    /** The context. */
    private Context context;

    /**
     * Instantiates a new badge radio button.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public BadgeRadioButton(Context context, AttributeSet attrs) {
        // The one-argument constructor comes here too, so every button has the badge sizes.
        super(context, attrs);
        this.context = context;

        radius = 5; // dp
        badgeGap = 0;
        offsetY = 8; // dp
        leftPadding = 5; // dp
        // This value has no dp note, but onDraw converts it with dpToPx like the others, so it is
        // also in dp.
        rightPadding = 10;
        textSize = 8; // dp
    }

    /**
     * Instantiates a new badge radio button.
     *
     * @param context the context
     */
    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    /**
     * When to draw the radio button. If Badge is visible, then set Badge padding and draw badge.
     * */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (badgeVisible) {
            int badgePadding = 0;
            // get drawable width
            int drawableWidth = getDrawableWidth();

            Paint p = new Paint();
            p.setColor(Color.RED);
            p.setAntiAlias(true);// anti sawtooth

            String text = getText().toString();
            int textWidth = (int) getPaint().measureText(text);

            int itemWidth = getWidth() - getPaddingRight();

            // A zero width means there is no top drawable, or its bounds are still empty. In that
            // case the badge is placed from the text width.
            if (drawableWidth == 0) {
                // without a top drawable, pad the button and place the badge next to the text
                setPadding(0, DimenBean.dpToPx(getContext(), leftPadding), DimenBean.dpToPx(getContext(), rightPadding),
                        0);
                badgePadding = textWidth;
            } else {
                badgePadding = drawableWidth;
            }

            // centre of button: image
            int dX = itemWidth / 2 + badgePadding / 2;
            // gap between badge and image
            dX += DimenBean.dpToPx(getContext(), radius);

            // centre badge
            canvas.drawCircle(dX, DimenBean.dpToPx(getContext(), offsetY), DimenBean.dpToPx(getContext(), radius), p);

            // check there is text (else, default to red circle background)
            if (!TextUtils.isEmpty(badgeText)) {
                p.setColor(Color.WHITE);
                p.setTextSize(DimenBean.dpToPx(getContext(), textSize)); // set textSize to draw text
                p.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = p.getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                // With circleHeight twice offsetY, the text box is centred on y = offsetY px, the
                // same height as the circle centre. For example, offsetY 16 px gives circleHeight
                // 32, and baseline = 16 + textHeight / 2 - bottom.
                int circleHeight = DimenBean.dpToPx(getContext(), offsetY) * 2;
                float baseLine = circleHeight - (circleHeight - textHeight) / 2 - fm.bottom;
                canvas.drawText(badgeText, dX, baseLine, p);
            }
        }
    }

    /**
     * Get the top drawable of the Radio Button and check if it exists.
     *
     * @return the x-axis width of the drawable object
     */
    private int getDrawableWidth() {
        int width = 0;
        Drawable[] drawables = getCompoundDrawables();
        // index 1 is the top drawable
        if (drawables[1] != null) {
            Drawable drawable = drawables[1];
            int dwidth = drawable.getBounds().width(); // check drawable width

            if (dwidth != 0) {
                width = dwidth;
            }
        }

        return width;
    }

    /**
     * Show badge.
     */
    public void showBadge() {
        badgeVisible = true;
        invalidate();
    }

    /**
     * Hide badge.
     */
    public void hideBadge() {
        badgeVisible = false;
        invalidate();
    }

    /**
     * Checks if is badge visible.
     *
     * @return the boolean
     */
    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    /**
     * Sets the badge radius in dp.
     *
     * @param r the new radius
     */
    public void setRadius(int r) {
        // The value is in dp. This does not invalidate, so the new radius shows on the next draw.
        radius = r;
    }

    /**
     * Sets the badge count.
     *
     * @param count the new badge count
     */
    public void setBadgeCount(int count) {
        // For max range, limit display to: 99+
        if (count > 99) {
            // Counts above 99 show "99+". Zero and negative counts are shown as they are. Neither
            // branch shows the badge or redraws; call showBadge for that.
            badgeText = "99+";
        } else {
            // else display number of new messages
            badgeText = count + "";
        }
    }

    /**
     * Gets the badge text.
     *
     * @return the badge text
     */
    public String getBadgeText() {
        return badgeText;
    }

    /**
     * set badge offset Y.
     *
     * @param offsetY the new offset y
     */
    public void setOffsetY(int offsetY) {
        // The value is in dp and is used both for the circle centre and for the text baseline. It
        // takes effect on the next draw.
        this.offsetY = offsetY;
    }
}
