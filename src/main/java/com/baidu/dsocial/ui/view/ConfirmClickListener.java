/*
 * Handles the confirm tap on the position picker by reporting the chosen position and value
 * through the popup's callback, then hiding the popup.
 */
package com.baidu.dsocial.ui.view;

import android.text.TextUtils;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PositionPickerPopup popup;
    final WheelView wheelView;

    ConfirmClickListener(PositionPickerPopup popup, WheelView wheelView) {
        this.popup = popup;
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        // If no wheel selection was recorded, this reads the wheel's current item instead; the
        // position is its 1-based list index, so the second entry gives 2.
        if (TextUtils.isEmpty(popup.selectedValue)) {
            popup.selectedValue = wheelView.getSelectedItem();
            popup.selectedPosition = popup.positions.indexOf(popup.selectedValue) + 1;
        }
        popup.callback.onPositionSelected(popup.selectedPosition, popup.selectedValue);
        popup.hide();
    }
}
