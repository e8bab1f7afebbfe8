package com.baidu.dsocial.model.personal;

import java.util.List;

/**
 * Reply of /medpic/users/follow/tags/get for the signed-in user.
 */
public class AttentionList {
    private List<Attention> tag_list;

    public List<Attention> getTag_list() {
        return tag_list;
    }
}
