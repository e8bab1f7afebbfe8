/*
 * Checks a hospital name field and shows a toast when it is rejected; any space character makes it
 * invalid, so an empty field passes and "City Hospital" fails.
 */
package com.baidu.dsocial.helper;

import android.content.Context;
import android.widget.EditText;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;

public class HospitalValidator {

    public static boolean validateHospital(Context context, EditText editText) {
        boolean valid = false;

        if (editText.getText().toString().contains(" ")) {
            ToastUtil.showToast(context, context.getString(R.string.register_hostipal_pattern), false);
        } else {
            valid = true;
        }

        return valid;
    }
}
