/*
 * Shows the publish screen's chosen image full size in ImageZoomActivity. The image path goes
 * there through a sticky IntentEvent.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class ImageZoomClickListener implements View.OnClickListener {
    final PublishActivity activity;

    ImageZoomClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When no image path is set, a click does nothing: no event is posted and no screen is
        // launched.
        if (!TextUtils.isEmpty(activity.mImagePath)) {
            EventBus.getDefault().postSticky(new IntentEvent().putString(0, activity.mImagePath));
            ActivityLauncher.startActivityByClass(view.getContext(), ImageZoomActivity.class);
        }
    }
}
