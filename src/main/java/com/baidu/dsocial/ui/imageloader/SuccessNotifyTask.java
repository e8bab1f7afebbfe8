/*
 * Runs 600 ms after network data is shown and calls onResult(true) with no extra arguments.
 */
package com.baidu.dsocial.ui.imageloader;

class SuccessNotifyTask implements Runnable {
    final LoadResultTask task;

    SuccessNotifyTask(LoadResultTask resultTask) {
        task = resultTask;
    }

    @Override
    public void run() {
        task.owner.listener.onResult(true);
    }
}
