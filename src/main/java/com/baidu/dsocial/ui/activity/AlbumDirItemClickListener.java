/*
 * Opens the album for a tapped directory. The directory string at the tapped position is posted as
 * a sticky IntentEvent under string key 0, then AlbumActivity is started from the application
 * context.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

class AlbumDirItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumDirActivity activity;
    final List<String> items;

    AlbumDirItemClickListener(AlbumDirActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        IntentEvent event = new IntentEvent();
        event.putString(0, items.get(position));
        // Sticky posting keeps the event on the bus after delivery, so a subscriber that registers
        // afterwards can still receive it.
        EventBus.getDefault().postSticky(event);

        ActivityLauncher.startActivityByClass(activity.getApplicationContext(),
                AlbumActivity.class);
    }
}
