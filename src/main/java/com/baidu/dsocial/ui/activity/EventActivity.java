package com.baidu.dsocial.ui.activity;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * An activity whose onEvent* methods get the default EventBus's posts from onCreate until
 * onDestroy. Sticky events are not handed over on registering; screens pop the ones they need.
 */
public class EventActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
