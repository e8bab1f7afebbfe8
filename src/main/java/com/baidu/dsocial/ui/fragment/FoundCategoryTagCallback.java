package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.tag.TagList;

class FoundCategoryTagCallback extends ResultListener{
	final FoundCategoryFragment foundCategoryFragment;
	/**
	 * The sort type and category index from the request are passed back with the list, so the
	 * response fills the list it was asked for.
	 */
	final int sortType,categoryIndex;
		FoundCategoryTagCallback( FoundCategoryFragment theFragment,final int type,final int index){
			sortType = type;
			categoryIndex = index;
			foundCategoryFragment = theFragment;
		}
		
		@Override
		public void onSuccess(Object result) {
			// A null result changes nothing.
			if (result != null) {
				TagList tagList = (TagList) result;
				foundCategoryFragment.refreshList(tagList, sortType, categoryIndex);
			}
		}
}
