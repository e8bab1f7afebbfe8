/*
 * Receives whether any stored notice is unread, from the manager's handler.
 */
package com.baidu.dsocial.notice;

public interface UnreadListener {
    public void onResult(boolean hasUnread);
}
