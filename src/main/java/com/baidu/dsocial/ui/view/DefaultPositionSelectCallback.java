/*
 * No-op base for position selection callbacks, which subclasses override.
 */
package com.baidu.dsocial.ui.view;

public class DefaultPositionSelectCallback {
    public void onPositionSelected(int position, String value) {
    }
}
