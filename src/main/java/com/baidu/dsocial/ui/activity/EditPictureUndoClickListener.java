/*
 * Steps back in the edit history when an undo exists: shows the restored bitmap through
 * PictureHolder and re-reads both step buttons from the history.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

class EditPictureUndoClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureUndoClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (StepHistory.getInstance().canUndo()) {
            StatReporter.report("camera_edit_undo_click");
            PictureHolder.getInstance().setBitmap(StepHistory.getInstance().undo());
            editActivity.mImageView.setImageBitmap(PictureHolder.getInstance().getBitmap());
            // Re-read after the move, so undoing the first step disables the undo button.
            editActivity.setPreStepEnable(StepHistory.getInstance().canUndo());
            editActivity.setNextStepEnable(StepHistory.getInstance().canRedo());
        }
    }
}
