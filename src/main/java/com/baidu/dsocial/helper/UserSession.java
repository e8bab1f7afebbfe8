/*
 * Caches the signed-in user's profile fields in one shared instance and writes each one through to
 * ConfigPrefs as soon as it is set, so the values outlive the process. Getters fill a field lazily
 * from preferences while it is still unset, meaning an empty string or -1. updateFrom copies a
 * whole UserInfo through the setters. deptId, isRegistered and titleId are only ever written; no
 * getter reads them back.
 */
package com.baidu.dsocial.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.model.user.UserInfo;

/**
 * 1.用户登录后JavaBean，即UserInfo实体 2.用户注册后扩展用户信息
 */
public class UserSession {

    /**
     * Built when the class loads, so DSocialApplication.getInstance() must already return the
     * application before UserSession is first touched.
     */
    private static final UserSession INSTANCE = new UserSession();

    /**
     * Holds the application context used for every ConfigPrefs read and write.
     */
    private Context context = null;
    private String userName;
    private String userPortrait;
    private String deptName;
    private String titleName;
    private String userSign;
    private String hospitalName;
    /**
     * -1 marks an int field not yet loaded; the string fields use null or empty for the same
     * purpose.
     */
    private int deptId = -1;
    private int likeNum = -1;
    private int favNum = -1;
    private int isRegistered = -1;
    private int titleId = -1;

    private UserSession() {
        context = DSocialApplication.getInstance().getApplicationContext();
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
        ConfigPrefs.putInt(context, "title_id", titleId);
    }

    public String getTitleName() {
        // Setting an empty title leaves the field empty, so each later call rereads the key. The
        // prefs then hold the same empty value, so the result stays empty.
        if (TextUtils.isEmpty(titleName)) {
            titleName = ConfigPrefs.getString(context, "title_name", "");
        }

        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
        ConfigPrefs.putString(context, "title_name", titleName);
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = ConfigPrefs.getString(context, "user_name", "");
        }

        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        ConfigPrefs.putString(context, "user_name", userName);
    }

    public String getUserPortrait() {
        if (TextUtils.isEmpty(userPortrait)) {
            userPortrait = ConfigPrefs.getString(context, "user_portrait", "");
        }

        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
        ConfigPrefs.putString(context, "user_portrait", userPortrait);
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
        ConfigPrefs.putInt(context, "dept_id", deptId);
    }

    public String getDeptName() {
        if (TextUtils.isEmpty(deptName)) {
            deptName = ConfigPrefs.getString(context, "dept_name", "");
        }

        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        ConfigPrefs.putString(context, "dept_name", deptName);
    }

    public int getLikeNum() {
        // A stored like count of -1 looks the same as unloaded and is reread on every call; a
        // missing key yields 0.
        if (likeNum == -1) {
            likeNum = ConfigPrefs.getInt(context, "like_num", 0);
        }

        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
        ConfigPrefs.putInt(context, "like_num", likeNum);
    }

    public int getFavNum() {
        if (favNum == -1) {
            favNum = ConfigPrefs.getInt(context, "fav_num", 0);
        }

        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
        ConfigPrefs.putInt(context, "fav_num", favNum);
    }

    public String getUserSign() {
        if (TextUtils.isEmpty(userSign)) {
            userSign = ConfigPrefs.getString(context, "user_sign", "");
        }

        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
        ConfigPrefs.putString(context, "user_sign", userSign);
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
        ConfigPrefs.putInt(context, "is_register", isRegistered);
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        ConfigPrefs.putString(context, "hospital_name", hospitalName);
    }

    public String getHospitalName() {
        if (TextUtils.isEmpty(hospitalName)) {
            hospitalName = ConfigPrefs.getString(context, "hospital_name", "");
        }

        return hospitalName;
    }

    /**
     * Each setter writes its own preference key, so this makes eleven separate writes; a null
     * userInfo throws at the first getter.
     */
    public void updateFrom(UserInfo userInfo) {
        setUserName(userInfo.getUser_name());
        setUserPortrait(userInfo.getUser_portrait());
        setDeptId(userInfo.getDept_id());
        setDeptName(userInfo.getDept_name());
        setLikeNum(userInfo.getLike_num());
        setFavNum(userInfo.getFav_num());
        setIsRegistered(userInfo.getIs_register());
        setTitleId(userInfo.getTitle_id());
        setTitleName(userInfo.getTitle_name());
        setUserSign(userInfo.getUser_sign());
        setHospitalName(userInfo.getHospital_name());
    }
}
