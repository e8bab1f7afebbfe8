/*
 * The user's own personal center, built on PersonalCenterFragment. init adds three child tabs
 * (photos, collections and followed users) and wires the settings and profile taps. getData loads
 * pages 0 and 1 and the attention page, and a RefreshPersonalCenterData event refreshes pictures
 * through ListLoader. mUseCache is saved and restored across recreation and starts true, so only
 * the first getData after creation reads the cache. On restore, child fragments left from before
 * are removed from the child FragmentManager before the parent builds its view.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.RefreshPersonalCenterData;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import java.util.List;

public class MyPersonalCenterFragment extends PersonalCenterFragment {

    private static final String USECACHE = "useCache";
	private static final String TAGS = "tags";
    PersonalPhotoFragment photo;
    PersonalCollectionFragment collection;
    PersonalAttentionFragment attention;
    FragmentManager fm;
    private boolean mUseCache = true;

    /**
     * 生命周期使用
     */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
            // Restores the flag, so a recreated fragment that has already loaded once does not
            // read from cache again.
            mUseCache = savedInstanceState.getBoolean(USECACHE);
            //移除多余的子fragment
            fm = getChildFragmentManager();
            List<Fragment> curFragments = fm.getFragments();
            // Sized for the three child tabs that init creates.
            Fragment[] fragments = new Fragment[3];
            if (!CollectionUtils.isEmpty(curFragments)) {
                curFragments.toArray(fragments);
                ViewBean.removeFragments(fm, fragments);
            }
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
    /**
     * 初始化内容
     */
    @Override
	public void init() {
    	userType = UserType.MY;
    	// tabIds order matches the order children are added to mlist: photo, collection,
    	// attention.
    	tabIds = new Integer[]{R.id.tab_personal_my_photo, R.id.tab_personal_my_collection, R.id.tab_personal_my_attention};
        //子fragment初始化
        photo = new PersonalPhotoFragment();
        mlist.add(photo);
        collection = new PersonalCollectionFragment();
        mlist.add(collection);
        attention = new PersonalAttentionFragment();
        mlist.add(attention);
        //设置按钮
        mSetting.setOnClickListener(new SettingClickListener(this));
        
        //个人中心是否是我的，公用
        if (TextUtils.isEmpty(mUserSign)) {
        	mSetting.setVisibility(View.VISIBLE);
        	back.setVisibility(View.GONE);
        } else {
        	//个人中心非我的是，只有返回键
        	mSetting.setVisibility(View.GONE);
        	back.setVisibility(View.VISIBLE);
        }
        mName.setOnClickListener(new PersonalSettingClickListener(this));
        mPhoto.setOnClickListener(new PersonalSettingClickListener(this));
	}
    /**
     * 获取前三页的数据
     */
    @Override
    public void getData(boolean fromCache) {
        //前两页
        getPictureData(0, mUseCache, true);
        getPictureData(1, mUseCache, true);
        //获取关注的页
        getAttentionData(mUseCache, true);
        mUseCache = false;
    }
    
    /**
     * 刷新数据
     * @param event
     */
    public void onEventMainThread(RefreshPersonalCenterData event) {
        // Refreshes through mRefresh under the user pictures path, with false as the third
        // argument.
        ListLoader.refreshFromCache(mRefresh, "/medpic/users/pictures/get", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after the parent saves its own state, under USECACHE, where onCreateView reads
        // it back.
        outState.putBoolean(USECACHE, mUseCache);
    }
}
