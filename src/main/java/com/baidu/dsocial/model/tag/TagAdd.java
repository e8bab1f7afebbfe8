package com.baidu.dsocial.model.tag;

/**
 * Reply of following tags; notice is the text shown to the user.
 */
public class TagAdd {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
