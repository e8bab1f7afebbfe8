/*
 * Base callback for ListLoader clients to override. parseResult must return an array whose element
 * 0 is the item list; the default null would fail in LoadResultTask. onResult reports success or
 * failure. enabled starts true and picks footer state 0, or 1 when false.
 */
package com.baidu.dsocial.ui.imageloader;

/** 1个回调 */
public class LoadListener {

    /** 解析 */
    public Object[] parseResult(Object[] objs) {
        return null;
    }

    /** 更新 */
    public void onResult(boolean isSuccess, Object... objs) {}

    public void setEnabled(boolean value) {
        enabled = value;
    }

    boolean isEnabled() {
        return enabled;
    }

    boolean enabled;

    public LoadListener() {
        enabled = true;
    }
}
