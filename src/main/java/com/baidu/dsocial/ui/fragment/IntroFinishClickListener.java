/*
 * Posts an IntroFinishEvent on the default EventBus each time the bound view is clicked.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;

import com.baidu.dsocial.event.IntroFinishEvent;

import de.greenrobot.event.EventBus;

class IntroFinishClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    IntroFinishClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new IntroFinishEvent());
    }

}
