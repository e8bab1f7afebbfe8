/*
 * Shows a user's pictures as the first personal-center tab, for both the own user's page and
 * another user's page. initViews adds a spacer header sized by "personal_height" and posts its
 * ListView for registration with PersonalCenterFragment. It then wraps the list's existing scroll
 * listener in PhotoFooterListener. A DetailActResult may arrive with its slot-3 flag set while a
 * clicked picture is recorded. refreshData then removes that picture and redraws the list, or
 * shows the photo-empty view when none remain.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.DetailActResult;
import com.baidu.dsocial.event.GetPersonalListViewEvent;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.adapter.PictureItem;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;

public class PersonalPhotoFragment extends PersonalSuperFragment {
    String mLastStreamSign;

    Picture mCurrentImageItem = null;//当前被点击的item

    /**
     * Set to true through the one-argument constructor, as OtherPersonalCenterFragment does.
     */
    boolean isOtherUser = false;//个人中心主页才有的功能不给操作

    /**
     * Leaves isOtherUser false, as on the own user's page.
     */
    public PersonalPhotoFragment() {
    }

    public PersonalPhotoFragment(boolean isOtherUser) {
        this.isOtherUser = isOtherUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_photo);
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.photo_listview);

        // 得到从个人主页传来的高度
        int headerHeight = getArguments() != null ? getArguments().getInt("personal_height") : 0;
        // The placeholder takes position 0 and keeps the first picture row below the parent's
        // header.
        listView.addHeaderView(ListStateViewFactory.createHeaderPlaceholder(getContext(), headerHeight));
        EventBus.getDefault().post(new GetPersonalListViewEvent().putObject(0, listView));

        // Only one scroll listener is held, so the current one is read by reflection from
        // AbsListView's private field and passed to PhotoFooterListener. That includes one set
        // while the post above was handled. On failure only a stack trace is printed.
        try {
            Field mOnScrollListener = ListView.class.getSuperclass().getDeclaredField("mOnScrollListener");
            mOnScrollListener.setAccessible(true);
            final AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) mOnScrollListener.get(listView);
            listView.setOnScrollListener(new PhotoFooterListener(this, onScrollListener));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new PhotoItemClickListener(this));
        listView.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
    }

    @Override
    public Class getClassType() {
        return PictureList.class;
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public void setLastStreamSign(String streamSign) {
        mLastStreamSign = streamSign;
    }

    @Override
    public String getLastStreamSign() {
        return mLastStreamSign;
    }

    public void onEventMainThread(DetailActResult event) {
        boolean flag = event.getBoolean(3);
        // Both a recorded click and the slot-3 flag are needed before anything is removed.
        if (mCurrentImageItem != null && flag) {
            refreshData();
        }
    }

    /**
     * 详情中删除 图片后 刷新页面数据
     */
    final void refreshData() {

        // Clearing the field after removal keeps a second event from acting on the same picture.
        pictureList.remove(mCurrentImageItem);
        mCurrentImageItem = null;

        List<Pictures> itemList = new Pictures().getData(pictureList);
        // ViewBean.setListData rebuilds the rows from what remains in pictureList.
        ViewBean.setListData(listView, itemList, PictureItem.class);

        // 检测是否为空的异常视图提示
        if (CollectionUtils.isEmpty(pictureList)) {
            ViewBean.showEmptyView(listView,
                    ExceptViewFactory.createView(getActivitySafely(), ExceptViewFactory.Type.PHOTO_EMPTY));
        }
    }
}
