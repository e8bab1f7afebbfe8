package com.baidu.dsocial.basicapi.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Display filter for short texts such as a title: text longer than max characters keeps its first
 * max characters and ends with an ellipsis. For example, with max 6 "Department list" shows as
 * "Depart…".
 */
public class LengthInputFilter implements InputFilter {

    private static final String ELLIPSIS = "\u2026";

    private final int max;

    public LengthInputFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int room = max - (dest.length() - (dend - dstart));
        if (end - start <= room) {
            // null keeps the source as it is
            return null;
        }
        if (room <= 0) {
            return "";
        }
        return source.subSequence(start, start + room) + ELLIPSIS;
    }
}
