/*
 * Holds one message as it comes in a reply, with getters only, and maps it to a MessageItem row in
 * the list adapter. Its fields fall into three groups: what happened, who acted and which page to
 * open.
 */
package com.baidu.dsocial.model.message;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.MessageItem;

/**
 * A message about the user's pictures (a like or a comment), with the page it leads to.
 */
public class Message implements ItemClassProvider {
    /**
     * An int code; its values are not defined in this class.
     */
    private int message_type;
    private String message_content;
    private String message_picture;
    /**
     * Kept as a String, so this class does no time parsing or formatting.
     */
    private String display_time;
    /**
     * These three fields describe the user who acted, by sign, name and portrait.
     */
    private String action_user_sign;
    private String action_user_name;
    private String action_user_portrait;
    /**
     * redirect_page_type and redirect_page_value together name the page the message leads to. The
     * type is an int code, and the value is kept as a String.
     */
    private int redirect_page_type;
    private String redirect_page_value;

    public int getMessage_type() {
        return message_type;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getMessage_picture() {
        return message_picture;
    }

    public String getDisplay_time() {
        return display_time;
    }

    public String getAction_user_sign() {
        return action_user_sign;
    }

    public String getAction_user_name() {
        return action_user_name;
    }

    public String getAction_user_portrait() {
        return action_user_portrait;
    }

    public int getRedirect_page_type() {
        return redirect_page_type;
    }

    public String getRedirect_page_value() {
        return redirect_page_value;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return MessageItem.class;
    }
}
