package com.baidu.dsocial.ui.fragment;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

/**
 * 他人个人中心
 */
public class OtherPersonalCenterFragment extends PersonalCenterFragment {

    @Override
    public void init() {
        userType = UserType.OTHER;
        // 标记用户为他人用户,用户个人中心公用 fragment
        EventBus.getDefault().postSticky(new IntentEvent().putBoolean(0, true));

        // This user has two tabs, so attention sits at index 1. getAttentionData and getListViewId both
        // rely on that index for UserType.OTHER.
        tabIds = new Integer[]{R.id.tab_personal_my_photo, R.id.tab_personal_my_attention};
        mlist.add(new PersonalPhotoFragment(true));
        ViewBean.setVisibleOrGone(findViewById(R.id.tab_personal_my_collection), false);
        mlist.add(new PersonalAttentionFragment());
        mSetting.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData(boolean fromCache) {

        getPictureData(0);
        getAttentionData();
    }

}
