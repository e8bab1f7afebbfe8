/*
 * Opens the page a tapped message points to, using the redirect type and value of the matching
 * entry in MessageSubFragment's mList.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.helper.PageRouter;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageSubFragment fragment;

    MessageItemClickListener(MessageSubFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CollectionUtils.isEmpty(fragment.mList)) {
            // The tap position indexes mList directly with no header offset, so list rows and
            // mList entries must line up.
            PageRouter.route(fragment.getActivitySafely(), fragment.mList.get(position)
                    .getRedirect_page_type(), fragment.mList.get(position).getRedirect_page_value());
        }
    }
}
