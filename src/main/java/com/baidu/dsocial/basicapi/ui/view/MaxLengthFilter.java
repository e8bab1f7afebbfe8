package com.baidu.dsocial.basicapi.ui.view;

import android.text.InputFilter;

/**
 * Input filter that stops typing or pasting past max characters.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
