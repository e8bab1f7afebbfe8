package com.baidu.dsocial.ui.fragment;

class NoticeScrollToTopTask implements Runnable{
    final NoticeFragment fragment;

    NoticeScrollToTopTask(NoticeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        // The selection is reset to the first row before smoothLayout.autoRefresh() is called.
        fragment.listView.setSelection(0);
        fragment.smoothLayout.autoRefresh();
    }
}
