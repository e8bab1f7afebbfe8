/*
 * Cancels the registered `Cancelable` tasks when the activity is destroyed.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;
import com.baidu.dsocial.ui.imageloader.Cancelable;

import java.util.ArrayList;
import java.util.List;

public class SimpleActivity extends BaseActivity {

    List<Cancelable> mRecycleList = new ArrayList<Cancelable>();

    public void addRefresh(Cancelable cancelable) {
        // Null is ignored, so `onDestroy` never calls `cancel` on null.
        if (cancelable != null) {
            mRecycleList.add(cancelable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Cancelable cancelable : mRecycleList) {
            cancelable.cancel();
        }
        // Clearing releases the task references after they are all cancelled.
        mRecycleList.clear();
    }
}
