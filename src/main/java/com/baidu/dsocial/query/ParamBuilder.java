/*
 * Collects query options through chained setters, and toMap turns them into string request
 * parameters. Fields left at null, zero or false are omitted from the map. Integer options are bit
 * masks that joinFlags expands into comma-separated names.
 */
package com.baidu.dsocial.query;

import android.text.TextUtils;

import java.util.HashMap;

public class ParamBuilder {

    /**
     * Bit i of a size mask selects name i, so bit 0 is small and bit 3 is original.
     */
    private final String[] sizeNames = { "small", "middle", "big", "original" };
    /**
     * Shared by the count and relation masks. A mask of 5 gives fav and comment.
     */
    private final String[] relationNames = { "fav", "like", "comment" };
    private String streamSign;
    private int pictureSize;
    private boolean userInfo;
    private int[] picSpecs;
    private int picCount;
    private int picRelation;
    private boolean tag;
    private String pictureSign;
    private String userSign;
    private HashMap<String, String> extras = new HashMap<String, String>();

    public ParamBuilder setStreamSign(String streamSign) {
        this.streamSign = streamSign;
        return this;
    }

    public ParamBuilder setPictureSize(int pictureSize) {
        this.pictureSize = pictureSize;
        return this;
    }

    public ParamBuilder setUserInfo(boolean userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    /**
     * Each value is its own size mask, so setPicSpecs(3, 8) yields small,middle,original.
     */
    public ParamBuilder setPicSpecs(int... picSpecs) {
        this.picSpecs = picSpecs;
        return this;
    }

    public ParamBuilder setPicCount(int picCount) {
        this.picCount = picCount;
        return this;
    }

    public ParamBuilder setPicRelation(int picRelation) {
        this.picRelation = picRelation;
        return this;
    }

    public ParamBuilder setTag(boolean tag) {
        this.tag = tag;
        return this;
    }

    public ParamBuilder setPictureSign(String pictureSign) {
        this.pictureSign = pictureSign;
        return this;
    }

    public ParamBuilder setUserSign(String userSign) {
        this.userSign = userSign;
        return this;
    }

    /**
     * Null or empty values are dropped.
     */
    public ParamBuilder putExtra(String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            extras.put(name, value);
        }
        return this;
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (streamSign != null) {
            params.put("last_stream_sign", streamSign);
        }
        if (pictureSize != 0) {
            params.put("picture_size", Integer.toString(pictureSize));
        }
        if (userInfo) {
            params.put("uinfo", "base");
        }
        if (picSpecs != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < picSpecs.length; i++) {
                // A spec of 0 contributes an empty name, so (1, 0) yields "small,".
                sb.append(joinFlags(sizeNames, picSpecs[i]));
                if (i < picSpecs.length - 1) {
                    sb.append(",");
                }
            }
            params.put("pic_spec", sb.toString());
        }
        if (picCount != 0) {
            params.put("pic_count", joinFlags(relationNames, picCount));
        }
        if (picRelation != 0) {
            params.put("pic_relation", joinFlags(relationNames, picRelation));
        }
        if (tag) {
            params.put("tag", "1");
        }
        if (pictureSign != null) {
            params.put("picture_sign", pictureSign);
        }
        if (userSign != null) {
            params.put("user_sign", userSign);
        }
        if (!extras.isEmpty()) {
            // Extras are added last, so they replace built-in keys with the same name.
            params.putAll(extras);
        }
        return params;
    }

    /**
     * Bits at or above the array length are ignored, and a value of 0 gives an empty string.
     */
    private String joinFlags(String[] flags, int value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            int mask = 1 << i;
            if ((mask & value) != 0) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(flags[i]);
            }
        }
        return sb.toString();
    }
}
