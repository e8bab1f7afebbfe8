package com.baidu.dsocial.ui.adapter;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.ui.activity.DetailActivity;

import de.greenrobot.event.EventBus;

/**
 * The sticky DetailIntent is posted before DetailActivity starts, so the activity can still
 * receive it after it registers.
 */
class PictureItem$ImageClickListener implements View.OnClickListener {

    final PictureItem item;
    private String sign;

    public PictureItem$ImageClickListener(PictureItem item, String sign) {
        this.item = item;
        this.sign = sign;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().postSticky(new DetailIntent().putString(0, sign));
        ActivityLauncher.startActivityByClass(v.getContext(), DetailActivity.class);
    }
}
