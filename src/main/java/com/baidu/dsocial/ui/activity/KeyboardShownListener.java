/*
 * Records keyboard visibility on the detail screen and, when a scroll position is pending, scrolls
 * that item to the top and clears it.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.view.OnKeyboardStateListener;

class KeyboardShownListener implements OnKeyboardStateListener {

    final DetailActivity detailActivity;

    KeyboardShownListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onKeyboardStateChanged(boolean isShown) {
        detailActivity.mKeyBoardShown = isShown;
        // -1 means nothing is pending; resetting it after use makes each pending scroll run once.
        if (detailActivity.mSetSelectionPos != -1) {
            ViewBean.scrollToItemTop(detailActivity.mListView, detailActivity.mSetSelectionPos);
            detailActivity.mSetSelectionPos = -1;
        }
    }
}
