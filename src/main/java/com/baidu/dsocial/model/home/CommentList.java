package com.baidu.dsocial.model.home;

import java.util.List;

/**
 * One page of /medpic/pictures/comments/get, oldest first; last_stream_sign asks for the next page.
 */
public class CommentList {
    private List<Comment> comment_list;
    private String last_stream_sign;

    public List<Comment> getComment_list() {
        return comment_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }
}
