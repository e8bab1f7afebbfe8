/*
 * Base fragment that keeps the loaders and other Cancelable tasks its subclasses register, and
 * cancels them all when it is destroyed.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.ui.fragment.BaseFragment;
import com.baidu.dsocial.ui.imageloader.Cancelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单fragment处理
 */
public class SimpleFragment extends BaseFragment {

    /**
     * 可回收列表
     */
    List<Cancelable> mRecycleList = new ArrayList<Cancelable>();

    /**
     * 添加刷新任务，在销毁时统一取消
     */
    public void addRefreshTask(Cancelable cancelable) {
        // Null tasks are skipped, so onDestroy can cancel every entry without a null check.
        if (cancelable != null) {
            mRecycleList.add(cancelable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Cancelable cancelable : mRecycleList) {
            cancelable.cancel();
        }
        // Clearing drops the references to the cancelled tasks.
        mRecycleList.clear();

        if (DSocialApplication.getAppConfig().isLeakWatchEnabled()) {

            // Only when leak watching is enabled in the app config is the destroyed fragment
            // handed to the ref watcher.
            DSocialApplication.getRefWatcher().watch(this);

        }

    }
}
