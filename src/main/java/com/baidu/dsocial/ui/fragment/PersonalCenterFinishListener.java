/*
 * Finishes PersonalCenterFragment's host activity when the view this listener is set on is
 * clicked.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;

class PersonalCenterFinishListener implements View.OnClickListener { 

    final PersonalCenterFragment fragment;

    PersonalCenterFinishListener(PersonalCenterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivitySafely().finish();
    }
}
