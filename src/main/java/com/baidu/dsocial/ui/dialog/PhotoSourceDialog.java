/*
 * Shows a bottom sheet that offers camera, album and cancel, in that order. The first two are
 * tinted commonBlue and cancel is black. PhotoSourceListener handles the pick and records the
 * choice in the static sourceType.
 */
package com.baidu.dsocial.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.base.BaseUiItem;
import com.baidu.dsocial.ui.factory.DialogFactory;

public class PhotoSourceDialog extends BaseUiItem {
    /**
     * Static, so it is shared by every instance. It stays -1 until a camera pick sets 0 or an
     * album pick sets 1, and cancel leaves it unchanged.
     */
    public static int sourceType = -1;
    
    /**
     * Empty here; it runs first in show, before the items are built.
     */
    public void onPrepare(Activity activity) {
        // nothing todo here
    }
    
    public void show(Activity activity, boolean sticky) {
        onPrepare(activity);
        
        Context context = activity.getApplicationContext();
        CharSequence[] buttons = new CharSequence[] {
                context.getString(R.string.photo_camera),
                context.getString(R.string.photo_album),
                context.getString(R.string.cancel),
        };
        // Colours line up with the buttons by index, so both arrays must keep the same order and
        // length.
        int[] colors = new int[] {
                context.getResources().getColor(R.color.commonBlue),
                context.getResources().getColor(R.color.commonBlue),
                context.getResources().getColor(R.color.black),
        };
        DialogFactory
                .createBottomDialog(activity)
                .items(buttons)
                .itemColors(colors)
                .itemsCallback(new PhotoSourceListener(this, sticky, activity))
                .show();
    }
}
