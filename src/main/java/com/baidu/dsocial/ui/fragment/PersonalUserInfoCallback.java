/*
 * Applies fetched user info to the personal center. For any user type but OTHER, it updates the
 * shared UserSession and redraws the fields from it. For OTHER, it shows the given info directly.
 * A null result changes nothing.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.user.UserInfo;

class PersonalUserInfoCallback extends ResultListener {
	final PersonalCenterFragment centerFragment;
	PersonalUserInfoCallback(PersonalCenterFragment theFragment){
		centerFragment = theFragment;
	}
	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		UserInfo userInfo = (UserInfo) result;
		if (userInfo != null) {
			if (centerFragment.userType != PersonalCenterFragment.UserType.OTHER){
				UserSession.getInstance().updateFrom(userInfo);
				centerFragment.setUserInfoValue();
			}else{
				centerFragment.setUserInfoValue(userInfo);
			}
		}
	}
}
