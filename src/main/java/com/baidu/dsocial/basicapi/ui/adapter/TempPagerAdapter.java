package com.baidu.dsocial.basicapi.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fragments the caller has already created. getItem returns those same instances; the
 * fragment manager asks only when it holds none for a position.
 */
public class TempPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mTabs = new ArrayList<Fragment>();

    public TempPagerAdapter(Fragment tab, List<Fragment> clzs) {
        super(tab.getChildFragmentManager());
        mTabs.addAll(clzs);
    }

    public TempPagerAdapter(FragmentActivity tab, List<Fragment> clzs) {
        super(tab.getSupportFragmentManager());
        mTabs.addAll(clzs);
    }

    @Override
    public Fragment getItem(int position) {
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
