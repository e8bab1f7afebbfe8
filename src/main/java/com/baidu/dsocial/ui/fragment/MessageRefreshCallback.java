/*
 * Rebuilds MessageSubFragment's message list after a pull-to-refresh started by
 * MessageRefreshListener, then ends the refresh animation.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.model.message.MessageList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.List;

class MessageRefreshCallback extends LoadListener{
    final  MessageRefreshListener parent;

    MessageRefreshCallback(MessageRefreshListener parent) {
        this.parent=parent;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        // The list and stream sign are both reset first, so a response with no messages leaves an
        // empty list and a null sign, which MessageFooterListener then sends.
        parent.fragment.mList.clear();
        parent.fragment.mLastStreamSign = null;
        if (results[1] == null) {
            MessageList messageList=(MessageList) results[0];
            if (messageList.getMessage_list() != null
                    && messageList.getMessage_list().size() > 0) {
                parent.fragment.mList.addAll(messageList.getMessage_list());
                parent.fragment.mLastStreamSign = messageList.getLast_stream_sign();
            }
            return new Object[]{parent.fragment.mList, parent.fragment.mLastStreamSign};
        } else {
            // When results[1] is set, the list and sign come ready-made from results[1] and
            // results[2], and an empty array is returned instead of the pair.
            parent.fragment.mList = (List) results[1];
            parent.fragment.mLastStreamSign = (String) results[2];
            return new Object[0];
        }
    }

    @Override
    public void onResult(boolean success, Object... objects) {
        // The success flag is ignored, so the indicator is stopped on failure too.
        parent.fragment.smoothLayout.refreshComplete();
    }
}
