/*
 * Handles the report, delete and cancel buttons in the share sheet, reading the picture, activity
 * and source page from the owning ShareDialog. Report hands its data to ReportIllegalActivity
 * through a sticky IntentEvent. Delete, only for the picture's own user, opens a confirm dialog
 * whose positive callback sends the request. The sheet is dismissed after every click except when
 * the picture has no sign.
 */
package com.baidu.dsocial.ui.dialog;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.ReportIllegalActivity;
import com.baidu.dsocial.ui.factory.DialogFactory;

import de.greenrobot.event.EventBus;

class ShareActionListener implements View.OnClickListener {
    final ShareDialog owner;

    ShareActionListener(ShareDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.report:
            // Source pages 100 and 101 choose the stat event name; any other value logs nothing
            // but still posts the report.
            if (owner.sourcePage == 100) {
                StatReporter.report("index_report_click");
            } else if (owner.sourcePage == 101) {
                StatReporter.report("detail_report_click");
            }
            // Posted sticky before the activity starts, so ReportIllegalActivity can read the
            // report type, this activity's hash code, the source page and the picture sign once it
            // subscribes.
            EventBus.getDefault().postSticky(new IntentEvent()
                    .putInt(0, ReportIllegalActivity.REPORT_PIC).putInt(1, owner.activity.hashCode())
                    .putInt(2, owner.sourcePage)
                    .putString(0, owner.picture.getPicture_sign()));
            ActivityLauncher.startActivityByClass(view.getContext(),
                    ReportIllegalActivity.class);
            break;
        case R.id.delete:
            // equals is called on the picture's user sign, so it is expected to be non-null. When
            // the signs differ, no dialog opens but the sheet still closes.
            if (owner.picture.getUser_sign().equals(UserSession.getInstance().getUserSign())) {
                if (owner.picture.getPicture_sign() != null) {
                    DialogFactory.createConfirmDialog(owner.activity,
                            owner.activity.getString(R.string.delete_image_tip),
                            owner.activity.getString(R.string.cancel),
                            owner.activity.getString(R.string.delete)).callback(new DeleteConfirmCallback(this)).show();
                } else {
                    // Returning skips the dismiss below, so the share sheet stays open when the
                    // picture has no sign.
                    return;
                }
            }
            break;
        case R.id.cancel:
        default:
            break;
        }
        owner.dialog.dismiss();
    }
}
