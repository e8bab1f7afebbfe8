/*
 * Shows a popup with a wheel of position strings loaded from a resource array, plus confirm and
 * cancel controls. The wheel's selection listener stores the current choice on the popup's
 * selectedPosition and selectedValue fields. Confirm reports those fields to callback, reading the
 * wheel directly if nothing was stored, and cancel only hides the popup.
 */
package com.baidu.dsocial.ui.view;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.dsocial.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PositionPickerPopup extends PopupDialog {

    PositionSelectCallback callback;

    int selectedPosition;
    String selectedValue;
    List<String> positions;

    public void setPositionSelectCallback(PositionSelectCallback callback) {
        this.callback = callback;
    }

    public PositionPickerPopup(Activity activity) {
        super(activity, R.layout.layout_pouupwindow);

        // Loading must come first, because initViews passes positions to the wheel.
        loadPositions();
        initViews();
    }

    private void initViews() {

        WheelView wv = (WheelView) contentView.findViewById(R.id.popup_wheelview);
        TextView okBtn = (TextView) contentView.findViewById(R.id.popup_register_ok);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.popup_register_cancel);

        wv.setOffset(2);
        wv.setItems(positions);
        wv.setSelectedIndex(2);
        // Each wheel selection updates selectedPosition and selectedValue on this popup, which
        // confirm reads later.
        wv.setOnItemSelectedListener(new PopupPositionCallback(this));

        okBtn.setOnClickListener(new ConfirmClickListener(this, wv));
        cancelBtn.setOnClickListener(new CancelClickListener(this));
    }

    private void loadPositions() {

        positions = new ArrayList<String>();
        String[] items = activity.getResources().getStringArray(R.array.doctor_position);
        // The list is a mutable ArrayList copy of the resource array, in the array's order.
        positions.addAll(Arrays.asList(items));
    }
}
