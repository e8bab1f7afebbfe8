/*
 * Compose screen for posting one picture with a description and a group/sub tag pair. The image
 * path comes from a sticky IntentEvent on a first start, or from the saved Bundle after
 * recreation; onSaveInstanceState writes the same keys back, turning nulls into "". The tag choice
 * arrives as a FoundCategoryFragResult event. The send button's PublishClickListener gets this
 * activity, and publishImage uploads the file with its text params under a progress dialog,
 * reporting to PublishCallback.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.event.FoundCategoryFragResult;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class PublishActivity extends EventActivity  {
	EditText mContent;
	private SimpleDraweeView mImage;
	private TextView mTagSub;
	TextView mTag;
	
	long mChildId;
	private long mGroupTagId;
	private String mSubTag;
	private String mGroupTag;
	String mImagePath;
	
	IntervalTimer mPublishChecker = new IntervalTimer(2000L);
	private static final String IMAGE_PATH = "image_path";
	private static final String CONTENT = "content";
	private static final String TAG = "tag";
	private static final String SUB_TAG = "sub_tag";
	/**
	 * Used for both save and restore, so the key only has to match itself.
	 */
	private static final String TAG_ID = "TAD_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initViews(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(IMAGE_PATH, mImagePath == null ? "" : mImagePath);
		outState.putString(CONTENT, mContent.getText() == null ? "" : mContent.getText().toString());
		outState.putString(TAG, mGroupTag == null ? "" : mGroupTag);
		outState.putString(SUB_TAG, mSubTag == null ? "" : mSubTag);
		// Only mChildId is saved; mGroupTagId is not, so after recreation it is back to 0 until a
		// new tag event arrives.
		outState.putLong(TAG_ID, mChildId);
	}

	private void initViews(Bundle savedInstanceState) {
		setLeftButton(TYPE_ARROW, null, null);
		setRightButton(TYPE_BUTTON, getString(R.string.publish_send), new PublishClickListener(this));
		mTagSub = (TextView) findViewById(R.id.publish_tag_sub);
		mContent = (EditText) findViewById(R.id.publish_content);
		mTag = (TextView) findViewById(R.id.publish_tag);
		mImage = (SimpleDraweeView) findViewById(R.id.publish_image);
		
		// On a first start the path comes only from the sticky event; without one, mImagePath
		// stays null.
		if (savedInstanceState == null) {
			IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
			if (event != null) {
				mImagePath = event.getString(0);
			}
		} else {
			mImagePath = savedInstanceState.getString(IMAGE_PATH);
			mContent.setText(savedInstanceState.getString(CONTENT));
			mGroupTag = savedInstanceState.getString(TAG);
			mChildId = savedInstanceState.getLong(TAG_ID);
			mSubTag = savedInstanceState.getString(SUB_TAG);
			// The tag labels are restored only when both names are non-empty; otherwise the layout
			// defaults stay.
			if (!TextUtils.isEmpty(mGroupTag) && !TextUtils.isEmpty(mSubTag)) {
				mTag.setText(mGroupTag);
				mTagSub.setVisibility(View.VISIBLE);
				mTagSub.setText(mSubTag);
			}
		}		
		// Runs for both the first start and restore, so the preview always reflects the current
		// mImagePath.
		String uri = FileBean.buildFileUrl(mImagePath, FileBean.Type.FILE);
		ImageLoader.loadImage(mImage, uri, R.color.tabHomeListImageBg, ScalingUtils.ScaleType.CENTER_CROP, false, R.color.tabHomeListImageBg);
		mImage.setOnClickListener(new ImageZoomClickListener(this));
		mTag.setOnClickListener(new TagsClickListener(this));
		mTagSub.setOnClickListener(new TagsClickListener(this));
	}

	final void publishImage(String content, String tagIds, String filePath) {
		// 上传图片发布
		StatReporter.report("camera_send_click");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("picture_desc", content);
		params.put("tag_ids", tagIds);
		ApiRequest request = HttpClient.upload(
				getApplicationContext(),
				UrlHelper.toAbsoluteUrl("/medpic/pictures/add"),
				params, "picture_file", filePath, new ApiCallback());
		// A null result class means the response is not parsed into a model.
		new RequestRunner(this, request, null, 
				new PublishCallback(this), true, getString(R.string.dialog_upload_data), 200L);
	}
			
	public void onEventMainThread(FoundCategoryFragResult event) {
		mGroupTag = event.getString(0);
		// The int indices match the string indices: 0 is the group tag id, 1 the child tag id. An
		// empty group name leaves the old label, and an empty sub-tag keeps the previous sub label
		// and visibility.
		mGroupTagId = event.getInt(0);
		mSubTag = event.getString(1);
		mChildId = event.getInt(1);
		if (!TextUtils.isEmpty(mGroupTag)) {
			mTag.setText(mGroupTag);
		}
		if (!TextUtils.isEmpty(mSubTag)) {
			mTagSub.setVisibility(View.VISIBLE);
			mTagSub.setText(mSubTag);
		}
	}
	
}
