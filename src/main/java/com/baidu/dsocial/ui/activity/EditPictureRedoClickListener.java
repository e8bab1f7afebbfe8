/*
 * Steps forward in the edit history when a redo exists: shows the restored bitmap through
 * PictureHolder and re-reads both step buttons from the history.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

class EditPictureRedoClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureRedoClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (StepHistory.getInstance().canRedo()) {
            StatReporter.report("camera_edit_restore_click");
            PictureHolder.getInstance().setBitmap(StepHistory.getInstance().redo());
            editActivity.mImageView.setImageBitmap(PictureHolder.getInstance().getBitmap());
            // Re-read after the move, so redoing the last available step disables the redo button.
            editActivity.setNextStepEnable(StepHistory.getInstance().canRedo());
            editActivity.setPreStepEnable(StepHistory.getInstance().canUndo());
        }
    }
}
