/*
 * After a follow or unfollow request succeeds, flips FoundActivity's right button label and its
 * mIsAttention flag, choosing the label from the status the request started with.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.R;
import com.baidu.dsocial.http.ResultListener;

class FoundAttentionCallback extends ResultListener {

    final FoundActivity activity;

    /**
     * The status captured when the request was made; onSuccess picks the label from it rather than
     * from the activity's flag, so true always leads to the follow label.
     */
    final boolean isAttention;

    FoundAttentionCallback(FoundActivity activity, boolean isAttention) {
        this.activity = activity;
        this.isAttention = isAttention;
    }

    @Override
    public void onSuccess(Object result) {
        if (isAttention) {
            activity.mRightBtn.setText(activity.getString(R.string.follow));
        } else {
            activity.mRightBtn.setText(activity.getString(R.string.unfollow));
        }
        // Toggled rather than assigned from isAttention.
        activity.mIsAttention = !activity.mIsAttention;
    }
}
