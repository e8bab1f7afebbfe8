/*
 * Logs a camera_tag_click statistics event and opens the tag chooser from the publish screen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.TagIdEvent;
import com.baidu.dsocial.stat.StatReporter;

import de.greenrobot.event.EventBus;

class TagsClickListener implements View.OnClickListener {
    final PublishActivity activity;

    TagsClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_tag_click");
        // Int key 0 of a sticky TagIdEvent is set to 2. Being sticky, the event is still there for
        // TagsActivity to read after it starts.
        EventBus.getDefault().postSticky(new TagIdEvent().putInt(0, 2));
        ActivityLauncher.startActivityByClass(activity, TagsActivity.class);
    }
}
