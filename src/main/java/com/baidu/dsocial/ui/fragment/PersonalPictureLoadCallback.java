/*
 * Turns the personal photo load result into grouped rows, after first clearing the super
 * fragment's picture list and stream sign. If results[1] holds grouped Pictures, they are
 * flattened into the list and results[2] gives the stream sign. Otherwise the raw PictureList in
 * results[0] is stored and grouped with Pictures.getData. Both paths return the groups with the
 * stream sign, and onResult ends the pull-to-refresh whatever the outcome.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.image.PictureList;
import com.baidu.dsocial.model.personal.Pictures;
import com.baidu.dsocial.ui.imageloader.LoadListener;

import java.util.ArrayList;
import java.util.List;

class PersonalPictureLoadCallback extends LoadListener {
	final PersonalCenterFragment centerFragment;
	final PersonalSuperFragment superFragment;		
	PersonalPictureLoadCallback(PersonalCenterFragment personalCenterFragment , PersonalSuperFragment personalSuperFragment){
		centerFragment = personalCenterFragment;
		superFragment = personalSuperFragment;
	}
	@Override
	public Object[] parseResult(Object[] results) {
		superFragment.getPictureList().clear();
		superFragment.setLastStreamSign(null);
		Object [] params;
		if (results[1] != null) {
			List<Pictures> pics = (List<Pictures>) results[1];
			List<Picture> list = new ArrayList<Picture>();
			for (Pictures p : pics) {
				list.addAll(p.getList());
			}
			superFragment.setPictureList(list);
			superFragment.setLastStreamSign((String) results[2]);
			params = new Object[]{pics,superFragment.getLastStreamSign()};
		} else {
			PictureList pl = (PictureList) results[0];
			Pictures ps = new Pictures();
			List<Pictures> pics;
			// A PictureList with no picture list leaves the list cleared and the stream sign null.
			if(pl.getPicture_list() != null){
				superFragment.setPictureList(pl.getPicture_list());
				superFragment.setLastStreamSign(pl.getLast_stream_sign());
			}
			pics = ps.getData(pl.getPicture_list());
			params = new Object[]{pics,superFragment.getLastStreamSign()};
		}
		return params;
	}
	
	@Override
	public void onResult(boolean succeed, Object... results) {
		if (centerFragment.mRefresh != null)
			centerFragment.mRefresh.refreshComplete();
	}
}
