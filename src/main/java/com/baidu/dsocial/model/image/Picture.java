package com.baidu.dsocial.model.image;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.ui.adapter.HomeItem;

import java.util.List;

/**
 * One published picture with its author, sizes, counts, the viewer's relation to it, its tags and
 * its comments.
 * isDelete marks a kept picture whose author has deleted it.
 */
public class Picture implements ItemClassProvider {
    private String picture_sign;
    private String picture_desc;
    private int picture_width;
    private int picture_height;
    private String user_sign;
    private UserInfo user_info;
    private UrlInfo url_info;
    private CountInfo count_info;
    private RelationStatus relation_status;
    private List<Tag> tag_list;
    private List<Comment> comment_list;
    private String last_stream_sign;
    private boolean isDelete;

    public String getPicture_sign() {
        return picture_sign;
    }

    public String getPicture_desc() {
        return picture_desc;
    }

    public int getPicture_width() {
        return picture_width;
    }

    public int getPicture_height() {
        return picture_height;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public UrlInfo getUrl_info() {
        return url_info;
    }

    public CountInfo getCount_info() {
        return count_info;
    }

    public RelationStatus getRelation_status() {
        return relation_status;
    }

    public List<Tag> getTag_list() {
        return tag_list;
    }

    /**
     * The first page of comments, which /medpic/pictures/get sends with the picture.
     */
    public List<Comment> getComment_list() {
        return comment_list;
    }

    /**
     * The stream sign after comment_list, from which /medpic/pictures/comments/get goes on.
     */
    public String getLast_stream_sign() {
        return last_stream_sign;
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return HomeItem.class;
    }
}
