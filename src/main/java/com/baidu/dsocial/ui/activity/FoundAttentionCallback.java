package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.R;
import com.baidu.dsocial.http.ResultListener;

/**
 * Result of a follow or unfollow request for the current item.
 */
class FoundAttentionCallback extends ResultListener {

    final FoundActivity activity;

    final boolean follow;

    FoundAttentionCallback(FoundActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    public void onSuccess(Object result) {
        if (follow) {
            activity.mRightBtn.setText(activity.getString(R.string.follow));
        } else {
            activity.mRightBtn.setText(activity.getString(R.string.unfollow));
        }
        // Toggled rather than assigned from follow.
        activity.mIsAttention = !activity.mIsAttention;
    }
}
