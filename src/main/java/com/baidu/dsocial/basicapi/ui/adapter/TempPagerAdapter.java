/*
 * Pager adapter over a fixed list of fragments that already exist, one page per fragment in list
 * order, using the parent fragment's child manager or the activity's support manager.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TempPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mTabs = new ArrayList<Fragment>();

    public TempPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment.getChildFragmentManager());
        mTabs.addAll(fragments);
    }

    public TempPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager());
        mTabs.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its manager holds no fragment for the page,
        // so each instance is handed over once and then reattached by the manager.
        return mTabs.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }
}
