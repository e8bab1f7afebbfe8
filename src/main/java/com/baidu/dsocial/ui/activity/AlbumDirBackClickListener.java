/*
 * Closes AlbumDirActivity when its back control is tapped, with no other work before finish.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

class AlbumDirBackClickListener implements View.OnClickListener {

    final AlbumDirActivity activity;

    AlbumDirBackClickListener(AlbumDirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
