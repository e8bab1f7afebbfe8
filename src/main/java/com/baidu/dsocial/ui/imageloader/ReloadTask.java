package com.baidu.dsocial.ui.imageloader;

/**
 * Reports success to the listener with no extra arguments.
 */
class ReloadTask implements Runnable {
    final LoadResultTask task;

    ReloadTask(LoadResultTask LoadResultTaskInner) {
        task = LoadResultTaskInner;
    }

    @Override
    public void run() {
        task.owner.listener.onResult(true, new Object[0]);
    }
}
