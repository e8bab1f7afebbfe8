/*
 * Builds the placeholder shown when a list has no data or fails to load. getType maps a request
 * path to a Type, and createView turns a Type into the layout_data_exception view with an image, a
 * text and an optional button. Only FEED_EMPTY gets a button, which posts a CheckFoundTabEvent
 * through FoundTabClickListener.
 */
package com.baidu.dsocial.ui.factory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;

public class ExceptViewFactory {
    /**
     * getType never returns DATA_ERROR, so that state is reached only by passing it to createView
     * directly.
     */
    public static enum Type {
        NO_DATA,
        DATA_ERROR,
        FEED_EMPTY,
        COMMENT_EMTPY,
        PHOTO_EMPTY,
        ATTENTION_EMPTY,
        COLLECTION_EMPTY,
        MESSAGE_EMPTY,
        NOTICE_EMPTY,
    }

    /**
     * Paths must match exactly, so a full URL or one with a query string falls through to NO_DATA;
     * url must not be null. For example, "/medpic/pictures/get" and
     * "/medpic/pictures/comments/get" both give COMMENT_EMTPY.
     */
    public static Type getType(String url) {
        Type type;
        if (url.equals("/medpic/users/feed/get")) {
            // 关注动态
            type = Type.FEED_EMPTY;
        } else if (url.equals("/medpic/pictures/get") || url.equals("/medpic/pictures/comments/get")) {
            // 单张图片的评论
            type = Type.COMMENT_EMTPY;
        } else if (url.equals("/medpic/users/pictures/get")) {
            // 个人图片列表
            type = Type.PHOTO_EMPTY;
        } else if (url.equals("/medpic/users/favorite/pictures/get")) {
            // 我收藏的
            type = Type.COLLECTION_EMPTY;
        } else if (url.equals("/medpic/users/follow/tags/get")) {
            // 关注的标签
            type = Type.ATTENTION_EMPTY;
        } else if (url.equals("/medpic/users/messages/get")) {
            // 消息
            type = Type.MESSAGE_EMPTY;
        } else if (url.equals("/medpic/notices/get")) {
            // 最新公告
            type = Type.NOTICE_EMPTY;
        } else {
            // Any unlisted path lands here.
            type = Type.NO_DATA;
        }
        return type;
    }

    public static View createView(Context context, Type type) {
        // Checked up front because a null type would otherwise fail every == test and silently
        // fall through to the NO_DATA branch.
        if (type == null) {
            throw new NullPointerException("Type is null");
        }
        String desc;
        int imageId;
        View.OnClickListener listener;
        if (Type.DATA_ERROR == type) {
            desc = context.getString(R.string.data_exception_data_error);
            imageId = R.drawable.data_error;
            listener = null;
        } else if (Type.FEED_EMPTY == type) {
            desc = context.getString(R.string.data_exception_feed);
            imageId = R.drawable.data_no_feed;
            listener = new FoundTabClickListener();
        } else if (Type.COMMENT_EMTPY == type) {
            desc = context.getString(R.string.data_exception_comment);
            // Zero means no image; the check below then hides the image view for the comment case.
            imageId = 0;
            listener = null;
        } else if (Type.PHOTO_EMPTY == type) {
            desc = context.getString(R.string.data_exception_photo);
            imageId = R.drawable.data_no_photo;
            listener = null;
        } else if (Type.COLLECTION_EMPTY == type) {
            desc = context.getString(R.string.data_exception_collection);
            imageId = R.drawable.data_no_collection;
            listener = null;
        } else if (Type.ATTENTION_EMPTY == type) {
            desc = context.getString(R.string.data_exception_attention);
            imageId = R.drawable.data_no_attention;
            listener = null;
        } else if (Type.MESSAGE_EMPTY == type) {
            desc = context.getString(R.string.data_exception_message);
            imageId = R.drawable.data_no_message;
            listener = null;
        } else if (Type.NOTICE_EMPTY == type) {
            desc = context.getString(R.string.data_exception_notice);
            // Reuses the message image.
            imageId = R.drawable.data_no_message;
            listener = null;
        } else {
            desc = context.getString(R.string.data_exception_no_data);
            imageId = R.drawable.data_no_data;
            listener = null;
        }

        // Inflated without a parent, so the caller must attach it to a container.
        View root = View.inflate(context, R.layout.layout_data_exception, null);
        ImageView imageView = (ImageView) root.findViewById(R.id.data_exception_image);
        TextView descView = (TextView) root.findViewById(R.id.data_exception_desc);
        TextView button = (TextView) root.findViewById(R.id.data_exception_button);
        if (imageId != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);            
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (desc != null) {
            descView.setText(desc);
        }
        // The button shows only when a listener was set, which happens for FEED_EMPTY alone.
        if (listener != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        } else {
            button.setVisibility(View.GONE);
        }
        
        return root;
    }
}
