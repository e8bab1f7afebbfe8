package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The checkbox gets no listener in initView; checkbox_delegate takes its clicks.
 */
public class SickItem$ViewHolder {
    TextView checkbox_delegate;
    ViewGroup root;
    View divider;
    TextView textview;
    View redpoint;
    ImageView checkbox;
}
