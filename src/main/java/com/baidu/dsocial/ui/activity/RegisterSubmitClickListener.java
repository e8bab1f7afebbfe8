/*
 * Validates the registration form before submitting it. mChecker.tick must pass first. The
 * nickname must then be non-empty, pass NameValidator and be 2 to 10 characters after trimming. A
 * filled hospital must pass HospitalValidator and be 2 to 20 characters. Department and position
 * must be filled and differ from their prompt text. The first failed check returns, and only a
 * fully valid form reaches submitUserInfo.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.helper.HospitalValidator;
import com.baidu.dsocial.helper.NameValidator;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When tick returns false the tap is dropped with no toast.
        if (activity.mChecker.tick()) {
            if (ViewBean.isTextEmpty(activity.mNickName)) {
                ToastUtil.showToast(activity,
                        activity.getString(R.string.register_input_nick), false);
                return;
            } else if (!NameValidator.validateName(activity
                    .getApplicationContext(), activity.mNickName)) {
                // No toast is shown by this method on this path.
                return;
            } else {
                // Length is measured after trim, so "  ab  " counts as 2 and meets the minimum.
                int length = activity.mNickName.getText().toString().trim()
                        .length();
                if (length < 2) {
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.register_name_min),
                            false);
                    return;
                } else if (length > 10) {
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.register_name_max),
                            false);
                    return;
                }

                // Hospital is optional: an empty field skips all of these checks.
                if (!ViewBean.isTextEmpty(activity.mHospital)) {
                    // Hospital length below is taken from the untrimmed text, unlike the nickname,
                    // so " a " counts as 3 and passes the minimum of 2.
                    if (!HospitalValidator.validateHospital(activity
                            .getApplicationContext(), activity.mHospital)) {
                        return;
                    } else if (activity.mHospital.getText().toString()
                            .length() < 2) {
                        ToastUtil.showToast(
                                activity,
                                activity.getString(R.string.register_hostipal_min),
                                false);
                        return;
                    } else if (activity.mHospital.getText().toString()
                            .length() > 20) {
                        ToastUtil.showToast(
                                activity,
                                activity.getString(R.string.register_hostipal_max),
                                false);
                        return;
                    }
                }

                // A department field still showing the select-department prompt counts as empty;
                // the comparison is made after trimming.
                if (ViewBean.isTextEmpty(activity.mDepartment)
                        || activity
                                .getString(R.string.register_select_department)
                                .equals(
                                        activity.mDepartment.getText()
                                                .toString().trim())) {
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.register_input_department),
                            false);
                    return;
                }

                // Same prompt check for position, also compared after trimming.
                if (ViewBean.isTextEmpty(activity.mPosition)
                        || activity.getString(R.string.register_select_position)
                                .equals(
                                        activity.mPosition.getText().toString()
                                                .trim())) {
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.register_input_position),
                            false);
                    return;
                }
                activity.submitUserInfo();
            }
        }
    }
}
