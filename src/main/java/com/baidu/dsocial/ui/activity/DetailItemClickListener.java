/*
 * Routes taps on the detail screen's list to actions, using the activity's fields for its picture,
 * comment list, input box, keyboard state and reply state. Positions below the header count are
 * header rows, and only position 0 is acted on. The `id` argument is compared with view ids to
 * tell which part of a row was tapped. Other targets open the image viewer, open a personal
 * center, toggle the keyboard, or switch reply mode on and off. Screens it starts get their data
 * from a sticky `IntentEvent` posted just before the launch.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.stat.StatReporter;

import de.greenrobot.event.EventBus;

class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final DetailActivity mActivity;

    DetailItemClickListener(DetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        // The header count splits header rows from comment rows; it is subtracted below to turn a
        // list position into an index in `mList`.
        int headNum = AbsListViewHelper.getHeaderCount((AbsListView) parent);
        if (position < headNum) {
            Picture picture = mActivity.mPicture;
            if (position == 0) {
                if (id == R.id.image) {
                    StatReporter.report("detail_picture_click");
                    // Each link of the URL chain is checked, so a picture without big-image info
                    // is not opened.
                    if (picture != null && picture.getUrl_info() != null && picture.getUrl_info().getBig() != null
                            && picture.getUrl_info().getBig().getUrl() != null) {
                        // The sticky event carries the URL in string slot 0 and the width and
                        // height in int slots 0 and 1.
                        EventBus.getDefault()
                                .postSticky(
                                        new IntentEvent().putString(0, picture.getUrl_info().getBig().getUrl())
                                                .putInt(0, picture.getPicture_width())
                                                .putInt(1, picture.getPicture_height()));
                        ActivityLauncher.startActivityByClass(view.getContext(), ImageZoomActivity.class);
                    }
                } else if (id == R.id.commentLayout) {
                    StatReporter.report("detail_comment_click");
                    // 显示键盘
                    if (!mActivity.mKeyBoardShown) {
                        ViewBean.postSoftInput(mActivity.mInput, true, 0);
                        // Scrolls to the last row before the footers: an adapter count of 12 with
                        // 1 footer gives position 10.
                        int selectPosition = mActivity.mListView.getAdapter().getCount() - 1
                                - mActivity.mListView.getFooterViewsCount();
                        mActivity.setSelectionBottomDelayed(selectPosition, true);
                    } else {
                        mActivity.hideReply();
                        ViewBean.postSoftInput(mActivity.mInput, false, 0);
                    }
                } else if (mActivity.mHeaderClickListener != null) {
                    // 选中头中的某一项了，把这个信息透露给外界去响应
                    mActivity.mHeaderClickListener.onItemClick(parent, view, position, id);
                }
            }

        } else if (mActivity.mList != null && !mActivity.mList.isEmpty()) {

            // item 项被点击
            int currentIndex = position - headNum;
            final Comment comment = CollectionUtils.getOrNull(mActivity.mList, currentIndex);

            // A null comment, as `getOrNull` may return for an index it cannot serve, makes the
            // tap do nothing.
            if (comment != null) {
                if (id == R.id.name) {
                    // String slot 100 carries the user sign to the personal center screen, which
                    // is launched from the application context.
                    EventBus.getDefault().postSticky(new IntentEvent().putString(100, comment.getUser_sign()));
                    ActivityLauncher.startActivityByClass(mActivity.getApplicationContext(),
                            PersonalCenterActivity.class);
                } else if (id == R.id.reply_name) {
                    // The replied-to user's page opens only when the comment has extend info and a
                    // non-empty reply sign.
                    if (comment.getExtend_info() != null
                            && !TextUtils.isEmpty(comment.getExtend_info().getReply_user_sign())) {
                        EventBus.getDefault().postSticky(
                                new IntentEvent().putString(100, comment.getExtend_info().getReply_user_sign()));
                        ActivityLauncher.startActivityByClass(mActivity.getApplicationContext(),
                                PersonalCenterActivity.class);
                    }
                } else {

                    // A null `mReplyUserSign` means no reply is in progress, so the tap starts a
                    // reply to this comment's author; otherwise the same tap cancels it and hides
                    // the keyboard.
                    if (mActivity.mReplyUserSign == null) {
                        mActivity.showReply(comment.getUser_name(), comment.getUser_sign());
                        ViewBean.postSoftInput(mActivity.mInput, true, 0);
                        mActivity.setSelectionBottomDelayed(headNum + currentIndex, !mActivity.mKeyBoardShown);
                    } else {
                        mActivity.hideReply();
                        ViewBean.postSoftInput(mActivity.mInput, false, 0);
                    }
                }
            }
        }
    }
}
