package com.baidu.dsocial.ui.imageloader;

/**
 * Implemented by ListLoader and DelayedTaskQueue to stop callbacks that have not run yet.
 */
public interface Cancelable {
    public abstract void cancel();
}
