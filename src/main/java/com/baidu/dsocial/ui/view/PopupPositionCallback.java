package com.baidu.dsocial.ui.view;

class PopupPositionCallback extends DefaultPositionSelectCallback {

    final PositionPickerPopup popup;

    PopupPositionCallback(PositionPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPositionSelected(int position, String items) {
        // Position is looked up by value and stored 1-based; the wheel's index argument is not
        // used.
        popup.selectedPosition = popup.positions.indexOf(items) + 1;
        popup.selectedValue = items;
    }
}
