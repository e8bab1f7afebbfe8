/*
 * Starts a share for the tapped grid item and reports the result to the dialog's shareCallback. It
 * uses the same list that the grid's adapter shows, so positions line up.
 */
package com.baidu.dsocial.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.helper.ShareHelper;
import com.baidu.dsocial.model.share.Share;

import java.util.List;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final List shares;
    final ShareDialog owner;
    final ShareHelper shareHelper;

    ShareItemClickListener(ShareDialog owner, ShareHelper shareHelper, List shares) {
        this.owner = owner;
        this.shareHelper = shareHelper;
        this.shares = shares;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sheet closes before the share begins.
        owner.dialog.dismiss();
        shareHelper.share(owner.activity, ((Share) shares.get(position)).getType(), owner.picture,
                owner.shareCallback);
    }
}
