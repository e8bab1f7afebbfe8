/*
 * Home tab click handler that posts a HomeFragRefreshEvent only for clicks after the one that
 * selected the tab, using mFirstChecked set by the tab check listener.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.event.HomeFragRefreshEvent;

import de.greenrobot.event.EventBus;

class MainHomeTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainHomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A check change runs before the click listener and sets mFirstChecked, so the selecting
        // click only clears it; a repeat click on the already-selected home tab refreshes.
        if (!activity.mFirstChecked)
            EventBus.getDefault().post(new HomeFragRefreshEvent());
        else
            activity.mFirstChecked = false;
    }

}
