/*
 * On a successful department request, casts the model to Root and hands it to initViews after the
 * base listener's own onSuccess has run.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.department.Root;

class DepartmentResultCallback extends ResultListener {

    final DepartmentActivity activity;

    DepartmentResultCallback(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        Root root = (Root) model;
        activity.initViews(root);
    }
}
