/*
 * Hides the position picker popup when its cancel control is tapped, and does not call the
 * selection callback.
 */
package com.baidu.dsocial.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PositionPickerPopup popup;

    CancelClickListener(PositionPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hide();
    }
}
