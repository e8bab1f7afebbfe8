/*
 * Shows or hides the unread badge on MessageFragment's notice button, depending on the unread
 * result it is given.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.notice.UnreadListener;

class NoticeButtonListener implements UnreadListener{
    final MessageFragment fragment;

    NoticeButtonListener( MessageFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResult(boolean hasUnread){
        if(hasUnread) {
            fragment.noticeBtn.showBadge();
        } else {
            fragment.noticeBtn.hideBadge();
        }
    }
}
