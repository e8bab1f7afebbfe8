/*
 * Records each wheel item selection on the popup as its value and its 1-based index in positions.
 */
package com.baidu.dsocial.ui.view;

class PopupPositionCallback extends DefaultPositionSelectCallback {

    final PositionPickerPopup popup;

    PopupPositionCallback(PositionPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPositionSelected(int position, String value) {
        // An unknown value gives indexOf -1, which is stored as 0.
        popup.selectedPosition = popup.positions.indexOf(value) + 1;
        popup.selectedValue = value;
    }
}
