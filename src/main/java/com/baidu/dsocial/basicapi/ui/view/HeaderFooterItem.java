package com.baidu.dsocial.basicapi.ui.view;

import android.view.View;

/**
 * One header or footer row of a GridViewWithHeaderAndFooter: its view, the data the adapter gives
 * for it, and whether it can be selected.
 */
public class HeaderFooterItem {
    public View view;
    public Object data;
    public boolean isSelectable;
}
