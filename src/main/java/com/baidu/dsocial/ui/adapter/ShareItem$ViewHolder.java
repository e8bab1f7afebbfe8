package com.baidu.dsocial.ui.adapter;

import android.widget.TextView;

/**
 * Stored as the row tag; ShareItem.initView reads textview from it.
 */
public class ShareItem$ViewHolder {

    TextView textview;
}
