/*
 * Binds one list row of up to three photo thumbnails from a Pictures object into a recycled row
 * view. initView expects the row view's tag to hold a ViewHolder, the class getHolder names, and
 * reads its views from it. It sizes the line view, shows or hides the second and third slots by
 * list size, loads each picture's small URL through ImageLoader, and attaches the item's click and
 * long-click listeners. ImageClickListener posts a sticky DetailIntent carrying a string and then
 * starts DetailActivity.
 */
package com.baidu.dsocial.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.activity.DetailActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 图像的处理，每排显示了3个
 * 
 */
public class PictureItem extends AdapterItem {

    /**
     * Photos for this row; may be null, in which case initView only sizes the line view and leaves
     * the images and listeners as the recycled view had them.
     */
    private Pictures images;

    public PictureItem(Pictures images) {
        this.images = images;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_tab_personal_photo;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View parentView, AbsListView parent) {
        // The tag must hold an instance of ViewHolder, the class getHolder returns.
        ViewHolder holder = (ViewHolder)parentView.getTag();
        Context context = parentView.getContext();
        // The line view gets 10 dp for position 0 and 5 dp for every later row, with -10 passed
        // unchanged as the other size argument.
        if (position == 0) {
            DimenBean.setLayoutSize(holder.fragmentPhotoLine, -10, DimenBean.dpToPx(context, 10));
        } else {
            DimenBean.setLayoutSize(holder.fragmentPhotoLine, -10, DimenBean.dpToPx(context, 5));
        }

        if (images != null) {
            // Only sizes 1, 2 and 3 are handled; with 0 or more than 3 pictures no image is loaded
            // and slot visibility stays as it was in the recycled view.
            switch (images.getList().size()) {
                case 1:
                    // INVISIBLE rather than GONE keeps the hidden slots' space in the layout.
                    holder.fragmentPhotoImg3.setVisibility(View.INVISIBLE);
                    holder.fragmentPhotoImg2.setVisibility(View.INVISIBLE);
                    // With one or two pictures, width and height 0 are passed; only the
                    // three-picture case passes a computed size.
                    ImageLoader.loadImage(holder.fragmentPhotoImg1, images.getList().get(0).getUrl_info().getSmall().getUrl(), 0, 0, 1f, ScalingUtils.ScaleType.FIT_XY);
                    break;
                case 2:
                    holder.fragmentPhotoImg3.setVisibility(View.INVISIBLE);
                    holder.fragmentPhotoImg2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.fragmentPhotoImg1, images.getList().get(0).getUrl_info().getSmall().getUrl(), 0, 0, 1f, ScalingUtils.ScaleType.FIT_XY);
                    ImageLoader.loadImage(holder.fragmentPhotoImg2, images.getList().get(1).getUrl_info().getSmall().getUrl(), 0, 0, 1f, ScalingUtils.ScaleType.FIT_XY);
                    break;
                case 3:
                    holder.fragmentPhotoImg3.setVisibility(View.VISIBLE);
                    holder.fragmentPhotoImg2.setVisibility(View.VISIBLE);
                    // Screen width minus two 10 dp and two 5 dp gaps; if dpToPx gives 30 and 15
                    // px, a 1080 px screen yields 1080 - 60 - 30 = 990, used as both width and
                    // height for each of the three images.
                    int imageWidth = DimenBean.getScreenWidth(context) - (DimenBean.dpToPx(context, 10) * 2) - (DimenBean.dpToPx(context, 5) * 2);
                    ImageLoader.loadImage(holder.fragmentPhotoImg1, images.getList().get(0).getUrl_info().getSmall().getUrl(), imageWidth, imageWidth, 1f, ScalingUtils.ScaleType.FIT_XY);
                    ImageLoader.loadImage(holder.fragmentPhotoImg2, images.getList().get(1).getUrl_info().getSmall().getUrl(), imageWidth, imageWidth, 1f, ScalingUtils.ScaleType.FIT_XY);
                    ImageLoader.loadImage(holder.fragmentPhotoImg3, images.getList().get(2).getUrl_info().getSmall().getUrl(), imageWidth, imageWidth, 1f, ScalingUtils.ScaleType.FIT_XY);
                    break;
            }

            // Slot 1 gets listeners whenever images is non-null, even for an empty list; slots 2
            // and 3 only when the list has at least that many entries.
            holder.fragmentPhotoImg1.setOnClickListener(getOnItemClickListener());
            holder.fragmentPhotoImg1.setOnLongClickListener(getOnItemLongClickListener());
            if (images.getList().size() >= 2) {
                holder.fragmentPhotoImg2.setOnClickListener(getOnItemClickListener());
                holder.fragmentPhotoImg2.setOnLongClickListener(getOnItemLongClickListener());
            }
            if (images.getList().size() >= 3) {
                holder.fragmentPhotoImg3.setOnClickListener(getOnItemClickListener());
                holder.fragmentPhotoImg3.setOnLongClickListener(getOnItemLongClickListener());
            }
        }

    }

    /**
     * Returns the Pictures this row was built with, possibly null.
     */
    public Pictures getImages() {
        return images;
    }

    /**
     * Holds the row's views; initView reads it back from the row view's tag.
     */
    public static class ViewHolder {
        View fragmentPhotoLine;
        SimpleDraweeView fragmentPhotoImg3;
        SimpleDraweeView fragmentPhotoImg2;
        SimpleDraweeView fragmentPhotoImg1;
    }

    /**
     * On click, posts a sticky DetailIntent with sign stored at key 0, then starts DetailActivity
     * from the clicked view's context.
     */
    static class ImageClickListener implements View.OnClickListener {

        final PictureItem item;
        private String sign;

        public ImageClickListener(PictureItem item, String sign) {
            this.item = item;
            this.sign = sign;
        }

        @Override
        public void onClick(View v) {
            // Posting sticky before the launch keeps the event available to a subscriber that
            // registers after the activity starts.
            EventBus.getDefault().postSticky(new DetailIntent().putString(0, sign));
            ActivityLauncher.startActivityByClass(v.getContext(), DetailActivity.class);
        }
    }
}
