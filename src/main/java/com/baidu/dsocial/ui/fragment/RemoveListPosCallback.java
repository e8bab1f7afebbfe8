/*
 * Receives array messages for BlogFragment. param[0] holds a type, and for type 1, param[1] holds
 * the list position passed to removeListPos. Other types do nothing, and null is always returned.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.function.ArrayFunction;

class RemoveListPosCallback implements ArrayFunction {

    final BlogFragment fragment;

    RemoveListPosCallback(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(Object[] param) {
        int messageType = (Integer) param[0];
        // 类型 1：移除指定位置的条目
        if (messageType == 1) {
            int position = (Integer) param[1];
            fragment.removeListPos(position);
        }
        return null;
    }
}
