/*
 * Finishes a successful publish. It tells subscribers to refresh the personal center and to finish
 * picture editing, stops the loading indicator, clears the draft cache, recycles the held picture,
 * and then closes the publish screen.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.event.FinishEditPictureEvent;
import com.baidu.dsocial.event.RefreshPersonalCenterData;
import com.baidu.dsocial.helper.DraftCache;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.http.ResultListener;

import de.greenrobot.event.EventBus;

class PublishCallback extends ResultListener {
    final PublishActivity activity;

    PublishCallback(PublishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        EventBus.getDefault().post(new RefreshPersonalCenterData());
        // The same refresh event is posted both plainly and sticky. Current subscribers react now,
        // and screens that register later still receive it.
        EventBus.getDefault().postSticky(new RefreshPersonalCenterData());
        EventBus.getDefault().post(new FinishEditPictureEvent());
        activity.stopLoading();
        DraftCache.clear();
        PictureHolder.getInstance().recycle();
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        super.onFailure(statusCode, msg);
    }
}
