/*
 * Toggles the camera flash by restarting the preview. The icon and the camera_light preference
 * then follow the result.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.photo.CameraManager;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

class FlashToggleClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    FlashToggleClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The running preview is stopped so startPreview(true) can start it again. The icon and
        // preference follow whatever isFlashOn reports afterwards.
        CameraManager.getInstance().getCamera().stopPreview();
        CameraManager.getInstance().startPreview(true);
        if (CameraManager.getInstance().isFlashOn()) {
            activity.mLight.setImageResource(R.drawable.flash_light_on);
            // Saved so CameraSwitchClickListener can show the matching icon when the back camera
            // is selected again.
            ConfigPrefs.putBoolean(view.getContext(), "camera_light", true);
        } else {
            activity.mLight.setImageResource(R.drawable.flash_light_off);
            ConfigPrefs.putBoolean(view.getContext(), "camera_light", false);
        }
    }
}
