/*
 * Hands the path of a saved photo to whichever screen is waiting for it, then closes the camera
 * screen.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;

import com.baidu.dsocial.basicapi.photo.OnImageSavedListener;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.event.PhotoEvent;

import de.greenrobot.event.EventBus;

class SavedPhotoCallback implements OnImageSavedListener {
    final PictureTakenCallback owner;

    SavedPhotoCallback(PictureTakenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onImageSaved(String path) {
        // When the saved path is empty, nothing is posted and the camera screen stays open.
        if (!TextUtils.isEmpty(path)) {
            // In edit mode the path goes out as a PhotoEvent, otherwise as an IntentEvent. Both
            // are plain posts, so only subscribers already registered receive them.
            if (owner.owner.activity.isEdit) {
                EventBus.getDefault().post(new PhotoEvent().putString(0, path));
            } else {
                EventBus.getDefault().post(new IntentEvent().putString(0, path));
            }
            owner.owner.activity.finish();
        }
    }
}
