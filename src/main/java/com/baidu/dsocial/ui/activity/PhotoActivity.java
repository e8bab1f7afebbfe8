/*
 * Full-screen camera screen: a SurfaceView previews through the shared CameraManager, and buttons
 * switch camera, toggle flash, take a photo or open the album. A sticky IntentEvent popped at
 * start sets isEdit, which decides where an album pick goes. In edit mode the picked path is
 * handed to EditPictureActivity; otherwise it is also broadcast as a plain IntentEvent. Camera
 * setup runs in surfaceCreated and release in surfaceDestroyed, so the camera is held only while
 * the surface exists. PhotoManager listeners are cleared in onDestroy so the singleton drops its
 * callbacks into this activity.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.photo.CameraManager;
import com.baidu.dsocial.basicapi.photo.PhotoManager;
import com.baidu.dsocial.basicapi.photo.PhotoPicker;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class PhotoActivity extends SimpleActivity implements
		SurfaceHolder.Callback {
	private ImageView mBack;
	SimpleDraweeView mLastImage;
	private ImageView mFront;
	ImageView mLight;

	private FrameLayout mContainer;
	private SurfaceView mSurfaceView;
	private ImageView mPhoto;
	private SurfaceHolder mHolder;
	static final int REQUEST_CODE_ALBUM = 102;
	private static final int THUMBNAILS_PATH = 100;
	private static final int SNAP_PATH = 101;
	public static final String FROMACTIVITY = "portait";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_photo);
		hideTitleBar();
		initViews();
	}

	/**
	 * Set from boolean index 0 of the sticky IntentEvent; stays false when no event was posted.
	 */
	boolean isEdit = false;

	private void initViews() {
		mBack = (ImageView) findViewById(R.id.photo_back);
		mLastImage = (SimpleDraweeView) findViewById(R.id.photo_last);
		mFront = (ImageView) findViewById(R.id.photo_front);
		mLight = (ImageView) findViewById(R.id.photo_light);
		mPhoto = (ImageView) findViewById(R.id.photo_take);
		mContainer = (FrameLayout) findViewById(R.id.photo_display_container);
		mSurfaceView = (SurfaceView) findViewById(R.id.photo_surfaceview);
		mHolder = mSurfaceView.getHolder();
		mHolder.addCallback(this);
		// 相机预览使用推送缓冲区类型
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); 

		// Popping consumes the sticky event, so a later instance of this screen does not see the
		// same flag again.
		IntentEvent eventIntent = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
		if (eventIntent != null) {
			isEdit = eventIntent.getBoolean(0);
		}
		// The holder is given to CameraManager before the surface exists; the camera work starts
		// in surfaceCreated.
		CameraManager.getInstance().setSurfaceHolder(mHolder);

		mFront.setOnClickListener(new CameraSwitchClickListener(this));
		mLight.setOnClickListener(new FlashToggleClickListener(this));
		mLastImage.setOnClickListener(new PhotoPickClickListener(this));
		mBack.setOnClickListener(new CameraBackClickListener(this));

		// The flash button is hidden for the front camera. "camera_facing" defaults to "back" and
		// "camera_light" to false, so a fresh install shows the flash-off icon.
		String type = ConfigPrefs.getString(DSocialApplication.getInstance()
				.getApplicationContext(), "camera_facing", "back");
		if ("front".equals(type)) {
			mLight.setVisibility(View.GONE);
		} else {
			mLight.setVisibility(View.VISIBLE);
			boolean on = ConfigPrefs.getBoolean(DSocialApplication
					.getInstance().getApplicationContext(),
					"camera_light", false);
			if (on) {
				mLight.setImageResource(R.drawable.flash_light_on);
			} else {
				mLight.setImageResource(R.drawable.flash_light_off);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		CameraManager.getInstance().loadFacingPreference();
		CameraManager.getInstance().toggleFlash();
		PhotoManager.getInstance().queryLatestImage(
				getApplicationContext());
		PhotoManager.getInstance().setLatestImageListener(
				new PhotoPathCallback(this));
		// The switch-camera button is hidden when zero or one camera is reported.
		if (CameraManager.getInstance().getCameraCount() <= 1) {
			mFront.setVisibility(View.GONE);
		}
		// The shutter listener is attached only here, so taps before the surface exists do
		// nothing.
		mPhoto.setOnClickListener(new TakePhotoClickListener(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		CameraManager.getInstance().releaseCamera();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// PhotoManager is a singleton that outlives this activity, so its listeners must be
		// cleared here.
		PhotoManager.getInstance().setLatestImageListener(null);
        PhotoManager.getInstance().setSavedImageListener(null);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_CODE_ALBUM:
            try {
                String resolvedPath = PhotoPicker.getInstance().resolveResultPath(this, data, REQUEST_CODE_ALBUM);
                if (!TextUtils.isEmpty(resolvedPath)) {
                	// The sticky copy is posted in both branches, so a screen started afterwards
                	// can still read the path. The non-edit branch also posts a normal event for
                	// subscribers that are already registered.
                	EventBus.getDefault().postSticky(new IntentEvent().putString(0, resolvedPath));
                	if (isEdit) {
        				ActivityLauncher.startActivityByClass(this, EditPictureActivity.class);
        			} else {
        				EventBus.getDefault().post(new IntentEvent().putString(0, resolvedPath));
        			}
                	// The screen closes only when a path was resolved; a cancelled or failed pick
                	// leaves the camera open.
                	finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }
}
