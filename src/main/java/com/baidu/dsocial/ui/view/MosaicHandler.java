/*
 * Any message it receives, whatever its code, makes the MosaicView request a new layout and
 * redraw.
 */
package com.baidu.dsocial.ui.view;

import android.os.Handler;
import android.os.Message;

class MosaicHandler extends Handler {

    final MosaicView mosaicView;

    MosaicHandler(MosaicView mosaicView) {
        this.mosaicView = mosaicView;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        mosaicView.requestLayout();
        mosaicView.invalidate();
    }
}
