/*
 * Dispatches jobs to the found screen: objs[0] picks the job and the rest are its arguments.
 * Unknown job codes are ignored, and an empty array is always returned.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.function.ArrayFunction;

import java.util.List;

class FoundEventHandler implements ArrayFunction {

    final FoundActivity foundActivity;

    FoundEventHandler(FoundActivity foundActivity) {
        this.foundActivity = foundActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object[] apply(Object... objs) {
        // A non-Integer objs[0] throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        switch ((Integer) objs[0]) {
            case FoundActivity.JOB_START_NEW_ONE:
                // JOB_START_NEW_ONE expects Integer, Integer and String arguments. Other types
                // throw ClassCastException.
                foundActivity.startNewOne((Integer) objs[1], (Integer) objs[2], (String) objs[3]);
                break;
            case FoundActivity.JOB_ATTACH_SELECT_ITEM:
                // JOB_ATTACH_SELECT_ITEM expects a List argument.
                foundActivity.attachSelectItem((List) objs[1]);
                break;
        }
        return new Object[0];
    }
}
