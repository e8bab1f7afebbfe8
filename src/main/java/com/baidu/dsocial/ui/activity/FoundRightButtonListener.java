/*
 * Handles the Found screen's right title button in two modes. In a child list it passes the
 * current follow status to FoundActivity.changeAttentionStatus. Otherwise it alternates, through
 * mShowBatchOk, between a batch-select step and a confirm step, posting category events on
 * EventBus and clicking the title view to open or close the category fragment.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;
import com.baidu.dsocial.event.FoundCategoryCheckable;
import com.baidu.dsocial.event.FoundCategoryConfirm;

import de.greenrobot.event.EventBus;

class FoundRightButtonListener implements View.OnClickListener {

    final FoundActivity activity;

    FoundRightButtonListener(FoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mIsChildList) {
            activity.changeAttentionStatus(activity.mIsAttention);
        } else {
            final TextView okBtn = (TextView) activity.getRightButton(BaseActivity.TYPE_BUTTON);
            if (!activity.mShowBatchOk) {
                activity.mShowBatchOk = true;
                okBtn.setText(R.string.ok);
                // 弹出分类并显示确认按钮
                EventBus.getDefault().postSticky(new FoundCategoryCheckable());
                // The title click toggles the category view, so it runs only when
                // mFoundCategoryFragment is null here and only when it is non-null in the confirm
                // branch; each click then moves it the intended way.
                if (activity.mFoundCategoryFragment == null)
                    activity.getTitleView().performClick();
            } else {
                activity.mShowBatchOk = false;
                okBtn.setText(R.string.follow);
                // A plain post, not sticky: only subscribers registered at this moment get the
                // confirm.
                EventBus.getDefault().post(new FoundCategoryConfirm());
                // 关闭分类
                if (activity.mFoundCategoryFragment != null)
                    activity.getTitleView().performClick();
            }
        }
    }
}
