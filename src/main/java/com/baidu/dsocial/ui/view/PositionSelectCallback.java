package com.baidu.dsocial.ui.view;

public interface PositionSelectCallback {
    /**
     * Position is 1-based within the popup's list, or 0 if the value is not found.
     */
    void onPositionSelected(int position, String value);
}
