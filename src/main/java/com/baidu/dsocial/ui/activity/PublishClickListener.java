/*
 * Checks the post text and tag on the publish screen. When every check passes, it calls
 * publishImage with the text, the child tag id and the image path. A failed check shows one toast
 * and stops there.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;

class PublishClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // tick() gates the whole handler: when it returns false, the click is ignored and no toast
        // is shown.
        if (activity.mPublishChecker.tick()) {
            if (ViewBean.isTextEmpty(activity.mContent)) {
                ToastUtil.showToast(activity, activity.getString(R.string.publish_content_empty), false);
            } else if (activity.mContent.getText().toString().trim().length() < 2) {
                ToastUtil.showToast(activity, activity.getString(R.string.publish_content_min), false);
            } else if (activity.mContent.getText().toString().trim().length() > 500) {
                ToastUtil.showToast(activity, activity.getString(R.string.publish_content_max), false);
            } else if (activity.getString(R.string.publish_iamge_add_tag).equals(activity.mTag.getText().toString().trim()) || ViewBean.isTextEmpty(activity.mTag)) {
                // the tag still shows its placeholder, so none was chosen
                ToastUtil.showToast(activity, activity.getString(R.string.publish_tag_empty), true);
            } else {
                // The untrimmed text is sent; trimming is used only for the checks. mChildId is
                // sent as a decimal string.
                activity.publishImage(activity.mContent.getText().toString(), "" + activity.mChildId, activity.mImagePath);
            }
        }
    }
}
