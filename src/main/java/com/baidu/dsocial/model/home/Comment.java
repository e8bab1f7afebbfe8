/*
 * Holds one comment as it comes in a reply, with getters only, and maps it to a CommentItem row in
 * the list adapter. The nested ExtendInfo carries the replied-to user when the comment is a reply.
 */
package com.baidu.dsocial.model.home;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.CommentItem;

/**
 * One comment under a picture. A reply names the replied-to user in extend_info.
 */
public class Comment implements ItemClassProvider {
    private String comment_sign;
    private String comment_content;
    private String user_sign;
    private String user_name;
    /**
     * Its getter keeps the field's own name, is_my_comment(), rather than the getIs_ form that
     * RelationStatus uses.
     */
    private boolean is_my_comment;
    /**
     * Stays null unless the reply carries extend_info, so a reader must handle null before reading
     * the reply-to names.
     */
    private ExtendInfo extend_info;

    public String getComment_sign() {
        return comment_sign;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean is_my_comment() {
        return is_my_comment;
    }

    public ExtendInfo getExtend_info() {
        return extend_info;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return CommentItem.class;
    }

    /**
     * Static nested, so it is built without an enclosing Comment instance.
     */
    public static class ExtendInfo {
        private String reply_user_sign;
        private String reply_user_name;

        public String getReply_user_sign() {
            return reply_user_sign;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }
    }
}
