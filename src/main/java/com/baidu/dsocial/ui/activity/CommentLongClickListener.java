/*
 * Opens a menu when a comment is long-pressed. Header rows and positions with no comment in mList
 * are ignored. Every menu has a report item, and a delete item is added when mPictureUserSign
 * equals mUserSign or the comment is the user's own. The chosen index goes to
 * CommentMenuClickListener.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.ui.factory.DialogFactory;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final DetailActivity detailActivity;

    CommentLongClickListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // positions below the header count belong to list headers
        int headerCount = AbsListViewHelper.getHeaderCount((AbsListView) parent);
        if (position < headerCount) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
        // Example: with 2 headers, list position 5 becomes comment index 3.
        position -= headerCount;
        final Comment comment = CollectionUtils.getOrNull(detailActivity.mList, position);
        // A null comment means no menu is shown.
        if (comment == null) {
            return false;
        }
        CharSequence[] charSequences;
        // Order matters: CommentMenuClickListener treats index 1 as delete, so delete must stay
        // second.
        if (!detailActivity.mPictureUserSign.equals(detailActivity.mUserSign) && !comment.is_my_comment()) {
            charSequences = new CharSequence[]{detailActivity.getString(R.string.reportIllegal)};
        } else {
            charSequences = new CharSequence[]{detailActivity.getString(R.string.reportIllegal), detailActivity.getString(R.string.delete)};
        }
        DialogFactory.createPlainDialog(detailActivity).items(charSequences)
        .itemsCallback(new CommentMenuClickListener(this, comment, position)).show();
        return true;
    }
}
