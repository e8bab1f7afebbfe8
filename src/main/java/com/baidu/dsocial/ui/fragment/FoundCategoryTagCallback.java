package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.tag.TagList;

class FoundCategoryTagCallback extends ResultListener{
	final FoundCategoryFragment foundCategoryFragment;
	/**
	 * The tag id and last-click value from the request are passed back with the list, so the
	 * response fills the list it was asked for.
	 */
	final int tagId,isLastClick;
		FoundCategoryTagCallback( FoundCategoryFragment theFragment,final int tagId,final int isLastClick){
			this.tagId = tagId;
			this.isLastClick = isLastClick;
			foundCategoryFragment = theFragment;
		}
		
		@Override
		public void onSuccess(Object result) {
			// A null result changes nothing.
			if (result != null) {
				TagList tagList = (TagList) result;
				foundCategoryFragment.refreshList(tagList, tagId, isLastClick);
			}
		}
}
