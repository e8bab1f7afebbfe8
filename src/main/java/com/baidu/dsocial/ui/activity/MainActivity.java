/*
 * Main screen: a four-page pager (home, found, message, personal center) switched only through a
 * radio group, plus a publish button. onCreate builds the views, fetches user info, may show a
 * first-run guide overlay, starts push, stats and an update check, and registers a message
 * receiver and a download-complete receiver that onDestroy unregisters. Push notifications arrive
 * as intents: onNewIntent resets counters, posts sticky events for the message fragments and jumps
 * to the message page. Photo editing flows through EventBus events and request code 102, each
 * ending with the picture path posted as a sticky IntentEvent and EditPictureActivity launched.
 */
package com.baidu.dsocial.ui.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.basicapi.photo.PhotoPicker;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.BaseFragmentPagerAdapter;
import com.baidu.dsocial.basicapi.ui.view.SimpleViewPager;
import com.baidu.dsocial.event.CheckFoundTabEvent;
import com.baidu.dsocial.event.EditPictureEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.event.LogoutEvent;
import com.baidu.dsocial.event.MessageEvent;
import com.baidu.dsocial.event.MessageSubEvent;
import com.baidu.dsocial.event.NoticeEvent;
import com.baidu.dsocial.event.PhotoEvent;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.push.PushManager;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.stat.StatConfig;
import com.baidu.dsocial.ui.dialog.PhotoSourceDialog;
import com.baidu.dsocial.ui.dialog.UpdateDialog.DownloadCompleteReceiver;
import com.baidu.dsocial.ui.fragment.FoundFragment;
import com.baidu.dsocial.ui.fragment.HomeFragment;
import com.baidu.dsocial.ui.fragment.MessageFragment;
import com.baidu.dsocial.ui.fragment.MyPersonalCenterFragment;
import com.baidu.dsocial.ui.view.BadgeRadioButton;
import com.baidu.dsocial.update.UpdateChecker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends EventActivity {
	/**
	 * Broadcast action that MainMessageReceiver is registered for.
	 */
	public static final String MESSAGE_ACTION = "com.baidu.dsocial.message.action";  
	private RadioGroup mRadioGroup;
	private RadioButton mHomeBtn;
	BadgeRadioButton mMessageBtn;
	/**
	 * Starts true and is cleared when the screen is opened from a message_type push.
	 */
	boolean isShowRedCircle = true;
	private MainMessageReceiver receiver;
	private DownloadCompleteReceiver downloadCompleteReceiver;
	SimpleViewPager viewPager;
	/**
	 * Back presses are judged against a 2000 ms interval.
	 */
	private IntervalTimer mBackChecker = new IntervalTimer(2000L);
	boolean mFirstChecked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		// The guide overlay shows while the "user_guide" preference is true, which is its default
		// when unset; the click listener gets the container so it can hide it.
		if (ConfigPrefs.getBoolean(getApplicationContext(), "user_guide", true)) {
			hideTitleBar();
			RelativeLayout container = (RelativeLayout) findViewById(R.id.user_guide_container);
			ViewBean.setVisibleOrGone(container, true);
			ImageView image = (ImageView) findViewById(R.id.user_guide_ok);
			image.setOnClickListener(new MainUserGuideListener(this, container));
		}
		
		//初始化推送
		PushManager.init(getApplicationContext());
		StatConfig.init(getApplicationContext());
		//检查更新
		UpdateChecker.checkUpdate(this, true, false);
		
		// Both receivers registered here must be released in onDestroy.
		registerMessageReceiver();  // used for receive msg
        registerDownloadReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While the force_update flag is set, the update check reruns on every resume.
		if (ConfigPrefs.getBoolean(getApplicationContext(), "force_update", false)) {
			UpdateChecker.checkUpdate(this, true, false);
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents flagged with notification=true act; any other new intent is ignored.
		if (intent != null && intent.getBooleanExtra("notification", false)) {
			ConfigPrefs.putInt(getApplicationContext(), "push_appraise_num", 0);
			ConfigPrefs.putInt(getApplicationContext(), "push_comment_num", 0);
			String pushType = intent.getStringExtra("push_type");
			// Events are posted sticky so fragments that subscribe later still receive them;
			// message_type sets index 0 and notice_type index 1 on MessageEvent, and other types
			// post nothing but still switch tabs.
			if ("message_type".equals(pushType)) {
				isShowRedCircle = false;
				EventBus.getDefault().postSticky(new MessageSubEvent().putBoolean(0, true));
				EventBus.getDefault().postSticky(new MessageEvent().putBoolean(0, true));
			} else if ("notice_type".equals(pushType)) {
				EventBus.getDefault().postSticky(new NoticeEvent().putBoolean(1, true));
				EventBus.getDefault().postSticky(new MessageEvent().putBoolean(1, true));
			}
			mRadioGroup.check(R.id.main_message);
			// Index 2 is MessageFragment in the class list built in initViews.
			viewPager.setCurrentItem(2, false);
			mMessageBtn.setBadgeCount(0);
			mMessageBtn.hideBadge();
		}
	}
	
	private void registerMessageReceiver() {
        receiver = new MainMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_ACTION);
        registerReceiver(receiver, filter);
    }
	
	private void registerDownloadReceiver() {
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, intentFilter);
    }

	private void initViews() {
		//获取用户信息
		getUserInfo();
		List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();
		classes.add(HomeFragment.class);
		classes.add(FoundFragment.class);
		classes.add(MessageFragment.class);
        classes.add(MyPersonalCenterFragment.class);
        viewPager = (SimpleViewPager) findViewById(R.id.viewpager);
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(this, classes);
		viewPager.setAdapter(adapter);
		// With swiping off, pages change only through code driven by the radio group.
		viewPager.setPagingEnabled(false);
		viewPager.setOffscreenPageLimit(1);
		
		mRadioGroup = (RadioGroup) findViewById(R.id.indicator);
		mHomeBtn = (RadioButton) findViewById(R.id.main_home);
		mMessageBtn = (BadgeRadioButton) findViewById(R.id.main_message);
		mRadioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		// A launch intent carrying push_type is replayed through onNewIntent, which uses
		// mRadioGroup, viewPager and mMessageBtn, so they must be assigned before this point.
		if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
			onNewIntent(getIntent());
		} else {
			mRadioGroup.check(R.id.main_home);
			mFirstChecked = false;
		}
		mHomeBtn.setOnClickListener(new MainHomeTabClickListener(this));
		mMessageBtn.setOnClickListener(new MainMessageClickListener(this));

		// 设置监听
		TextView cameraButton = (TextView) findViewById(R.id.main_publish);
		cameraButton.setOnClickListener(new MainCameraClickListener(this));
	}
	
	public void onEventMainThread(LogoutEvent event) {
        finish();
    }
	
	public void onEventMainThread(EditPictureEvent event) {
		// The static sourceType picked in the dialog decides the flow: 0 opens PhotoActivity with
		// a sticky flag, 1 opens the gallery, and any other value does nothing.
		switch (PhotoSourceDialog.sourceType) {
		case 0: {
			EventBus.getDefault().postSticky(new IntentEvent().putBoolean(0, true));
			ActivityLauncher.startActivityByClass(getApplicationContext(),
					PhotoActivity.class);
			break;
		}
		case 1: {
			// 打开本地图库
			PhotoPicker.getInstance().pickPhoto(this, 102);
			break;
		}
		default:
			break;
		}
	}
	
	public void onEventMainThread(PhotoEvent event) {
        // 本地图片选择
        String path = event.getString(0);
        if (!TextUtils.isEmpty(path)) {
        	// The path is posted before the launch so the event is already held when the editor
        	// starts.
        	EventBus.getDefault().postSticky(new IntentEvent().putString(0, path));
			ActivityLauncher.startActivityByClass(this,
					EditPictureActivity.class);
        }
	}
	
	public void onEventMainThread(CheckFoundTabEvent event) {
		mRadioGroup.check(R.id.main_found);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:
            try {
                // Any exception while resolving the result is printed and swallowed, so a
                // cancelled or unreadable pick simply leaves this screen as it was.
                String path = PhotoPicker.getInstance().resolveResultPath(this, data, 102);
                if (!TextUtils.isEmpty(path)) {
                	EventBus.getDefault().postSticky(new IntentEvent().putString(0, path));
        			ActivityLauncher.startActivityByClass(this,
        					EditPictureActivity.class);
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
            break;
        default:
        	break;
		}
	}
	
	/**
	 * 获取用户信息
	 */
	private void getUserInfo(){
		ApiRequest apiRequest = HttpClient.get(this,
				UrlHelper.toAbsoluteUrl("/medpic/users/get"), null, new ApiCallback());
		// The response is parsed as UserInfo and delivered to MainUserInfoCallback.
		new RequestRunner(this, apiRequest, UserInfo.class, new MainUserInfoCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// In test mode every key, back included, is consumed by returning true and nothing else
		// happens.
		if (DSocialApplication.getAppConfig().isTestMode()) {
			Logger.logDebug("BuildArgs", "test mode, hide back key");
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// When tick() returns true only a toast is shown; a press for which it returns
				// false calls finishAndKillSelf.
				if (mBackChecker.tick()) {
	                ToastUtil.showToast(getApplicationContext(), getString(R.string.back_app), false);
	            } else {
	                finishAndKillSelf();
	            }
				break;
			}
			default: {
				// Keys other than back go to the superclass and its answer is returned.
				result = super.onKeyDown(keyCode, event);
			}
			}
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each field is cleared after unregistering so a second pass does not unregister the same
		// receiver again.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if (downloadCompleteReceiver != null) {
			unregisterReceiver(downloadCompleteReceiver);
			downloadCompleteReceiver = null;
		}
	}

}
