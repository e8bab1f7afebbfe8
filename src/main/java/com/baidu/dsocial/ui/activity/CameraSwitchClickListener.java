/*
 * Swaps between the front and back cameras on click and brings the flash control in line with the
 * new facing. The facing is saved under camera_facing in ConfigPrefs. The flash icon reflects the
 * camera_light preference that FlashToggleClickListener writes.
 */
package com.baidu.dsocial.ui.activity;

import android.hardware.Camera.CameraInfo;
import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.photo.CameraManager;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

class CameraSwitchClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    CameraSwitchClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The switch happens first, so the facing read below is the new one.
        CameraManager.getInstance().switchCamera();
        // the back camera is the only one with a flash light
        if (CameraManager.getInstance().getCameraFacing() == CameraInfo.CAMERA_FACING_BACK) {
            activity.mLight.setVisibility(View.VISIBLE);
            ConfigPrefs.putString(view.getContext(), "camera_facing", "back");
            // Restores the icon for the saved flash state. It defaults to off when no value was
            // ever stored.
            if (ConfigPrefs.getBoolean(DSocialApplication.getInstance().getApplicationContext(), "camera_light", false)) {
                activity.mLight.setImageResource(R.drawable.flash_light_on);
            } else {
                activity.mLight.setImageResource(R.drawable.flash_light_off);
            }
        } else {
            // GONE rather than INVISIBLE, so the flash control takes no layout space while the
            // front camera is active.
            activity.mLight.setVisibility(View.GONE);
            ConfigPrefs.putString(view.getContext(), "camera_facing", "front");
        }
    }
}
