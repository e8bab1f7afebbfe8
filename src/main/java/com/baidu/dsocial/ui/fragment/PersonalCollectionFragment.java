/*
 * Shows the user's favorite pictures as one personal-center tab. initViews adds a spacer header
 * sized from the parent's "personal_height" and posts its ListView so PersonalCenterFragment
 * registers it. It then wraps whatever scroll listener the list now has in
 * CollectionFooterListener. A DetailActResult arrives with its slot-3 flag set while a clicked
 * picture is recorded. In that case refreshData drops that picture and rebuilds the rows, showing
 * the empty view when nothing is left.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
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

/**
 * 个人中心 子Fragment收藏
 */
public class PersonalCollectionFragment extends PersonalSuperFragment {
    /**
     * Kept through the overrides below, whereas the base class ignores sets and returns null.
     */
    String mLastStreamSign;

    /**
     * Must be set before a DetailActResult arrives. refreshData clears it after removing the
     * picture.
     */
    Picture mCurrentImageItem;  // 当前被点击的 图片对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_collection);
    }

    @Override
    public void initViews() {
        this.listView = (ListView) findViewById(R.id.collection_listview);

        // 得到从个人主页传来的高度
        int headerHeight = getArguments() != null ? getArguments().getInt("personal_height") : 0;
        // The spacer takes list position 0, so the first picture row is position 1.
        listView.addHeaderView(ListStateViewFactory.createHeaderPlaceholder(getContext(), headerHeight));
        EventBus.getDefault().post(new GetPersonalListViewEvent().putObject(0, listView));

        // setOnScrollListener keeps a single listener. For that reason the current one, such as
        // one set while the post above was handled, is read from AbsListView's private
        // mOnScrollListener and passed to CollectionFooterListener. On either exception only a
        // stack trace is printed and no footer listener is set.
        try {
            Field mOnScrollListener = ListView.class.getSuperclass().getDeclaredField("mOnScrollListener");
            mOnScrollListener.setAccessible(true);
            final AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) mOnScrollListener.get(listView);
            listView.setOnScrollListener(new CollectionFooterListener(this, onScrollListener));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
        listView.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
    }

    @Override
    public Class getClassType() {
        return PictureList.class;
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

        if (mCurrentImageItem != null && flag) {
            refreshData();
        }
    }

    /**
     * 删除 图片后 刷新页面数据
     */
    final void refreshData() {

        // Removal goes by equals. Clearing the field afterwards stops a repeated event from
        // removing again.
        pictureList.remove(mCurrentImageItem);
        mCurrentImageItem = null;

        // The rows are rebuilt from the remaining pictures and placed in a fresh
        // ReflectItemAdapter.
        List<Pictures> itemList = new Pictures().getData(pictureList);
        ((SimpleBaseAdapter) ViewBean.unwrapAdapter(listView)).setData(new ReflectItemAdapter(itemList, PictureItem.class));

        // 检测是否为空的异常视图提示
        if (CollectionUtils.isEmpty(pictureList)) {
            // The collection-empty view appears only once no pictures remain.
            ViewBean.showEmptyView(listView,
                    ExceptViewFactory.createView(getActivitySafely(), ExceptViewFactory.Type.COLLECTION_EMPTY));
        }
    }
}
