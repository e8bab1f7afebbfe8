package com.baidu.dsocial.ui.activity;

import android.view.View;

class BaseEditBackClickListener implements View.OnClickListener {

    final BaseEditPictureActivity activity;

    BaseEditBackClickListener(BaseEditPictureActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // Closes the editor with no result and no event.
        activity.finish();
    }
}
