/*
 * Camera tab click handler: records a statistics event, then shows a new PhotoSourceDialog on
 * MainActivity, creating a fresh dialog on each click.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.dialog.PhotoSourceDialog;

class MainCameraClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainCameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 统计：相机点击
        StatReporter.onEvent("tab_click_camera");
        new PhotoSourceDialog().show(activity, true);
    }
}
