/*
 * Keeps the signed-in account's credentials in preferences and answers login questions from them.
 * saveAccount writes five keys, using empty strings for null fields. getBduss and getUserId serve
 * a cached copy or reread preferences, turning empty into null, and isLoggedIn needs both. logout
 * clears the SAPI session and the app's keys, notifies PushManager, then drops the singleton so
 * the cached values go with it.
 */
package com.baidu.dsocial.account;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.push.PushManager;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

/**
 * 账号登陆登出管理器
 */
public class SocialAccountManager {

	/**
	 * Reset to null by clearInstance; getInstance builds a new one on the next access.
	 */
	private static SocialAccountManager instance;

	private SapiAccount sapiAccount;

	private Context context;

	/**
	 * Cache of the stored value, filled by getBduss on a non-empty read; saveAccount writes
	 * preferences only and does not update this field.
	 */
	private String bduss;

	private String userId;

	private SocialAccountManager() {
		// Holds the application context, so the singleton keeps no activity alive.
		this.context = DSocialApplication.getInstance()
				.getApplicationContext();
	}

	/**
	 * Lazily creates the shared instance. logout clears it, so the next call builds a fresh one
	 * with empty cached bduss and userId.
	 */
	public static SocialAccountManager getInstance() {
		if (instance == null) {
			synchronized (SocialAccountManager.class) {
				if (instance == null) {
					instance = new SocialAccountManager();
				}
			}
		}
		return instance;
	}

	public void saveAccount(SapiAccount account) {
		this.sapiAccount = account;

		// A null account only replaces the field, and previously saved preferences stay in place.
		if (sapiAccount != null) {
			ConfigPrefs.putString(context, "bduss",
					sapiAccount.bduss == null ? "" : sapiAccount.bduss);
			ConfigPrefs.putString(context, "user_id",
					sapiAccount.uid == null ? "" : sapiAccount.uid);
			ConfigPrefs.putString(context, "display_name",
					sapiAccount.displayname == null ? ""
							: sapiAccount.displayname);
			ConfigPrefs.putString(context, "user_name",
					sapiAccount.username == null ? "" : sapiAccount.username);
			ConfigPrefs.putString(context, "photo",
					sapiAccount.getSocialPortrait() == null ? ""
							: sapiAccount.getSocialPortrait());
		}
	}

	/**
	 * 获取登录用户bduss
	 */
	public String getBduss() {
		if (!TextUtils.isEmpty(bduss)) {
			return bduss;
		} else {
			// On a cache miss the field takes the stored value, or empty if the key is absent. For
			// example, after logout removes the key this yields empty and the method returns null,
			// and later calls keep rereading until a value is saved.
			bduss = ConfigPrefs.getString(context, "bduss",
					"");
			if (!TextUtils.isEmpty(bduss)) {
				return bduss;
			}
			return null;
		}
	}

	/**
	 * 获取登录用户userId
	 */
	public String getUserId() {
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		} else {
			userId = ConfigPrefs.getString(context, "user_id",
					"");
			if (!TextUtils.isEmpty(userId)) {
				return userId;
			}
			return null;
		}
	}

	/**
	 * 判断用户是否已经登录
	 */
	public boolean isLoggedIn() {
		// Both values must be non-empty; for example, a stored bduss with no user_id counts as
		// logged out.
		if (TextUtils.isEmpty(getBduss()) || TextUtils.isEmpty(getUserId())) {
			return false;
		}
		return true;
	}

	/**
	 * 用户登出
	 */
	public void logout() {
		// Ends the SAPI SDK session first, then removes this app's own copies.
		SapiAccountManager.getInstance().logout();
		ConfigPrefs.remove(context, "bduss");
		ConfigPrefs.remove(context, "user_id");
		ConfigPrefs.remove(context, "display_name");
		ConfigPrefs.remove(context, "user_name");
		ConfigPrefs.remove(context, "photo");
		ConfigPrefs.remove(context, "is_register");
		ConfigPrefs.remove(context, "is_bind");
		ConfigPrefs.remove(context, "showtip");
		ConfigPrefs.remove(context, "push_appraise_num");
		ConfigPrefs.remove(context, "push_comment_num");
		PushManager.onLogout(context);
		// Needed because the getters return a non-empty cache without rereading, so removing the
		// preferences alone would leave the old bduss and userId in memory.
		clearInstance();
	}

	public void clearInstance() {
		instance = null;
	}

}
