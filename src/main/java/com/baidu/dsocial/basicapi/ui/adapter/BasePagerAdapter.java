/*
 * Builds a state-saving fragment pager from a list of fragment classes, one page per class in list
 * order. getItem creates each page lazily through ClassInstantiator and caches it in mTabs. It
 * also hands the page the optional per-position Bundle from setArgs, stamped with its position and
 * the page count. destroyItem clears the cached slot so a later getItem builds a new instance, and
 * getItemPosition makes every page count as changed. setArgs must run before a page is first
 * created for its bundle to reach that page.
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

/**
 * pager适配器,构建pager.
 */
public class BasePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * pos标志.
     */
    public final static String PAGER_POS = "pager_pos";
    /**
     * count标志.
     */
    public final static String PAGER_COUNT = "pager_count";

    private boolean mDebug;
    /**
     * mClzs fixes the page count; mTabs runs parallel to it, holding one cached fragment or null
     * per position.
     */
    private List<Class<? extends Fragment>> mClzs = new ArrayList<Class<? extends Fragment>>();
    private List<Fragment> mTabs = new ArrayList<Fragment>();
    private List<Bundle> mExtras = new ArrayList<Bundle>();

    /**
     * 初始化pager机制adapter.
     * 
     * @param act
     *            fragment activity
     * @param clzes
     *            class列表
     */
    public BasePagerAdapter(FragmentActivity act, List<Class<? extends Fragment>> clzes) {
        super(act.getSupportFragmentManager());
        mClzs.addAll(clzes);
        // mTabs is padded to the class count so getItem and destroyItem can get and set by
        // position without growing the list.
        CollectionUtils.padWithNull(mTabs, clzes.size());
    }

    /**
     * 初始化pager机制adapter.
     * 
     * @param frag
     *            fragment
     * @param clzes
     *            class列表
     */
    public BasePagerAdapter(Fragment frag, List<Class<? extends Fragment>> clzes) {
        super(frag.getChildFragmentManager());
        mClzs.addAll(clzes);
        CollectionUtils.padWithNull(mTabs, clzes.size());
    }

    /**
     * 设置debug.
     * 
     * @param debug
     *            是否输出创建和销毁日志
     * @return this
     */
    public BasePagerAdapter setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public BasePagerAdapter setArgs(List<Bundle> args) {
        mExtras.clear();
        // Bundles are matched to pages by index, and these same Bundle objects are later written
        // into and set as fragment arguments.
        mExtras.addAll(args);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = mTabs.get(position);
        if (frag == null) {
            frag = ClassInstantiator.instantiate(mClzs.get(position));
            mTabs.set(position, frag);
            if (mDebug)
                Logger.logDebug(this, "create - " + position + " hash - " + frag.hashCode());
            // 设置扩展参数
            Bundle args = CollectionUtils.getOrNull(mExtras, position);
            // A null result leaves that page without arguments.
            if (args != null) {
                args.putInt(PAGER_POS, position);
                // For three pages, the second page gets pager_pos 1 and pager_count 3.
                args.putInt(PAGER_COUNT, getCount());
                frag.setArguments(args);
            }
        }
        return frag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot before the superclass removes the fragment means the next getItem for
        // this position instantiates a fresh one and reapplies its arguments.
        mTabs.set(position, null);
        if (mDebug)
            Logger.logDebug(this, "destroy - " + position + " hash - " + ((Fragment) object).hashCode());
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

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and rebuild all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
