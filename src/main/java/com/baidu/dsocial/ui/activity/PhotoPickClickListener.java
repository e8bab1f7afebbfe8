/*
 * Starts picking a photo from the album. The request is tagged with REQUEST_CODE_ALBUM so the
 * camera activity can match the result when it comes back.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.photo.PhotoPicker;

class PhotoPickClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoPickClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoPicker.getInstance().pickPhoto(activity, PhotoActivity.REQUEST_CODE_ALBUM);
    }
}
