/*
 * Delivers a load failure to the listener as onResult(false, code). When the code is 30100, it
 * first shows a toast with the message.
 */
package com.baidu.dsocial.ui.imageloader;

import com.baidu.dsocial.basicapi.ui.ToastUtil;

class ErrorNotifyTask implements Runnable {

    ErrorNotifyTask(ErrorTask errTask) {
        task = errTask;
    }

    @Override
    public void run() {
        if(task.code == 30100)
            ToastUtil.showToast(task.owner.context, task.message, false);
        task.owner.listener.onResult(false, task.code);
    }

    final ErrorTask task;
}
