/*
 * Sends adapter, header and footer calls to the concrete list type, because AbsListView itself
 * declares none of them. Only ListView and StaggeredGridView are handled; for any other view,
 * including null, nothing happens and the header count is 0.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.dsocial.basicapi.ui.view.staggeredgridview.StaggeredGridView;

public class AbsListViewHelper {


    public static void setAdapter(AbsListView view, ListAdapter adapter) {
        if (view instanceof ListView) {
            ((ListView) view).setAdapter(adapter);
        } else if (view instanceof StaggeredGridView) {
            ((StaggeredGridView) view).setAdapter(adapter);
        }

    }

    public static int getHeaderCount(AbsListView alv) {
        if (alv instanceof ListView) {
            return ((ListView) alv).getHeaderViewsCount();
        } else if (alv instanceof StaggeredGridView) {
            return ((StaggeredGridView) alv).getHeaderViewsCount();
        } else {
            // This is reached for null too, since instanceof is false for null.
            return 0;
        }
    }

    public static void addHeader(AbsListView alv, View header) {
        if (alv instanceof ListView) {
            ((ListView) alv).addHeaderView(header);
        } else if (alv instanceof StaggeredGridView) {
            ((StaggeredGridView) alv).addHeaderView(header);
        }
    }

    public static void addFooter(AbsListView alv, View footer) {
        // The footer is added with no data object and as not selectable, so it does not act as a
        // selectable list item.
        if (alv instanceof ListView) {
            ((ListView) alv).addFooterView(footer, null, false);
        } else if (alv instanceof StaggeredGridView) {
            ((StaggeredGridView) alv).addFooterView(footer, null, false);
        }
    }
}
