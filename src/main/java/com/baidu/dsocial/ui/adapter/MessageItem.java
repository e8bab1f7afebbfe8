/*
 * Binds one Message to a message list row: sender portrait with a default fallback, sender name,
 * content with an icon chosen by message type, display time and an optional picture. The first row
 * shows a top divider and extra top padding. Tapping the portrait posts the sender's sign as a
 * sticky event, then opens the personal center screen.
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
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.ViewBean.Direction;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.message.Message;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.activity.PersonalCenterActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class MessageItem extends AdapterItem {
    /**
     * Type codes compared with getMessage_type(); only APPRAISE and COMMENT choose an icon for the
     * content.
     */
    private static final int APPRAISE = 0x01;
    private static final int COMMENT = 0x02;
    private static final int COMMENT_DELETE = 0x03;
    private static final int PIC_DELETE = 0x04;

    Message mMessage;

    public MessageItem(Message message) {
        super();
        mMessage = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_message_item;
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
        // Divider and padding are set in both branches because rows are recycled; position 0 gets
        // 10 dp of top padding, every other position gets 0.
        if (position == 0) {
            holder.top_divider.setVisibility(View.VISIBLE);
            DimenBean.setPaddingSafe(v, -10, DimenBean.dpToPx(context, 10.0F), -10,
                    -10);
        } else {
            holder.top_divider.setVisibility(View.GONE);
            DimenBean.setPaddingSafe(v, -10, 0, -10, -10);
        }

        // An empty portrait URL sets the default portrait directly instead of loading it, so no
        // earlier image remains.
        if (!TextUtils.isEmpty(mMessage.getAction_user_portrait())) {
            ImageLoader.loadImage(holder.messageItemPhoto,
                    mMessage.getAction_user_portrait(),
                    R.drawable.portrait, ScalingUtils.ScaleType.CENTER_CROP,
                    true, R.drawable.portrait);
        } else {
            holder.messageItemPhoto
                    .setImageResource(R.drawable.portrait);
        }
        // Name and time are written only when non-empty, so an empty value leaves the text the
        // view already shows.
        if (!TextUtils.isEmpty(mMessage.getAction_user_name())) {
            holder.messageItemName.setText(mMessage.getAction_user_name());
        }
        if (mMessage.getMessage_type() == COMMENT) {
            ViewBean.setCompoundDrawableWithPadding(context,
                    holder.messageItemContent, R.drawable.message_comment, 7,
                    Direction.RIGHT);
        } else if (mMessage.getMessage_type() == APPRAISE) {
            ViewBean.setCompoundDrawableWithPadding(context,
                    holder.messageItemContent, R.drawable.message_appraise, 7,
                    Direction.RIGHT);
        } else {
            // Any other type, such as COMMENT_DELETE or PIC_DELETE, passes resource 0 and padding
            // 0 to the same helper.
            ViewBean.setCompoundDrawableWithPadding(context,
                    holder.messageItemContent, 0, 0, Direction.RIGHT);
        }
        holder.messageItemContent.setText(mMessage.getMessage_content());
        if (!TextUtils.isEmpty(mMessage.getDisplay_time())) {
            holder.messageItemTime.setText(mMessage.getDisplay_time());
        }
        if (!TextUtils.isEmpty(mMessage.getMessage_picture())) {
            // The loader gets width and height 0 with ratio 1. With no picture URL the drawable is
            // set to null, so a recycled row shows no earlier picture.
            ImageLoader.loadImage(holder.messageItemImage,
                    mMessage.getMessage_picture(), 0, 0, 1.0f,
                    ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            holder.messageItemImage.setImageDrawable(null);
        }
        
        holder.messageItemPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tap does nothing when there is no message or the sender sign is empty.
                if (mMessage == null || TextUtils.isEmpty(mMessage.getAction_user_sign())) {
                    return;
                }
                
                // The sign goes under key 100 in a sticky event posted before the activity starts.
                // EventBus keeps a sticky event, so subscribers that register after the post can
                // still read it.
                EventBus.getDefault().postSticky(
                        new IntentEvent().putString(100, mMessage.getAction_user_sign()));
                ActivityLauncher.startActivityByClass(context,
                        PersonalCenterActivity.class);
            }
        });
    }

    public static class ViewHolder {
        View top_divider;

        SimpleDraweeView messageItemPhoto;
        SimpleDraweeView messageItemImage;
        TextView messageItemName;
        TextView messageItemContent;
        TextView messageItemTime;
    }

}
