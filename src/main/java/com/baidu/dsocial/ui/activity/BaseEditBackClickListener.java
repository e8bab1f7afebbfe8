/*
 * Closes a BaseEditPictureActivity when its back control is tapped, doing nothing else first.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

class BaseEditBackClickListener implements View.OnClickListener {

    final BaseEditPictureActivity activity;

    BaseEditBackClickListener(BaseEditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
