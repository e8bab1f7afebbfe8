/*
 * A receiver the caller registers and unregisters at runtime for the close-system-dialogs
 * broadcast, turning only those whose reason extra marks the Home key into events on the bus.
 */
package com.baidu.dsocial.basicapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.dsocial.basicapi.event.HomeKeyEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts a HomeKeyEvent on the default EventBus when the Home key closes the system dialogs.
 */
public class HomeKeyEventReceiver extends BroadcastReceiver {

    /**
     * Each register needs a matching unregister on the same context; unregistering one not
     * registered throws IllegalArgumentException.
     */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal keeps a missing reason extra (null) from throwing.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            EventBus.getDefault().post(new HomeKeyEvent());
        }
    }
}
