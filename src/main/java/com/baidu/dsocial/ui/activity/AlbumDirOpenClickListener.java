/*
 * Switches from the album to the directory list: it starts AlbumDirActivity and then finishes the
 * current AlbumActivity, so the album does not stay open beneath it.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

class AlbumDirOpenClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumDirOpenClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByClass(activity.getApplicationContext(),
                AlbumDirActivity.class);
        activity.finish();
    }
}
