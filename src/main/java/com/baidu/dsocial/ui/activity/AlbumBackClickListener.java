/*
 * Closes AlbumActivity when its back control is tapped; nothing else runs before finish.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumBackClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
