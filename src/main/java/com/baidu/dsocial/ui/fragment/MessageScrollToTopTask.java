package com.baidu.dsocial.ui.fragment;

class MessageScrollToTopTask  implements Runnable{
    final MessageSubFragment fragment;

    MessageScrollToTopTask(MessageSubFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        // The selection is reset to the first row before smoothLayout.autoRefresh() is called.
        fragment.listView.setSelection(0);
        fragment.smoothLayout.autoRefresh();
    }
}
