/*
 * Checks on a worker thread whether any stored notice is unread and posts the answer to the
 * manager's handler. It also installs its listener on the manager, so NoticeHandler delivers the
 * result to it.
 */
package com.baidu.dsocial.notice;

import android.os.Message;

import com.baidu.dsocial.dao.Notice;
import com.baidu.dsocial.dao.NoticeDao;

import java.util.List;

class CheckUnreadTask implements Runnable {
    final NoticeManager manager;
    final UnreadListener listener;

    CheckUnreadTask(NoticeManager manager, UnreadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This is a shared field, so a later check replaces the listener of an earlier one.
        manager.listener = listener;
        List<Notice> list = manager.noticeDao.queryBuilder().orderDesc(NoticeDao.Properties.Create_time).list();
        boolean hasUnread = false;
        for (Notice notice : list) {
            // A null read flag counts as read.
            if (notice.getIs_read() != null && !notice.getIs_read()) {
                hasUnread = true;
            }
        }
        Message msg = manager.handler.obtainMessage();
        // NoticeHandler casts obj to Boolean.
        msg.what = 0;
        msg.obj = hasUnread;
        manager.handler.sendMessage(msg);
    }
}
