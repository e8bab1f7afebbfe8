/*
 * Save button handler: records activity.current as a new step in the activity's history, then
 * refreshes the history buttons so they reflect the added step.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

class ImageTransformSaveListener implements View.OnClickListener {

    final ImageTransformActivity activity;

    ImageTransformSaveListener(ImageTransformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.history.saveStep(activity.current);
        activity.refreshHistoryButton();
    }
}
