/*
 * Settings screen that wires each row to a listener object built with this activity: logout, the
 * switch, feedback, update check, about, protocol and rights. The switch image is chosen from the
 * stored SWITCH_STATUS preference at creation. checkUpdate() and logout() are the entry points for
 * those actions, and a NeedLogoutEvent leads to the same LogoutHelper call as logout().
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.event.NeedLogoutEvent;
import com.baidu.dsocial.helper.LogoutHelper;
import com.baidu.dsocial.update.UpdateChecker;

/**
 * 个人中心-设置activity
 *
 */
public class PersonalAppSettingActivity extends EventActivity {
	/**
	 * Preference key for the switch. When it was never stored, the switch shows as off.
	 */
	public static final String SWITCH_STATUS = "switch_status";

	ImageView mSwitch;
	private TextView mLogout;
	private RelativeLayout mFeedBack, mUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting);
		initViews();
	}

	private void initViews() {
		mLogout = (TextView) findViewById(R.id.personal_setting_logout);
		mSwitch = (ImageView) findViewById(R.id.personal_setting_switch);
		mFeedBack = (RelativeLayout) findViewById(R.id.personal_setting_feedback_container);
		mUpdate = (RelativeLayout) findViewById(R.id.personal_setting_update_container);
		// 退出按钮
		setLeftButton(TYPE_ARROW, null, null);
		setTitleText(getString(R.string.personal_center_setting), null);
		//退出
		mLogout.setOnClickListener(new PersonalLogoutListener(this));

		// 初始化switch显示状态
		if (ConfigPrefs.getBoolean(getApplicationContext(), SWITCH_STATUS, false)) {
			// The image is chosen once here from the stored value, and this method never writes
			// the preference.
			mSwitch.setImageResource(R.drawable.switch_on);
		} else {
			mSwitch.setImageResource(R.drawable.switch_off);
		}
		mSwitch.setOnClickListener(new SwitchClickListener(this));
		//意见反馈
		mFeedBack.setOnClickListener(new ReportIllegalClickListener(this));
		//检查更新
		mUpdate.setOnClickListener(new CheckUpdateClickListener(this));
		//关于我们
		findViewById(R.id.personal_setting_about).setOnClickListener(new AboutUsClickListener(this));
		//协议
		findViewById(R.id.personal_setting_protocol).setOnClickListener(new AppSettingProtocolClickListener(this));

		findViewById(R.id.personal_setting_right).setOnClickListener(new RightsClickListener(this));
	}

	/**
	 * Does the same logout as logout(), but is triggered by the event.
	 */
	public void onEventMainThread(final NeedLogoutEvent event) {
		LogoutHelper.logout(this);
	}

    /**
     * This is public while logout() is package-private and final, so code outside this package can
     * start the update check.
     */
    public void checkUpdate() {
        // The flags differ from the start-up check in MainActivity.
        UpdateChecker.checkUpdate(this, false, true);
    }
	
	/**
	 * This is package-private and final, so only classes in this package, such as the listener
	 * objects built in initViews, can call it.
	 */
	final void logout() {
		LogoutHelper.logout(this);
	}
}
