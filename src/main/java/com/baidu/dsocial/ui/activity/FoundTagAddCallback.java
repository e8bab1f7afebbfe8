/*
 * On a successful tag-add request, shows the notice text from the returned TagAdd as a toast; a
 * null result shows nothing.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.tag.TagAdd;

class FoundTagAddCallback extends ResultListener {

    final FoundActivity activity;

    FoundTagAddCallback(FoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects a TagAdd response; any other result type throws ClassCastException
        // here.
        final TagAdd tagAdd = (TagAdd) result;
        if (tagAdd != null) {
            ToastUtil.showToast(activity.getApplicationContext(), tagAdd.getNotice(), true);
        }
    }
}
