/*
 * Deletes every stored notice and every extra-info row, run on the manager's executor.
 */
package com.baidu.dsocial.notice;

class ClearTask implements Runnable {
    final NoticeManager manager;

    ClearTask(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.noticeDao.deleteAll();
        manager.extraInfoDao.deleteAll();
    }
}
