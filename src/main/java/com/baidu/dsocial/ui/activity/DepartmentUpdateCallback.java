package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;

class DepartmentUpdateCallback extends ResultListener {

    final DepartmentActivity activity;
    final int deptId;
    final String deptName;

    DepartmentUpdateCallback(DepartmentActivity listener0, int dept_id,
            String dept_name) {
        activity = listener0;
        deptId = dept_id;
        deptName = dept_name;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        // The session takes the id and name kept from the request, not values from the response
        // model. Failure leaves the screen open.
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
