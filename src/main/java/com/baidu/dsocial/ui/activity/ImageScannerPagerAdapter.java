/*
 * Supplies a fixed number of image pages to the scanner pager. Each page inflates the image_item
 * layout, loads one image into its PhotoDraweeView with fit-center scaling and attaches a listener
 * that resizes the view to the decoded image. The page key is the inflated view itself, added to
 * and removed from the container directly.
 */
package com.baidu.dsocial.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.view.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

class ImageScannerPagerAdapter extends PagerAdapter {

    final ImageScannerActivity activity;

    ImageScannerPagerAdapter(ImageScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is constant and does not depend on any data held by the activity.
        return 10;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent; PagerAdapter's contract is that instantiateItem adds the
        // page to the container itself, done by addView below.
        View view = View.inflate(activity.getApplicationContext(), R.layout.image_item, null);
        PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.image);
        // Every position loads the same image address.
        final String url = "http://img1.example/it/u=2783552916,508796275&fm=21&gp=0.jpg";
        ImageLoader.loadImage(photoView, url, ScaleType.FIT_CENTER, new ImageScannerImageListener(this, photoView));
        container.addView(view);
        // The returned key is the view itself, which is why isViewFromObject compares by identity
        // and destroyItem casts it back to View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged from the page listener recreates
        // all pages instead of keeping them.
        return POSITION_NONE;
    }
}
