/*
 * Shows a user's followed tags as one tab of the personal center. initViews picks the list model
 * from a sticky IntentEvent flag and adds a spacer header as tall as the parent's header. It then
 * posts its ListView so PersonalCenterFragment can register it and drive loading. A
 * FoundDetailEvent rewrites the follow state of the row at mCurrentPosition. changeAttentionStatus
 * sends the add or delete request, and AttentionChangeCallback handles the outcome.
 */
package com.baidu.dsocial.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.event.FoundDetailEvent;
import com.baidu.dsocial.event.GetPersonalListViewEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.personal.AttentionList;
import com.baidu.dsocial.model.personal.OtherAttentionList;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.adapter.AttentionItem;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心之 子Fragment关注
 */
public class PersonalAttentionFragment extends PersonalSuperFragment {
    /**
     * Starts at -1. onEventMainThread indexes the unwrapped adapter with it, so it must hold a
     * valid row position before a FoundDetailEvent arrives.
     */
    int mCurrentPosition = -1;  // 当前被点击的item的位置position

    /**
     * Defaults to false and is only changed from the sticky IntentEvent's slot 0 in initViews.
     */
    boolean mIsOtherPeople = false;

    List<Integer> mClickList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_attention);
    }

    @Override
    public void initViews() {
        this.listView = (ListView) findViewById(R.id.attention_listview);

        // This consumes the IntentEvent posted by OtherPersonalCenterFragment.init. Without it,
        // mIsOtherPeople stays false and getClassType returns AttentionList.
        IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (event != null) {
            mIsOtherPeople = event.getBoolean(0);
        }
        // 得到从个人主页传来的高度
        int headerHeight = getArguments() != null ? getArguments().getInt("personal_height") : 0;
        // The spacer takes list position 0, so the first tag row is position 1.
        listView.addHeaderView(ListStateViewFactory.createHeaderPlaceholder(getContext(), headerHeight));
        // Must follow the listView assignment, because the receiver keys the list by its view id
        // and attaches its own scroll listener to it.
        EventBus.getDefault().post(new GetPersonalListViewEvent().putObject(0, listView));

        // Clicks go to a listener holding this fragment, which can use changeAttentionStatus and
        // mCurrentPosition.
        listView.setOnItemClickListener(new AttentionItemClickListener(this));
    }

    @Override
    public Class getClassType() {
        return mIsOtherPeople ? OtherAttentionList.class : AttentionList.class;
    }

    public void onEventMainThread(FoundDetailEvent event) {
        AttentionItem attItem = (AttentionItem) ViewBean.unwrapAdapter(listView).getItem(mCurrentPosition);

        // 对应在listview数据上改变 此条数据的关注的状态
        attItem.getAttention().setIsAttention(event.getBoolean(0));

        ((SimpleBaseAdapter) ViewBean.unwrapAdapter(listView)).notifyDataSetChanged();
    }

    /**
     * 改变关注状态
     */
    final void changeAttentionStatus(final Context context, final boolean isCancelAtt, final AttentionItem item, int index) {
        // 改变关注状态
        HashMap<String, String> map = new HashMap<>();
        // Appending an empty string turns the numeric tag id into text for the form map.
        map.put("tag_id", item.getAttention().getTag_id() + "");
        // When isCancelAtt is true the follow is deleted; when it is false it is added.
        ApiRequest request = HttpClient.post(context,
                isCancelAtt ? UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/del")
                        : UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/add"), map, null);
        // The index, item and flag go to AttentionChangeCallback, which receives the result of
        // this request.
        new RequestRunner(context, request, null, new AttentionChangeCallback(this, index, item, isCancelAtt));
    }
}
