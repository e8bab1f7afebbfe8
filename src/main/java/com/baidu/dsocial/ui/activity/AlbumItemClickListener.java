/*
 * Starts ImageScannerActivity on any album item tap; the tapped position and id are not used, so
 * nothing here passes the chosen item to the new screen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        ActivityLauncher.startActivityByClass(activity.getApplicationContext(),
                ImageScannerActivity.class);
    }
}
