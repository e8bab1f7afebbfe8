/*
 * Sets the given notice's read flag and writes it back through the manager's notice DAO on a
 * worker thread.
 */
package com.baidu.dsocial.notice;

import com.baidu.dsocial.dao.Notice;

class MarkReadTask implements Runnable {
    final NoticeManager manager;
    final Notice notice;

    MarkReadTask(NoticeManager manager, Notice notice) {
        this.manager = manager;
        this.notice = notice;
    }

    @Override
    public void run() {
        notice.setIs_read(true);
        manager.noticeDao.update(notice);
    }
}
