/*
 * Turns a tag-list load into the found fragment's tag list and ends its pull-to-refresh animation.
 * parseResult either takes a ready list from params[1] or builds one from the TagList in
 * params[0], with a hot recommend entry placed first.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.model.tag.TagList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.List;

class FoundTagLoadTask extends LoadListener {

    final FoundRefreshHandler handler;

    FoundTagLoadTask(FoundRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object[] parseResult(Object[] params) {
        // Cleared before either branch, so a null or empty response leaves no rows at all, not
        // even the hot recommend entry.
        handler.foundFragment.mList.clear();
        // a ready list in params[1] replaces the current one
        if (params[1] != null) {
            // The fragment field is pointed at the given list object. An empty array is returned
            // instead of the list.
            handler.foundFragment.mList = (List<Tag>) params[1];
            return new Object[0];
        }
        TagList result = (TagList) params[0];
        // The hot recommend entry is added only when real tags exist, so whenever this branch
        // fills the list, row 0 is that entry.
        if (result != null && !CollectionUtils.isEmpty(result.getTag_data())) {
            // the hot recommend entry goes first
            handler.foundFragment.mList.add(new Tag(handler.foundFragment.getResourcesSafely()
                    .getString(R.string.tab_found_hot_recommend), handler.
                            foundFragment.getResourcesSafely().getString(R.string.tab_found_hot_recommend_eng), 0.22f));
            handler.foundFragment.mList.addAll(result.getTag_data());
        }
        return new Object[] {
                handler.foundFragment.mList, null
        };
    }

    @Override
    public void onResult(boolean success, Object... params) {
        // Ignores success, so the pull layout is released after a failed load too.
        handler.pullLayout.refreshComplete();
    }
}
