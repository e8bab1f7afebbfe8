/*
 * Appends one more page of messages, fetched by MessageFooterListener, to MessageSubFragment's
 * mList and moves mLastStreamSign forward so the next load continues after it.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.model.message.MessageList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class MessageLoadMoreCallback extends LoadListener{
    final  MessageFooterListener parent;

    MessageLoadMoreCallback(MessageFooterListener parent) {
        this.parent=parent;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        MessageList messageList=(MessageList) results[0];
        if (messageList.getMessage_list() != null
                && messageList.getMessage_list().size() > 0) {
            parent.fragment.mList.addAll(messageList.getMessage_list());
            parent.fragment.mLastStreamSign = messageList.getLast_stream_sign();
        }else {
            // An empty or missing page turns the footer loader off, and mList and the stream sign
            // are returned unchanged.
            setEnabled(false);
        }
        return new Object[]{parent.fragment.mList, parent.fragment.mLastStreamSign};
    }
}
