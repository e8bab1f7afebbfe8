/*
 * Passes a Boolean from value[0] to refreshRightButton and returns null.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.function.ArrayFunction;

class FoundRightButtonRefresher implements ArrayFunction {

    final FoundActivity foundActivity;

    FoundRightButtonRefresher(FoundActivity foundActivity) {
        this.foundActivity = foundActivity;
    }

    @Override
    public Object[] apply(Object... value) {
        // A null value[0] throws NullPointerException when unboxed.
        foundActivity.refreshRightButton((Boolean) value[0]);
        return null;
    }

}
