/*
 * Dismisses the user guide overlay when it is tapped: restores the title bar, hides the guide
 * layout and stores user_guide as false in ConfigPrefs.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ViewBean;

class MainUserGuideListener implements View.OnClickListener {

    final MainActivity activity;

    final RelativeLayout layout;

    MainUserGuideListener(MainActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // 展示顶部布局
        activity.showTitleBar();
        // 隐藏用户指引
        ViewBean.setVisibleOrGone(layout, false);
        // 写入配置
        ConfigPrefs.putBoolean(activity.getApplicationContext(), "user_guide", false);
    }
}
