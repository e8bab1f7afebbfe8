/*
 * Runs on the loader's queue after a request fails. It shows a data-error view in the list and
 * sets footer state 2 for codes of -10 or lower when footers are on. It then schedules
 * ErrorNotifyTask 100 ms later, so the listener hears of the failure after the view has changed.
 */
package com.baidu.dsocial.ui.imageloader;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;

class ErrorTask implements Runnable {

    /** ErrorTask（）中获取了回调，创建一个视图提示用户；监听View的底部，根据类的code值来定义footer */
    ErrorTask(LoadCallback callback, int errCode, String errMsg) {
        owner = callback;
        code = errCode;
        message = errMsg;
    }

    @Override
    public void run() {
        ListLoader.setExceptView(owner.view, ExceptViewFactory.createView(owner.context, ExceptViewFactory.Type.DATA_ERROR), owner.showExcept);
        // Only codes of -10 or lower set footer state 2; the view's tag must be the footer
        // container set by ListLoader.
        if(owner.showFooter && code <= -10) {
            View footer = ((ViewGroup)owner.view.getTag()).getChildAt(0);
            if(footer != null)
                ListStateViewFactory.updateFooter(footer, 2);
        }
        
        // Posted through the same queue, so ListLoader.cancel also drops this notification if it
        // has not run.
        owner.owner.taskQueue.postTask(new ErrorNotifyTask(this), 100);
    }

    final LoadCallback owner;
    final String message;
    final int code;
}
