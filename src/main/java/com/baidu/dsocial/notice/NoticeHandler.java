/*
 * Delivers the unread check result to the manager's current listener, on the thread whose looper
 * was current when the manager was created.
 */
package com.baidu.dsocial.notice;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final NoticeManager manager;

    NoticeHandler(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (manager.listener != null) {
            manager.listener.onResult((Boolean) msg.obj);
        }
    }
}
