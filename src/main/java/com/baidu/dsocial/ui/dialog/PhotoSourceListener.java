/*
 * Handles a pick from the photo source sheet by item position, which follows the button order
 * built in PhotoSourceDialog.show. Each branch logs a stat event. The first two also set
 * PhotoSourceDialog.sourceType, then start the camera activity or the photo picker.
 */
package com.baidu.dsocial.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.basicapi.photo.PhotoPicker;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.PhotoActivity;

import de.greenrobot.event.EventBus;

class PhotoSourceListener implements MaterialDialog.ListCallback {
    final PhotoSourceDialog owner;
    final boolean sticky;
    final Activity activity;

    PhotoSourceListener(PhotoSourceDialog owner, boolean sticky, Activity activity) {
        this.owner = owner;
        this.sticky = sticky;
        this.activity = activity;
    }
    
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
        case 0:
            PhotoSourceDialog.sourceType = 0;
            StatReporter.report("camera_use_click");
            // With sticky set, a sticky IntentEvent carrying true in boolean slot 0 is posted
            // before PhotoActivity starts, so the new activity can still read it after it
            // registers.
            if (sticky) {
                EventBus.getDefault().postSticky(new IntentEvent()
                        .putBoolean(0, true));
            }
            ActivityLauncher.startActivityByClass(activity, PhotoActivity.class);
            break;
        case 1:
            PhotoSourceDialog.sourceType = 1;
            StatReporter.report("camera_select_click");
            PhotoPicker.getInstance().pickPhoto(activity, 102);
            break;
        // Cancel only logs; sourceType keeps whatever value it had.
        case 2:
            StatReporter.report("camera_cancel_click");
            break;
        default:
            break;
        }
    }
}
