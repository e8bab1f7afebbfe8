/*
 * Binds one Picture to a half-screen-wide cell that shows its big image and the user's name. The
 * first two positions get extra top padding.
 */
package com.baidu.dsocial.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotPicItem extends AdapterItem {

    Picture hotpic;
    public HotPicItem(Picture picture) {
        super();
        hotpic = picture;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_prelogin;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }


    @Override
    public void initView(int position, View v, AbsListView l) {
        Context context = v.getContext();
        ViewHolder holder = (ViewHolder) v.getTag();

        int topPadding;
        // Positions 0 and 1 get 7 dp of top padding and the rest get 0. The value is set on every
        // bind, so a recycled view does not keep the wrong padding.
        if (position <= 1)
            topPadding = DimenBean.dpToPx(context, 7.0F);
        else
            topPadding = 0;
        
        DimenBean.setPaddingSafe(v, -10, topPadding, -10, -10);

        
        int spacing = DimenBean.dpToPx(context, 17.0F);
        // 17 dp is taken off the screen width before halving. At 3x density on a 1080 px screen
        // that is (1080 - 51) / 2 = 514 px by integer division. Height is that width divided by
        // the width-over-height ratio.
        int imageWidth = (DimenBean.getScreenWidth(context) - spacing)/2;
        int imageHeight = (int) (imageWidth / hotpic.getUrl_info().getBig().getRatio());
            ImageLoader.loadImage(holder.prelogin_img, hotpic.getUrl_info().getBig().getUrl(),
                    imageWidth, imageHeight, hotpic.getUrl_info().getBig().getRatio(), ScaleType.CENTER_INSIDE);
        holder.prelogin_name.setText(hotpic.getUser_info().getUser_name());  
    }

    public static class ViewHolder {
        SimpleDraweeView prelogin_img;
        TextView prelogin_name;
    }
}
