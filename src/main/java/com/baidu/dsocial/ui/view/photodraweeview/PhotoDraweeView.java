package com.baidu.dsocial.ui.view.photodraweeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.dsocial.ui.view.photoview.PhotoViewAttacher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView whose loaded picture can be pinched, double-tapped and dragged (see
 * PhotoViewAttacher). The loader's listener calls update with the picture's size once the final
 * image is set, which fits it centred again.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private PhotoViewAttacher mAttacher;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    /** Fits a picture of the given size centred and drops any zoom. */
    public void update(int imageWidth, int imageHeight) {
        mAttacher.setImageSize(imageWidth, imageHeight);
        mAttacher.update();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The hierarchy's scale type is replaced by the zoom matrix, which fits the picture
        // centred at scale 1.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mAttacher.canScrollHorizontally(direction);
    }
}
