/*
 * Hosts a user's profile page: a header with portrait, name and counts sits above a ViewPager of
 * tab fragments, all inside one pull-to-refresh layout. initViews reads the user sign from a
 * sticky IntentEvent, lets the subclass fill mlist and tabIds, gives each tab the measured header
 * height, and builds the pager. Each tab posts its ListView, which onEventMainThread stores by
 * view id. Once every expected list has arrived, it installs the refresh handler and starts a
 * refresh. getPictureData and getAttentionData build a request for a tab's list and queue a
 * ListLoader through addRefreshTask. onResume reloads the user info.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.TempPagerAdapter;
import com.baidu.dsocial.basicapi.ui.view.TransformFrameLayout;
import com.baidu.dsocial.event.GetPersonalListViewEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心
 */
public abstract class PersonalCenterFragment extends EventFragment {

    RadioGroup mRadioGroup;//偏好标签
    ViewPager mViewPager;//图标浏览
    protected ImageView back;//back
    protected TempPagerAdapter mAdapter;
    /**
     * Pager pages in order. Page 0 holds the picture tab. The attention tab sits at index 1 for
     * UserType.OTHER and at index 2 otherwise.
     */
    protected List<Fragment> mlist = new ArrayList<>();
    protected Integer[] tabIds = null;
    protected ImageView mSetting;
    protected SimpleDraweeView mPhoto;//头像
    protected TextView mName;//名字
    private TextView mDepartAndPosition;//部门 职位
    private TextView mAppraiseNum;//赞
    private TextView mCollectionNum;//收藏
    protected UserType userType;
    /**
     * Stays empty unless the sticky IntentEvent carries a string at slot 100. It is sent as
     * user_sign only for UserType.OTHER.
     */
    protected String mUserSign = "";//用户签名
    TransformFrameLayout mHeader;//偏好区布局
    /**
     * Holds a negative value. calHeaderTransY never returns less than this, so the header moves up
     * by at most the inner header's measured height.
     */
    private int mMinHeaderTranslation;//偏好区高度

    /**
     * Callers that skip a load call refreshComplete on this so the pull indicator does not stay
     * open.
     */
    protected PtrSmoothLayout mRefresh;

    /**
     * Keyed by each tab list's view id and filled as tabs post GetPersonalListViewEvent.
     * getListViewId maps a pager index to one of these keys.
     */
    SparseArrayCompat<ListView> mListViewArray = new SparseArrayCompat<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personal_center);
    }

    @Override
    public void initViews() {
        mRefresh = (PtrSmoothLayout) findViewById(R.id.personal_center_refresh);
        mRadioGroup = (RadioGroup) findViewById(R.id.tab_personal_group);
        mSetting = (ImageView) findViewById(R.id.tab_personal_setting);
        mPhoto = (SimpleDraweeView) findViewById(R.id.tab_personal_photo);
        mName = (TextView) findViewById(R.id.tab_personal_name);
        mDepartAndPosition = (TextView) findViewById(R.id.tab_personal_depart_position);
        mAppraiseNum = (TextView) findViewById(R.id.tab_personal_appraise_num);
        mCollectionNum = (TextView) findViewById(R.id.tab_personal_collection_num);
        mHeader = (TransformFrameLayout) findViewById(R.id.header);
        View headerView = mHeader.findViewById(R.id.personal_center_header);
        back = (ImageView) findViewById(R.id.tab_personal_back);

        mRefresh.setHeaderView(ListStateViewFactory.createHeader(getContext()));

        // This height reaches every tab as "personal_height", so the spacer headers in their lists
        // match the page header.
        int transformHeight = ViewBean.measureHeight(mHeader);
        // Negated to serve as the lowest translation the header may take.
        mMinHeaderTranslation = -headerView.getMeasuredHeight();

        // Null when no IntentEvent is pending, which leaves mUserSign empty.
        IntentEvent e = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (e != null) {
            mUserSign = e.getString(100);
        }

        // init must fill mlist and tabIds before the arguments loop and the adapter below use them.
        init();

        //将高度传给各Fragment,使item在PersonalCenter主页面展开
        for (int i = 0; i < mlist.size(); i++) {
            // Each tab gets its own Bundle. Fragment.setArguments has to run before the tab is
            // added, which is why this happens before the adapter is built.
            Bundle bundle = new Bundle();
            bundle.putInt("personal_height", transformHeight);
            mlist.get(i).setArguments(bundle);
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Clears any adapter left from an earlier pass before the new one is set.
        mViewPager.setAdapter(null);
        // Keeps up to three pages alive on each side. With the two or three tabs that
        // getListViewId maps, every tab and its list stay created.
        mViewPager.setOffscreenPageLimit(3);
        mAdapter = new TempPagerAdapter(this,mlist);
        mViewPager.setAdapter(mAdapter);
        mViewPager.getViewTreeObserver().addOnPreDrawListener(new PersonalCenterPreDrawListener(this));

        mRadioGroup.setOnCheckedChangeListener(new PersonalCenterTabListener(this));

        back.setOnClickListener(new PersonalCenterFinishListener(this));

    }


    public abstract void init();


    public abstract void getData(final boolean fromCache);

    /**
     * 获取关注列表
     */
    public void getAttentionData() {
        getAttentionData(false, false);
    }

    /**
     * 获取偏好关注列表
     */
    public void getAttentionData(boolean readCache, final boolean cacheEnabled) {

        // The own user's request carries no extra parameters. Only another user's request adds
        // user_sign.
        HashMap<String, String> otherParams = null;
        if (userType == UserType.OTHER) {
            otherParams = new HashMap<>();
            otherParams.put("user_sign", mUserSign);
        }
        ApiRequest urlRequest = HttpClient.get(getContext(),
                UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/get"), otherParams, null);

        // The page is cast to PersonalSuperFragment. For UserType.OTHER with mlist holding [photo,
        // attention], this picks index 1.
        final PersonalSuperFragment attentionFragment = (PersonalSuperFragment) mlist.get(userType == UserType.OTHER ? 1 : 2);

        // If the tab or its list does not exist yet, mRefresh.refreshComplete() is called and no
        // request is made.
        if (attentionFragment == null || attentionFragment.getListView() == null) {
            mRefresh.refreshComplete();
            return;
        }
        // The tab's list, the request and the model class from getClassType go into the loader.
        // PersonalAttentionLoadCallback gets the result together with the tab.
        ListLoader listLoader = new ListLoader(
                attentionFragment.getListView(), urlRequest,
                true, false, readCache, cacheEnabled, attentionFragment.getClassType(), null,
                new PersonalAttentionLoadCallback(this, attentionFragment));
        addRefreshTask(listLoader);
    }

    /**
     * 获取图片列表
     */
    public void getPictureData(final int num) {
        getPictureData(num, false, false);
    }

    public void getPictureData(final int num, boolean readCache, final boolean cacheEnabled) {
        // Each request asks for 30 pictures with picture spec 1.
        ParamBuilder builder = new ParamBuilder()
                .setPictureSize(30)
                .setPicSpecs(new int[]{1});
        // num selects both the endpoint and the mlist index. 0 gives the user's pictures, with
        // user_sign added only for UserType.OTHER, and 1 gives favorites. For example,
        // getPictureData(0) for another user requests "/medpic/users/pictures/get" with user_sign
        // and fills the list of mlist.get(0).
        String url = "";
        if (num == 0) {
            url = "/medpic/users/pictures/get";
            if (userType == UserType.OTHER) {
                builder.setUserSign(mUserSign);
            }
        } else if (num == 1) {
            url = "/medpic/users/favorite/pictures/get";
        }
        ApiRequest urlRequest = HttpClient.get(getContext(),
                UrlHelper.toAbsoluteUrl(url), builder.toMap(), null);
        final PersonalSuperFragment superFragment = (PersonalSuperFragment) mlist.get(num);
        // As in getAttentionData, a missing tab or list ends the refresh indicator without sending
        // a request.
        if (superFragment == null || superFragment.getListView() == null) {
            mRefresh.refreshComplete();
            return;
        }
        ListLoader listLoader = new ListLoader(
                superFragment.getListView(), urlRequest,
                true, true, readCache, cacheEnabled, superFragment.getClassType(), null,
                new PersonalPictureLoadCallback(this, superFragment));
        addRefreshTask(listLoader);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        //解决旋转屏幕时偏移距离的问题
        ListView listView = mListViewArray.get(getListViewId(mViewPager.getCurrentItem()));
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * listview 滑到头
     */
    final void moveSelection(int which) {

        // which is a pager index; getListViewId turns it into the view id used as the key in
        // mListViewArray.
        int id = getListViewId(which);

        // The list for this page must already be in mListViewArray before this is called.
        ListView listView = mListViewArray.get(id);

        // Position 1 is the first real row after the spacer. The offset is the header's visible
        // bottom edge: a height of 300 with translationY -100 places that row 200 px from the top.
        listView.setSelectionFromTop(1, (int) (mHeader.getHeight() + ViewHelper.getTranslationY(mHeader)));

    }


    /**
     * Returns 0 for a page with no mapping. Page 1 gives attention_listview for UserType.OTHER and
     * collection_listview otherwise. Page 2 gives attention_listview only when the user type is
     * not OTHER.
     */
    private int getListViewId(int page) {
        int id = 0;


        if (page == 0) {
            id = R.id.photo_listview;
        }

        if (userType == UserType.OTHER) {
            if (page == 1) {
                id = R.id.attention_listview;
            }
        } else {
            if (page == 1) {
                id = R.id.collection_listview;
            }

            if (page == 2) {
                id = R.id.attention_listview;
            }
        }

        return id;
    }


    /**
     * 使 listview 刷新移动偏好区
     */
    public void onEventMainThread(final GetPersonalListViewEvent event) {
        // Slot 0 holds the ListView of the tab that posted the event.
        final ListView listView = (ListView) event.getObject(0);

        // Every registered list reports its scrolling to this fragment so the header can follow
        // it.
        listView.setOnScrollListener(new PersonalCenterScrollListener(this));

        // Keyed by view id, so a repeated post of the same list replaces its entry instead of
        // growing the count.
        mListViewArray.put(listView.getId(), listView);

        // Runs once the expected count is reached: two lists for UserType.OTHER and three
        // otherwise. For example, another user's photo list followed by the attention list brings
        // the size to 2.
        if ((userType == UserType.OTHER && mListViewArray.size() == 2) || mListViewArray.size() == 3) {
            mRefresh.setPtrHandler(new PersonalCenterRefreshHandler(this));
            // No scroll to top: the tab lists sit inside the ViewPager, not where refreshFromCache
            // looks for a ListView.
            ListLoader.refreshFromCache(mRefresh, "/medpic/users/pictures/get", false);
        }

    }


    /**
     * With the first visible item at position 0, the spacer's top is used, clamped at
     * mMinHeaderTranslation. With a minimum of -250, a top of -80 gives -80 and a top of -400
     * gives -250. Once the spacer has scrolled away the minimum is returned, and a negative
     * position throws.
     */
    public int calHeaderTransY(AbsListView view) {

        int top = 0;

        int firstVisibleItem = view.getFirstVisiblePosition();

        if (firstVisibleItem == 0) {
            View header = view.getChildAt(0);
            // With no child laid out yet, the header stays untranslated at 0.
            top = header == null ? 0 : Math.max(header.getTop(), mMinHeaderTranslation);
        } else if (firstVisibleItem >= 1) {
            top = mMinHeaderTranslation;
        } else {
            throw new IllegalArgumentException();
        }

        return top;

    }


    /**
     * 获取个人中心数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Another user's info is fetched by sign. For the own user, the cached session values are
        // shown first and then refreshed from the server without a sign.
        if(userType == UserType.OTHER){
            getUserInfo(mUserSign);
        } else {
            setUserInfoValue();
            getUserInfo(null);
        }

    }


    final void setUserInfoValue() {
        setUserInfoValue(null);
    }

    /**
     * A null info reads every value from UserSession. Text fields are only set when the value is
     * non-empty, so blank values keep what is already shown, while both counts are always written.
     */
    final void setUserInfoValue(UserInfo info) {

        String user_portrait = info != null ? info.getUser_portrait() : UserSession.getInstance().getUserPortrait();

        if (!TextUtils.isEmpty(user_portrait)) {
            ImageLoader.loadImage(mPhoto, user_portrait, R.drawable.portrait, ScalingUtils.ScaleType.CENTER_CROP, true, R.drawable.portrait);
        }
        String username = info != null ? info.getUser_name() : UserSession.getInstance().getUserName();
        if (!TextUtils.isEmpty(username)) {
            mName.setText(username);
        }
        String department = info != null ? info.getDept_name() : UserSession.getInstance().getDeptName();
        String position = info != null ? info.getTitle_name() : UserSession.getInstance().getTitleName();
        if (!TextUtils.isEmpty(department)) {
            // The position is appended after a space only when there is a department. "A" and "B"
            // give "A B", and an empty department leaves the field unchanged even if a position
            // exists.
            String departAndPosition = department;
            if (!TextUtils.isEmpty(position)) {
                departAndPosition += " " + position;
            }
            mDepartAndPosition.setText(departAndPosition);
        }
        int like_num = info != null ? info.getLike_num() : UserSession.getInstance().getLikeNum();
        // The count is followed by the personal_center_num string resource.
        mAppraiseNum.setText(like_num + getResourcesSafely().getString(R.string.personal_center_num));

        int fav_num = info != null ? info.getFav_num() : UserSession.getInstance().getFavNum();
        mCollectionNum.setText(fav_num + getResourcesSafely().getString(R.string.personal_center_num));

    }

    public void setUserType(UserType type) {
        userType = type;
    }


    /**
     * user_sign is sent only when non-empty. The response is parsed as UserInfo and handed to
     * PersonalUserInfoCallback.
     */
    private void getUserInfo(String user_sign) {
        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(user_sign)) {
            map.put("user_sign", user_sign);

        }

        ApiRequest request = HttpClient.get(getActivitySafely(), UrlHelper.toAbsoluteUrl("/medpic/users/get"), map, new ApiCallback());
        new RequestRunner(getActivitySafely(), request, UserInfo.class, new PersonalUserInfoCallback(this));
    }

    public enum UserType {
        MY,OTHER
    }

}
