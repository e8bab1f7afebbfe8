package com.baidu.dsocial.model.personal;

import java.util.List;

/**
 * Reply of /medpic/users/follow/tags/get for another user.
 */
public class OtherAttentionList {
    private List<OtherAttention> tag_list;

    public List<OtherAttention> getTag_list() {
        return tag_list;
    }
}
