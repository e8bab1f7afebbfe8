/*
 * Binds one Comment into the adapter_comment layout through the holder kept in the view's tag. The
 * reply label and the replied-to name are shown or hidden together, based on the comment's extend
 * info.
 */
package com.baidu.dsocial.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.home.Comment;

/**
 * Row for one comment under a picture: the commenter, the replied-to user for a reply, and the
 * text. Taps on either name report that view's id to the list's listener.
 */
public class CommentItem extends AdapterItem {
    Comment comment;

    public CommentItem(Comment comment) {
        this.comment = comment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_comment;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.name.setText(comment.getUser_name());
        holder.name.setOnClickListener(getOnItemClickListener());
        // A reply needs extend info and a non-empty reply user name; a null extend info or an
        // empty name counts as a plain comment.
        boolean isReply = comment.getExtend_info() != null
                && !TextUtils.isEmpty(comment.getExtend_info().getReply_user_name());
        // Both visibilities are set on every bind, either way, so a view reused from a reply row
        // does not keep showing the reply label and name.
        holder.reply.setVisibility(isReply ? View.VISIBLE : View.GONE);
        holder.reply_name.setVisibility(isReply ? View.VISIBLE : View.GONE);
        if (isReply) {
            holder.reply_name.setText(comment.getExtend_info().getReply_user_name());
            holder.reply_name.setOnClickListener(getOnItemClickListener());
        }
        holder.content.setText(comment.getComment_content());
    }

    public static class ViewHolder {
        TextView name;
        TextView reply;
        TextView reply_name;
        TextView content;
    }
}
