package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.model.tag.TagList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.List;

/**
 * Fills the found fragment's tag list from a load result, then ends the pull layout's refresh in
 * onResult.
 */
class FoundTagLoadTask extends LoadListener {

    final FoundRefreshHandler fragment;

    FoundTagLoadTask(FoundRefreshHandler handler) {
        this.fragment = handler;
    }

    @Override
    public Object[] parseResult(Object[] params) {
        // Cleared first so both branches start from an empty list.
        fragment.foundFragment.mList.clear();
        // a ready list in params[1] replaces the current one
        if (params[1] != null) {
            fragment.foundFragment.mList = (List<Tag>) params[1];
            // Empty array here, unlike the two-slot array returned below.
            return new Object[0];
        }
        TagList result = (TagList) params[0];
        // A null result or empty tag_data leaves the list empty, without the hot recommend entry.
        if (result != null && !CollectionUtils.isEmpty(result.getTag_data())) {
            // the hot recommend entry goes first
            fragment.foundFragment.mList.add(new Tag(fragment.foundFragment.getResourcesSafely()
                    .getString(R.string.tab_found_hot_recommend), fragment.
                            foundFragment.getResourcesSafely().getString(R.string.tab_found_hot_recommend_eng), 0.22f));
            fragment.foundFragment.mList.addAll(result.getTag_data());
        }
        // Slot 0 is the list; slot 1 is always null here.
        return new Object[] {
                fragment.foundFragment.mList, null
        };
    }

    @Override
    public void onResult(boolean success, Object... params) {
        fragment.pullLayout.refreshComplete();
    }
}
