package com.baidu.dsocial.dao;

import java.io.Serializable;

/**
 * greenDAO entity for a notice's extend info: the tag name, stored under the notice's own id.
 */
public class ExtraInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String tag_name;

    public ExtraInfo() {
    }

    public ExtraInfo(Long id, String tag_name) {
        this.id = id;
        this.tag_name = tag_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
