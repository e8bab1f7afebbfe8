package com.baidu.dsocial.model.message;

import java.util.List;

/**
 * One page of /medpic/users/messages/get; last_stream_sign asks for the next page.
 */
public class MessageList {
    private List<Message> message_list;
    private String last_stream_sign;

    public List<Message> getMessage_list() {
        return message_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }
}
