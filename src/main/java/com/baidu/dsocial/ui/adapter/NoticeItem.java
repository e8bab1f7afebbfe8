/*
 * Binds one NoticeInfo to a notice list row: unread badge, publisher portrait, name, display time,
 * picture and content text. The badge appears only for a notice explicitly marked unread. Tapping
 * the portrait posts the publisher's sign as a sticky event, then opens the personal center
 * screen.
 */
package com.baidu.dsocial.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.dao.Notice;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.message.NoticeInfo;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.activity.PersonalCenterActivity;
import com.baidu.dsocial.ui.view.BadgeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class NoticeItem extends AdapterItem {
    private static final int APPRAISE = 1;
    private static final int COMMENT = 2;

    /**
     * Held as NoticeInfo and handed out by getNotice() as a Notice.
     */
    NoticeInfo mNotice;

    public NoticeItem(NoticeInfo notice) {
        super();
        mNotice = notice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_notice_item;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView(int position, View v, AbsListView l) {
        final Context context = v.getContext();
        ViewHolder holder = (ViewHolder) v.getTag();
        v.setOnClickListener(getOnItemClickListener());
        // A null is_read counts as read, so the badge shows only when the flag is exactly false.
        if (mNotice != null && mNotice.getIs_read() != null
                && !mNotice.getIs_read()) {
            holder.messageItemPhotoBadge.showBadge();
        } else {
            holder.messageItemPhotoBadge.hideBadge();
        }
        // Only the first row shows the divider and gets 10 dp of top padding; both branches set
        // them because rows are recycled.
        if (position == 0) {
            holder.top_divider.setVisibility(View.VISIBLE);
            DimenBean.setPaddingSafe(v, -10, DimenBean.dpToPx(context, 10.0F), -10,
                    -10);
        } else {
            holder.top_divider.setVisibility(View.GONE);
            DimenBean.setPaddingSafe(v, -10, 0, -10, -10);
        }
        // Without a portrait URL, the default portrait is set directly instead of loaded.
        if (!TextUtils.isEmpty(mNotice.getPublish_user_portrait())) {
            ImageLoader.loadImage(holder.messageItemPhoto,
                    mNotice.getPublish_user_portrait(), R.drawable.portrait,
                    ScalingUtils.ScaleType.CENTER_CROP, true,
                    R.drawable.portrait);
        } else {
            holder.messageItemPhoto.setImageResource(R.drawable.portrait);
        }
        if (!TextUtils.isEmpty(mNotice.getPublish_user_name())) {
            holder.messageItemName.setText(mNotice.getPublish_user_name());
        }
        if (!TextUtils.isEmpty(mNotice.getDisplay_time())) {
            holder.messageItemTime.setText(mNotice.getDisplay_time());
        }
        // An absent picture clears the image view, so a recycled row shows no earlier picture.
        // Name, time and content, by contrast, are left unchanged when empty.
        if (!TextUtils.isEmpty(mNotice.getNotice_picture())) {
            ImageLoader.loadImage(holder.messageItemImage,
                    mNotice.getNotice_picture(), 0, 0, 1.0f,
                    ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            holder.messageItemImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(mNotice.getNotice_content())) {
            holder.messageItemContent.setText(mNotice.getNotice_content());
        }
        holder.messageItemPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only a null sign stops the tap; an empty sign is still posted.
                if (mNotice == null || mNotice.getPublish_user_sign() == null) {
                    return;
                }

                // Key 100 carries the sign in a sticky event posted before the activity launches,
                // so EventBus already holds it when a later subscriber registers.
                EventBus.getDefault().postSticky(
                        new IntentEvent().putString(100,
                                mNotice.getPublish_user_sign()));
                ActivityLauncher.startActivityByClass(context,
                        PersonalCenterActivity.class);
            }
        });
    }

    public static class ViewHolder {
        View top_divider;

        SimpleDraweeView messageItemPhoto;
        BadgeView messageItemPhotoBadge;
        SimpleDraweeView messageItemImage;
        TextView messageItemName;
        TextView messageItemContent;
        TextView messageItemTime;
    }

    /**
     * Returns the same object the row binds.
     */
    public Notice getNotice() {
        return mNotice;
    }

}
