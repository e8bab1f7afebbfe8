/*
 * Forwards each click to attachedView's performClick, doing nothing while that field is null.
 */
package com.baidu.dsocial.basicapi.simplelistener;

import android.view.View;

/**
 * 可以依附被点击的控件
 */
public class OnAttachClickListener implements View.OnClickListener {

    View attachedView;

    @Override
    public void onClick(View v) {
        if (attachedView != null) {
            attachedView.performClick();
        }
    }
}
