/*
 * Opens the department picker from the registration screen. Unlike the settings version, it posts
 * no event carrying a current department id.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

class RegisterDepartmentClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterDepartmentClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByClass(activity, DepartmentActivity.class);
    }
}
