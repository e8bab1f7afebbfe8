/*
 * Finishes a department update. On success it stops the loading state, stores the department id
 * and name given at construction in UserSession, and closes the screen. On failure it only defers
 * to the base listener, so the screen stays open.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;

class DepartmentUpdateCallback extends ResultListener {

    final DepartmentActivity activity;
    final int deptId;
    final String deptName;

    DepartmentUpdateCallback(DepartmentActivity activity, int deptId,
            String deptName) {
        this.activity = activity;
        this.deptId = deptId;
        this.deptName = deptName;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        activity.stopLoading();
        UserSession.getInstance().setDeptId(deptId);
        UserSession.getInstance().setDeptName(deptName);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String error) {
        super.onFailure(statusCode, error);
    }
}
