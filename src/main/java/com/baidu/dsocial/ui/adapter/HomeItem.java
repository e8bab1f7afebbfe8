/*
 * Binds one Picture to a home feed row: a big image sized to the screen width, the author name, a
 * description that is built once and cached, up to two tag labels, and like, comment and favorite
 * counters with their selected states. The same item click listener from the base item receives
 * taps on the row, image, name, tags, counter layouts and more button. All binding happens in
 * initView, and only when the picture carries url info.
 */
package com.baidu.dsocial.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CountFormatter;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.image.CountInfo;
import com.baidu.dsocial.model.image.ImageInfo;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.image.RelationStatus;
import com.baidu.dsocial.model.image.UrlInfo;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeItem extends AdapterItem {
    /**
     * When true, the cached description is cut to three lines. It is read only while the cache is
     * built, so a change after the first initView has no effect.
     */
    public boolean isLinesLimit = true;

    /**
     * Author name followed by a full-width colon; stays null when the picture has no user info.
     */
    private String mRealName;
    /**
     * Description cached after the first bind, so measuring and ellipsizing run once per item
     * rather than on every scroll.
     */
    private String mRealContent;

    private Picture mPicture;

    public HomeItem(Picture picture) {
        super();
        mPicture = picture;
        if (picture.getUser_info() != null) {
            mRealName = picture.getUser_info().getUser_name() + "\uff1a";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_tab_home_list_blog;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView(int position, View v, AbsListView l) {
        Context context = v.getContext();
        // The view's tag must hold this class's ViewHolder, as getHolder() declares; any other tag
        // fails the cast.
        ViewHolder holder = (ViewHolder) v.getTag();
        v.setOnClickListener(getOnItemClickListener());

        UrlInfo cdnInfo = mPicture.getUrl_info();
        CountInfo countInfo = mPicture.getCount_info();
        RelationStatus relationStatus = mPicture.getRelation_status();
        List<Tag> tagList = mPicture.getTag_list();

        if (cdnInfo != null) {
            ImageInfo imageInfo = cdnInfo.getBig();
            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                RelativeLayout.LayoutParams imagePadding = (RelativeLayout.LayoutParams) holder.image
                        .getLayoutParams();
                // Width is the screen width minus the image's left and right margins, and height
                // divides it by the ratio, so the ratio is width over height. Example: a 1080 px
                // screen with 20 px margins gives 1040 wide, and a ratio of 1.3 gives 800 high,
                // truncated to int.
                int imageWidth = DimenBean.getScreenWidth(context)
                        - imagePadding.leftMargin - imagePadding.rightMargin;
                int imageHeight = (int) (imageWidth / imageInfo.getRatio());

                ImageLoader.loadImage(holder.image, imageInfo.getUrl(),
                        imageWidth, imageHeight, imageInfo.getRatio(),
                        ScaleType.FIT_XY);
            }

            holder.image.setOnClickListener(getOnItemClickListener());
            if (mRealContent == null) {
                // The cached text starts with a run built from the measured width of the name text
                // in the name view, and the picture description is appended after it.
                mRealContent = ViewBean.getSpaceString(
                        ViewBean.measureTextWidth(holder.name, mRealName),
                        holder.content).append(mPicture.getPicture_desc())
                        .toString();

                if (isLinesLimit) {
                    // Available width is the screen less 13 dp on each side. On a 1080 px screen
                    // at 3x density that is 1080 - 2*39 = 1002 px for at most three lines.
                    int width = DimenBean.getScreenWidth(context)
                            - DimenBean.dpToPx(context, 13.0F) * 2;
                    mRealContent = ViewBean.ellipsizeText(mRealContent,
                            holder.content, width, 3);
                }
            }

            holder.name.setText(mRealName);
            holder.name.setOnClickListener(getOnItemClickListener());

            holder.content.setText(mRealContent);

            // The first tag, when present and non-null, fills the group label. Otherwise the label
            // is hidden, so a recycled row shows no stale tag. The second tag feeds the department
            // label by the same rule.
            if (tagList != null && tagList.size() > 0
                    && tagList.get(0) != null) {
                holder.group.setText(tagList.get(0).getTag_name());
                holder.group.setOnClickListener(getOnItemClickListener());
                holder.group.setVisibility(View.VISIBLE);
            } else {
                holder.group.setVisibility(View.GONE);
            }

            if (tagList != null && tagList.size() > 1
                    && tagList.get(1) != null) {
                holder.depart.setText(tagList.get(1).getTag_name());
                holder.depart.setOnClickListener(getOnItemClickListener());
                holder.depart.setVisibility(View.VISIBLE);
            } else {
                holder.depart.setVisibility(View.GONE);
            }

            // Minimum widths are set only when firstTimeInit() is true, each from the width of its
            // label string measured with goodCnt, so a short count never makes a counter narrower
            // than that width.
            if (firstTimeInit()) {
                holder.goodCnt.setMinimumWidth((int) ViewBean
                        .measureTextWidth(holder.goodCnt,
                                context.getString(R.string.detail_good)));
                holder.commentCnt.setMinimumWidth((int) ViewBean
                        .measureTextWidth(holder.goodCnt,
                                context.getString(R.string.detail_comment)));
                holder.favorCnt.setMinimumWidth((int) ViewBean
                        .measureTextWidth(holder.goodCnt,
                                context.getString(R.string.detail_favor)));
            }

            // Selected states change only when relation status is present; the text and the icon
            // of each counter share one flag.
            if (relationStatus != null) {
                boolean isGood = relationStatus.getIs_like();
                holder.goodCnt.setSelected(isGood);
                holder.goodImg.setSelected(isGood);

                boolean isComment = relationStatus.getIs_comment();
                holder.commentCnt.setSelected(isComment);
                holder.commentImg.setSelected(isComment);

                boolean isFavor = relationStatus.getIs_fav();
                holder.favorCnt.setSelected(isFavor);
                holder.favorImg.setSelected(isFavor);
            }

            // Each counter shows the formatted count when it is above zero and the plain label
            // otherwise; for example, zero likes shows the detail_good string.
            holder.goodCnt
                    .setText(countInfo != null && countInfo.getLike_num() > 0 ? CountFormatter.formatCount(countInfo
                            .getLike_num()) : context
                            .getString(R.string.detail_good));
            holder.goodLayout.setOnClickListener(getOnItemClickListener());

            holder.commentCnt
                    .setText(countInfo != null
                            && countInfo.getComment_num() > 0 ? CountFormatter
                            .formatCount(countInfo.getComment_num()) : context
                            .getString(R.string.detail_comment));
            holder.commentLayout.setOnClickListener(getOnItemClickListener());

            holder.favorCnt
                    .setText(countInfo != null && countInfo.getFav_num() > 0 ? CountFormatter
                            .formatCount(countInfo.getFav_num()) : context
                            .getString(R.string.detail_favor));
            holder.favorLayout.setOnClickListener(getOnItemClickListener());

            holder.more.setOnClickListener(getOnItemClickListener());
        }
    }

    public static class ViewHolder {
        View top_divider;
        SimpleDraweeView image;

        TextView name;
        TextView content;

        TextView group;
        TextView depart;

        TextView more;

        ViewGroup goodLayout;
        ViewGroup commentLayout;
        ViewGroup favorLayout;

        TextView goodImg;
        TextView commentImg;
        TextView favorImg;

        TextView goodCnt;
        TextView commentCnt;
        TextView favorCnt;
    }
}
