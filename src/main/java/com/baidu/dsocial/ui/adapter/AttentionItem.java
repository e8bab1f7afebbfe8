package com.baidu.dsocial.ui.adapter;

import com.baidu.dsocial.model.personal.Attention;

/**
 * Row of the signed-in user's own followed tags, whose button follows and unfollows.
 */
public class AttentionItem extends BaseAttentionItem {

    public AttentionItem(Attention attention) {
        super(attention);
    }
}
