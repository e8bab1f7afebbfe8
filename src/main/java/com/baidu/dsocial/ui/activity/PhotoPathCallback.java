/*
 * Loads each non-empty image path it receives into the camera screen's last-image view, as a file
 * url thumbnail.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.photo.OnLatestImageListener;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;

class PhotoPathCallback implements OnLatestImageListener {
    final PhotoActivity activity;

    PhotoPathCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLatestImage(String path) {
        // An empty or null path leaves the thumbnail as it was.
        if (!TextUtils.isEmpty(path)) {
            // Scaled with CENTER_CROP to fill the view. The same background color resource is
            // passed in both color slots.
            ImageLoader.loadImage(activity.mLastImage, FileBean.buildFileUrl(path, FileBean.Type.FILE), R.color.tabHomeListImageBg, ScalingUtils.ScaleType.CENTER_CROP, false, R.color.tabHomeListImageBg);
        }
    }
}
