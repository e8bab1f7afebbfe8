/*
 * Validates and saves one edited profile field from mName. The save stops on empty text, on a
 * failed name or hospital validator, or on a trimmed length outside 2 to 10 for a nickname or 2 to
 * 20 for a hospital. Otherwise the trimmed text goes to updateUserInfo together with the field
 * flag.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.helper.HospitalValidator;
import com.baidu.dsocial.helper.NameValidator;

/**
 * Saves one edited field. A fromType of NICKNAME means nickname, and any other value means
 * hospital.
 */
class UserInfoSaveClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoSaveClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Computed once and used to choose the messages, the validator and the maximum length.
        boolean isNickname = activity.fromType == UserInfoEditActivity.NICKNAME;

        if (ViewBean.isTextEmpty(activity.mName)) {
            ToastUtil.showToast(
                    activity,
                    isNickname ? activity
                            .getString(R.string.personal_nickname_empty)
                            : activity
                                    .getString(R.string.personal_hostipal_empty),
                    false);
            return;
        } else if (isNickname) {
            if (!NameValidator.validateName(activity.getApplicationContext(),
                    activity.mName)) {
                // A validator failure returns with no toast from this method; the hospital branch
                // below does the same.
                return;
            }
        } else {
            if (!HospitalValidator.validateHospital(activity
                    .getApplicationContext(), activity.mName)) {
                return;
            }
        }

        // Both bounds use the trimmed length, and the maximum depends on the field: an
        // 11-character nickname fails, while an 11-character hospital passes.
        if (activity.mName.getText().toString().trim().length() < 2) {
            ToastUtil.showToast(
                    activity,
                    isNickname ? activity.getString(R.string.register_name_min)
                            : activity
                                    .getString(R.string.register_hostipal_min),
                    false);
            return;
        } else if (activity.mName.getText().toString().trim().length() > (isNickname ? 10
                : 20)) {
            ToastUtil.showToast(
                    activity,
                    isNickname ? activity.getString(R.string.register_name_max)
                            : activity
                                    .getString(R.string.register_hostipal_max),
                    false);
            return;
        }

        // The trimmed text is sent here, while the update callback later stores the untrimmed
        // text.
        activity.updateUserInfo(activity.mName.getText().toString().trim(),
                isNickname);
    }
}
