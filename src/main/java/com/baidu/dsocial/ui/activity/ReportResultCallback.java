/*
 * Handles the report request result, and success stops loading and closes the screen. On a failure
 * with status 30100, it posts ReportForBlog when mFrom is 100, or ReportForDetail when it is 101,
 * each carrying mFromHashCode under int key 3, and then closes. Any other status or source leaves
 * the screen open.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.event.ReportForBlog;
import com.baidu.dsocial.event.ReportForDetail;
import com.baidu.dsocial.http.ResultListener;

import de.greenrobot.event.EventBus;

class ReportResultCallback extends ResultListener {

    final ReportIllegalActivity activity;

    ReportResultCallback(ReportIllegalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);
        activity.stopLoading();
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String error) {
        super.onFailure(statusCode, error);
        if (statusCode == 30100) {
            if (activity.mFrom == 100) {
                EventBus.getDefault().post(
                        new ReportForBlog().putInt(3, activity.mFromHashCode));
                activity.finish();
            } else if (activity.mFrom == 101) {
                EventBus.getDefault().post(
                        new ReportForDetail()
                                .putInt(3, activity.mFromHashCode));
                activity.finish();
            }
        }
    }
}
