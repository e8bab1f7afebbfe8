/*
 * Pager adapter that creates its fragments lazily from a list of classes, one page per class, and
 * caches each fragment by position until the pager destroys it. mTabs is sized to the class count
 * with null slots; getItem fills an empty slot and destroyItem empties it again, so the next
 * getItem for that page makes a new instance. Argument bundles given to setArgs are matched by
 * position and get the page index and page count written into them before they are attached.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.baidu.dsocial.basicapi.collection.ClassInstantiator;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Class<? extends Fragment>> mClzs = new ArrayList<Class<? extends Fragment>>();
    private List<Fragment> mTabs = new ArrayList<Fragment>();
    private List<Bundle> mExtras = new ArrayList<Bundle>();
    private boolean mDebug;
    public static final String PAGER_POS = "pager_pos";
    public static final String PAGER_COUNT = "pager_count";

    /**
     * A hosting fragment uses its child fragment manager, so pages belong to that fragment rather
     * than to the activity.
     */
    public BaseFragmentPagerAdapter(Fragment fragment,
            List<Class<? extends Fragment>> clzs) {
        super(fragment.getChildFragmentManager());
        mClzs.addAll(clzs);
        CollectionUtils.padWithNull(mTabs, clzs.size());
    }

    public BaseFragmentPagerAdapter(FragmentActivity activity,
            List<Class<? extends Fragment>> clzs) {
        super(activity.getSupportFragmentManager());
        mClzs.addAll(clzs);
        CollectionUtils.padWithNull(mTabs, clzs.size());
    }

    public BaseFragmentPagerAdapter setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /**
     * The stored bundles are the caller's own objects, and PAGER_POS and PAGER_COUNT are later
     * written into them; they only reach pages created after this call.
     */
    public BaseFragmentPagerAdapter setArgs(List<Bundle> args) {
        mExtras.clear();
        mExtras.addAll(args);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mTabs.get(position);
        if (fragment == null) {
            fragment = ClassInstantiator.instantiate(mClzs.get(position));
            mTabs.set(position, fragment);

            if (mDebug) {
                Logger.logDebug(this, "create - " + position + " hash - "
                        + fragment.hashCode());
            }

            // When no bundle is found for this position the fragment gets no arguments at all, so
            // it won't see PAGER_POS or PAGER_COUNT either.
            Bundle args = CollectionUtils.getOrNull(mExtras, position);
            if (args != null) {
                args.putInt(PAGER_POS, position);
                args.putInt(PAGER_COUNT, getCount());
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 先移除，并且根据需求设置成null
        mTabs.set(position, null);

        if (mDebug) {
            Logger.logDebug(this,
                    "destroy - " + position + " hash - " + ((Fragment) object).hashCode());
        }

        // 再执行正常的移除
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return mClzs.size();
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of keeping the
     * current fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
