/*
 * Posts a non-sticky CheckFoundTabEvent on click, so only subscribers registered at that moment
 * receive it.
 */
package com.baidu.dsocial.ui.factory;

import android.view.View;

import com.baidu.dsocial.event.CheckFoundTabEvent;

import de.greenrobot.event.EventBus;

final class FoundTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new CheckFoundTabEvent());
    }
}
