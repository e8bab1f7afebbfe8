package com.baidu.dsocial.model.home;

import java.util.List;

/**
 * One page of /medpic/users/feed/get; last_stream_sign asks for the next page.
 */
public class FeedList {
    private List<Feed> feed_list;
    private String last_stream_sign;

    public List<Feed> getFeed_list() {
        return feed_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }
}
