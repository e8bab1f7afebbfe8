/*
 * After the configured number of clicks, turns on the hidden tool setting in the app config, shows
 * the given view and shows a toast.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.simplelistener.OnMultiClickListener;
import com.baidu.dsocial.basicapi.ui.ToastUtil;

class OpenToolClickListener extends OnMultiClickListener {

    final AboutUsActivity mActivity;
    final View mView;

    OpenToolClickListener(AboutUsActivity activity, int count, View view) {
        super(count);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void onMultiClick(View v) {
        // Removing the listener makes the unlock fire once per view.
        v.setOnClickListener(null);
        DSocialApplication.getAppConfig().setToolEnabled(true);
        mView.setVisibility(View.VISIBLE);
        ToastUtil.showToast(v.getContext(), R.string.personal_setting_open_tool, true);
    }
}
