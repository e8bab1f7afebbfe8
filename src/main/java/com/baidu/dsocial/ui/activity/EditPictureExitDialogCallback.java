/*
 * On confirming the exit prompt, clears the draft cache, recycles the shared picture, posts an
 * EditPictureEvent to subscribers, and then closes the edit screen.
 */
package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.event.EditPictureEvent;
import com.baidu.dsocial.helper.DraftCache;
import com.baidu.dsocial.helper.PictureHolder;

import de.greenrobot.event.EventBus;

class EditPictureExitDialogCallback extends MaterialDialog.ButtonCallback {

    final EditPictureActivity editActivity;

    EditPictureExitDialogCallback(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        DraftCache.clear();
        PictureHolder.getInstance().recycle();
        // A plain post reaches only subscribers registered at this moment.
        EventBus.getDefault().post(new EditPictureEvent());
        editActivity.finish();
    }
}
