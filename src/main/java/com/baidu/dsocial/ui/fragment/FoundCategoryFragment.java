/*
 * Shows tag categories with their child tags in a list with pinned group headers, fetched from the
 * tags endpoint with children included. Setup values come from mEvent or a sticky TagIdEvent:
 * parent tag id, source type, preselected tag id, a last-click flag and a callback job. The
 * request result is handled by FoundCategoryTagCallback, which carries the tag id and flag that
 * refreshList takes. A FoundCategoryCheckable event switches the list to checkable mode with every
 * item shown and checked, and a FoundCategoryConfirm event hands the checked items to the callback
 * job. mCheckable is kept because that event can arrive before the list exists; refreshList reads
 * the flag when it builds the adapter.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.event.BaseEvent;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.function.ArrayFunction;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimplePinnedAdapter;
import com.baidu.dsocial.event.FoundCategoryCheckable;
import com.baidu.dsocial.event.FoundCategoryConfirm;
import com.baidu.dsocial.event.TagIdEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.model.tag.TagChild;
import com.baidu.dsocial.model.tag.TagList;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.adapter.CategoryDes;
import com.baidu.dsocial.ui.adapter.CategoryItem;
import com.baidu.dsocial.ui.adapter.SickItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoundCategoryFragment extends EventFragment {

    ListView mListView;

    ArrayFunction mFoundJob;

    int mFromType;

    boolean mCheckable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_found_category);
    }

    @Override
    public void initViews() {
        // Falls back to the sticky TagIdEvent only when no event has been set yet.
        if(mEvent == null) {
            mEvent = (BaseEvent) StickyEventHelper.popStickyEvent(TagIdEvent.class);
        }

        String parentTagId = mEvent.getString(0);
        mFromType = mEvent.getInt(0);
        int tagId = mEvent.getInt(1);
        int isLastClick = mEvent.getInt(2);
        mFoundJob = (ArrayFunction) mEvent.getObject(0);

        // Picks up a checkable request that may have been posted before this fragment was
        // listening. mListView is still null at this point, so only mCheckable gets set.
        onEventMainThread(EventBus.getDefault().getStickyEvent(FoundCategoryCheckable.class));

        // get category
        ParamBuilder builder = new ParamBuilder();
        // parent_tag_id is sent only when present.
        if(parentTagId != null) {
            builder.putExtra("parent_tag_id", parentTagId);
        }
        builder.putExtra("is_show_children", "1");
        ApiRequest request = HttpClient.get(getActivitySafely(), UrlHelper.toAbsoluteUrl("/medpic/tags/get"), builder.toMap(), null);
        new RequestRunner(getActivitySafely(), request, TagList.class, new FoundCategoryTagCallback(this, tagId, isLastClick));
    }

    public void onEventMainThread(FoundCategoryCheckable event) {
        if(event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            mCheckable = true;

            // The list already exists, so the current adapter is switched to checkable mode and
            // expanded in place.
            if(mListView != null) {
                SimpleBaseAdapter adapter = (SimpleBaseAdapter) ViewBean.unwrapAdapter(mListView);
                if(adapter != null) {
                    adapter.setCheckable(true, true);
                    expandAll();
                }
            }
        }
    }

    public void onEventMainThread(FoundCategoryConfirm event) {
        SimpleBaseAdapter adapter = (SimpleBaseAdapter) ViewBean.unwrapAdapter(mListView);
        // Passes 1 and the checked items to the job; nothing happens when there is no adapter or
        // no job was supplied.
        if(adapter != null && mFoundJob != null) {
            mFoundJob.apply(new Object[]{1, adapter.getCheckedItems()});
        }
    }

    /**
     * Flattens the tags into rows: each Tag becomes a CategoryItem followed by one SickItem per
     * child, and only the group whose id equals tagId is shown expanded; -1 means no group.
     * Example: tags A (id 5, two children) and B (id 9, one child) with tagId 9 give rows [A, a1,
     * a2, B, b1], with clickPos 3 and only B and b1 shown.
     */
    final void refreshList(TagList list, int tagId, int isLastClick) {
        List<AdapterItem> items = new ArrayList<AdapterItem>();
        int size;
        boolean isShow;
        int clickPos = -1;

        for (Tag tag : list.getTag_data()) {
            if(tagId != -1 && tag.getTag_id() == tagId) {
                clickPos = items.size();
                isShow = true;
            } else {
                isShow = false;
            }
            items.add(new CategoryItem(tag).setIsShow(isShow));

            // A tag without children adds only its header row.
            if(tag == null ||  tag.getChildren() == null) {
                continue;
            }

            size = tag.getChildren().size();
            int i = -1;
            for (TagChild child : tag.getChildren()) {
                child.setGroupId(tag.getTag_id());
                child.setGroupName(tag.getTag_name());
            	// i is incremented before the comparison, so it runs from 0 to size-1 and only the
            	// last child is flagged. With size 2, the first child tests 0 == 1 and the second
            	// tests 1 == 1.
            	child.setGroupLastOne(++i == size - 1);
            	// The tagged state starts from the server's follow flag.
            	child.setTagged(child.getIs_follow());
                items.add(new SickItem(child).setIsShow(isShow));
            }
        }

        // set listview
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setSoundEffectsEnabled(false);
        SimplePinnedAdapter adapter = new SimplePinnedAdapter(getContext(), new CategoryDes(items), ResourceIds.class,
                Arrays.asList(CategoryDes.ItemType.CATEGORY.ordinal()));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new FoundCategoryItemClickListener(this));

        if(items.size() > 0) {
            // In normal mode with no matching tag, row 0 is clicked programmatically so the click
            // listener runs as if tapped. Otherwise the list jumps to the matching header row. In
            // checkable mode everything is shown and checked instead.
            if (!mCheckable) {

                if(clickPos == -1) {
                    mListView.performItemClick(null, 0, -1);
                } else {
                    mListView.setSelection(clickPos);
                }

            } else {
                adapter.setCheckable(true, false);
                expandAll();
            }
        }
    }

    /**
     * Marks every adapter row shown and checked, then notifies the adapter once after the loop so
     * the list redraws a single time.
     */
    private void expandAll() {
        if(mListView != null) {
            SimpleBaseAdapter adapter = (SimpleBaseAdapter) ViewBean.unwrapAdapter(mListView);
            if(adapter != null) {
                for(int i = 0, size = adapter.getCount(); i < size; i++) {
                    AdapterItem item = adapter.getItemAt(i);
                    item.setIsShow(true);
                    item.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
