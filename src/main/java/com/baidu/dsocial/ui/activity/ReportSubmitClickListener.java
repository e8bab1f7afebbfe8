/*
 * Checks the report text before submitting: the trimmed text must be non-empty and 2 to 200
 * characters long, and each failure shows its own toast and returns.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;

class ReportSubmitClickListener implements View.OnClickListener {

    final ReportIllegalActivity activity;
    final EditText editText;

    ReportSubmitClickListener(ReportIllegalActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {

        String report = editText.getText().toString();
        if (TextUtils.isEmpty(report.trim())) {
            ToastUtil
                    .showToast(view.getContext(),
                            R.string.report_illegal_edittext_empty_tips, true);
            return;
        } else if (report.trim().length() < 2) {
            ToastUtil.showToast(view.getContext(),
                    activity.getString(R.string.report_content_min), true);
            return;
        } else if (report.trim().length() > 200) {
            ToastUtil.showToast(view.getContext(),
                    activity.getString(R.string.report_content_max), true);
            return;
        }

        // The untrimmed text is submitted; trimming is used only for the checks, so "  ok  "
        // passes with length 2 but is sent with its spaces.
        activity.submit(report);
    }
}
