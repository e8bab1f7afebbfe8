/*
 * Shows the signed-in user's portrait, name, department, hospital and title, and lets each one be
 * changed. The labels are filled once from UserSession when the views are set up. After that,
 * edits come back in two ways: through onActivityResult (album pick, request 102) or through
 * EventBus main-thread handlers that rewrite single labels. Portrait changes reach the server
 * through updateUserInfo, which builds an upload or a post to the same endpoint and runs it with a
 * progress dialog, passing the result to UserInfoCallback.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.photo.BitmapUtil;
import com.baidu.dsocial.basicapi.photo.PhotoPicker;
import com.baidu.dsocial.event.DepartmentActResult;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.event.UserInfoActResult;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;

public class PersonalSettingActivity extends EventActivity {
	/**
	 * Type codes compared against int index 0 of a UserInfoActResult to decide which label the new
	 * text belongs to.
	 */
	public static final int NICK_NAME = 100;
	public static final int HOSPITAL_NAME = 101;
	private SimpleDraweeView mPhoto;
	private RelativeLayout mDepartContainer;
	private TextView mDepart;
	private RelativeLayout mNickContainer;
	TextView mNick;
	private RelativeLayout mHospitalContainer;
	TextView mHospital;
	private RelativeLayout mPositionContainer;
	TextView mPosition;
	int mPositionId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_setting);
		initViews();
	}
	
	private void initViews() {
		mDepartContainer = (RelativeLayout) findViewById(R.id.personal_setting_depart_container);
		mDepart = (TextView) findViewById(R.id.personal_setting_depart);
		mNickContainer = (RelativeLayout) findViewById(R.id.personal_setting_nick_container);
		mNick = (TextView) findViewById(R.id.personal_setting_nick);
		mHospitalContainer = (RelativeLayout) findViewById(R.id.personal_setting_hositipal_container);
		mHospital = (TextView) findViewById(R.id.personal_setting_hositipal);
		mPositionContainer = (RelativeLayout) findViewById(R.id.personal_setting_position_container);
		mPosition = (TextView) findViewById(R.id.personal_setting_position);
		mPhoto = (SimpleDraweeView) findViewById(R.id.personal_setting_photo);
		// Must run after every findViewById above, because it writes into mNick, mDepart,
		// mHospital, mPosition and mPhoto.
		setUserInfoValues();
		setLeftButton(TYPE_ARROW, null, null);
		setTitleText(getString(R.string.personal_center_title), null);
		// Each listener is given this activity as its only argument.
		mPhoto.setOnClickListener(new EditInfoClickListener(this));
		mDepartContainer.setOnClickListener(new DepartmentClickListener(this));
		mNickContainer.setOnClickListener(new NickEditClickListener(this));
		mHospitalContainer.setOnClickListener(new HospitalEditClickListener(this));
		mPositionContainer.setOnClickListener(new PositionClickListener(this));
	}
	
	/**
	 * Does nothing for a null or empty value. With isPortrait the argument is a local image
	 * file sent as the "portrait_file" part. Otherwise the same argument is posted as the
	 * "title_id" value. Both go to the same update endpoint.
	 */
	final void updateUserInfo(String value, boolean isPortrait) {
		// An empty or null value returns without building any request, so nothing is sent for an
		// empty pick.
		if (!TextUtils.isEmpty(value)) {
			ApiRequest request = null;
			HashMap<String, String> params = new HashMap<String, String>();
			if (isPortrait) {
				// No extra form params are sent with the portrait, only the file part.
				request = HttpClient.upload(
						getApplicationContext(),
						UrlHelper.toAbsoluteUrl("/medpic/users/update"),
						null, "portrait_file", value, new ApiCallback());
			} else {
				params.put("title_id", value);
				request = HttpClient.post(getApplicationContext(), 
						UrlHelper.toAbsoluteUrl("/medpic/users/update"),
						params, new ApiCallback());
			}
			// The response is parsed as UserInfo, and the upload-data string is shown as the
			// dialog text; isPortrait is passed on to the callback so it knows which kind of
			// update finished.
			new RequestRunner(this, request, UserInfo.class, 
					new UserInfoCallback(this, isPortrait), true, getString(R.string.dialog_upload_data), 200L);
		}
	}
	
	private void setUserInfoValues() {
		// Each session value is applied only when non-empty, so the layout's default text stays
		// for missing values.
		String photoUri = UserSession.getInstance().getUserPortrait();
		if (!TextUtils.isEmpty(photoUri)) {
			ImageLoader.loadImage(mPhoto, photoUri, R.drawable.portrait, ScalingUtils.ScaleType.CENTER_CROP, true, R.drawable.portrait);
		}
		String userName = UserSession.getInstance().getUserName();
		if (!TextUtils.isEmpty(userName)) {
			mNick.setText(userName);
		}
		String deptName = UserSession.getInstance().getDeptName();
		if (!TextUtils.isEmpty(deptName)) {
			mDepart.setText(deptName);
		}
		String hospitalName = UserSession.getInstance().getHospitalName();
		if (!TextUtils.isEmpty(hospitalName)) {
			mHospital.setText(hospitalName);
		}
		String titleName = UserSession.getInstance().getTitleName();
		if (!TextUtils.isEmpty(titleName)) {
			mPosition.setText(titleName);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 102 is the album request code, the same value as PhotoActivity.REQUEST_CODE_ALBUM.
		case 102:
			// Any exception while resolving, previewing or uploading is caught and only printed,
			// so a bad result leaves the old portrait on screen.
			try {
				 String path = PhotoPicker.getInstance().resolveResultPath(this, data, 102);
				 if (!TextUtils.isEmpty(path)) {
					 if (!TextUtils.isEmpty(path)) {
						 // The picked file is shown at once as a local file URI, before the upload
						 // finishes.
						 String uri = FileBean.buildFileUrl(path, FileBean.Type.FILE);
						 ImageLoader.loadImage(mPhoto, uri, R.drawable.portrait, ScalingUtils.ScaleType.CENTER_CROP, true, R.drawable.portrait);
					 }
					 // The picked path is uploaded as it is, while the IntentEvent route below
					 // uploads a thumbnail instead.
					 updateUserInfo(path, true);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	public void onEventMainThread(DepartmentActResult event) {
		// String index 1 carries the chosen department name; an empty name leaves the label
		// unchanged.
		String deptName = event.getString(1);
		if (!TextUtils.isEmpty(deptName)) {
			mDepart.setText(deptName);
		}
	}
	
	public void onEventMainThread(UserInfoActResult event) {
		String name = event.getString(1);
		// Index 0 says which field was edited (NICK_NAME or HOSPITAL_NAME) and index 1 holds the
		// new text. Other types and empty text are ignored.
		int type = event.getInt(0);
		if (type == NICK_NAME && !TextUtils.isEmpty(name)) {
			mNick.setText(name);	
		} else if (type == HOSPITAL_NAME && !TextUtils.isEmpty(name)) {
			mHospital.setText(name);	
		}
	}
		
	public void onEventMainThread(IntentEvent event) {
		// String index 0 carries an image file path, as PhotoActivity posts after an album pick
		// when it is not in edit mode.
		String filePath = event.getString(0);
		// Paths that do not exist on disk are ignored, so no preview or upload happens for them.
		if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
			String uri = FileBean.buildFileUrl(filePath, FileBean.Type.FILE);
			ImageLoader.loadImage(mPhoto, uri, R.drawable.portrait, ScalingUtils.ScaleType.CENTER_CROP, true, R.drawable.portrait);
			// A thumbnail copy is uploaded instead of the original; if saving it returns an empty
			// path, the preview is already updated but nothing is sent.
			String uploadFilePath = BitmapUtil.saveThumbnailToFile(
					getApplicationContext(), filePath);
			if (!TextUtils.isEmpty(uploadFilePath)) {
				updateUserInfo(uploadFilePath, true);
			}
		}
	}
}
