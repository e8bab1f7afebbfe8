/*
 * Holds a user's profile as it comes in a reply, with getters only. Picture carries one of these
 * as its author's info.
 */
package com.baidu.dsocial.model.user;

/**
 * A user's profile as /medpic/users/get returns it. is_register is 1 once the profile is
 * registered; message_num counts the unread messages.
 */
public class UserInfo {
    private String user_sign;
    private String user_name;
    private String user_portrait;
    /**
     * Has the same field names as in Group, so an id and a name come together here.
     */
    private int dept_id;
    private String dept_name;
    private int title_id;
    private String title_name;
    private String hospital_name;
    /**
     * Plain ints. Unlike CountInfo, this class has no method that changes them, so they stay as
     * the reply gave them.
     */
    private int like_num;
    private int fav_num;
    private int message_num;
    /**
     * An int, not a boolean, so a caller tests it against a number rather than reading it as true
     * or false.
     */
    private int is_register;

    public String getUser_sign() {
        return user_sign;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public int getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public int getTitle_id() {
        return title_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getFav_num() {
        return fav_num;
    }

    public int getMessage_num() {
        return message_num;
    }

    public int getIs_register() {
        return is_register;
    }
}
