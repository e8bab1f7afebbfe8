package com.baidu.dsocial.model.message;

import java.util.List;

/**
 * One page of /medpic/notices/get; last_stream_sign asks for the next page.
 */
public class NoticeList {
    private List<NoticeInfo> notice_list;
    private String last_stream_sign;

    public List<NoticeInfo> getNotice_list() {
        return notice_list;
    }

    public String getLast_stream_sign() {
        return last_stream_sign;
    }
}
