package com.baidu.dsocial.ui.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture can be pinched, double-tapped and dragged (see PhotoViewAttacher). The
 * picture is always fitted centred at scale 1; any scale type set is kept as the matrix the zoom
 * draws through.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The constructor of ImageView may set a drawable before the attacher exists.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mAttacher.canScrollHorizontally(direction);
    }
}
