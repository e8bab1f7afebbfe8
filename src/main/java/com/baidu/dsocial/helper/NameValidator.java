/*
 * Accepts a name only if it is one or more ASCII letters, digits or CJK ideographs from U+4E00 to
 * U+9FA5, and shows a toast otherwise.
 */
package com.baidu.dsocial.helper;

import android.content.Context;
import android.widget.EditText;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameValidator {

    public static boolean validateName(Context context, EditText editText) {
        boolean valid = false;

        // The + rejects an empty field, and any space or punctuation fails, so "ab c" is refused
        // while "ab3" passes.
        final String hanRegex = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";
        Pattern pattern = Pattern.compile(hanRegex);
        Matcher matcher = pattern.matcher(editText.getText().toString());

        if (!matcher.matches()) {
            ToastUtil.showToast(context, context.getString(R.string.register_name_pattern), false);
        } else {
            valid = true;
        }

        return valid;
    }
}
