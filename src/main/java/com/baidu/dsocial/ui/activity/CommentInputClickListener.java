/*
 * Focuses comment entry: when the keyboard is hidden, a click requests the soft keyboard and
 * scrolls to the last row above any footers.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ViewBean;

class CommentInputClickListener implements View.OnClickListener {

    final DetailActivity detailActivity;

    CommentInputClickListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        if (!detailActivity.mKeyBoardShown) {
            ViewBean.postSoftInput(detailActivity.mInput, true, 0L);
            if (detailActivity.mListView.getAdapter() != null) {
                // Example: 12 adapter items with 1 footer give last = 12 - 1 - 1 = 10.
                int last = detailActivity.mListView.getAdapter().getCount() - 1 - detailActivity.mListView.getFooterViewsCount();
                detailActivity.setSelectionBottomDelayed(last, true);
            }
        }
    }
}
