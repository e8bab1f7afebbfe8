/*
 * Collects a new user's profile: nickname, hospital, department, position and portrait. The
 * department and portrait reach the screen through EventBus events and an activity result. A user
 * already marked registered in prefs goes straight to the main screen. Otherwise the current user
 * info is fetched first. `submitUserInfo` uploads the fields with the portrait file as one
 * request. A receiver for system-dialog closing is registered in `onCreate` and unregistered in
 * `onDestroy`. Pressing back logs the account out.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.io.FileBean.Type;
import com.baidu.dsocial.basicapi.photo.BitmapUtil;
import com.baidu.dsocial.basicapi.photo.PhotoPicker;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.ViewBean.Direction;
import com.baidu.dsocial.event.DepartmentActResult;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends EventActivity {

    LinearLayout mLoadingContainer;

    EditText mNickName = null;
    EditText mHospital = null;
    TextView mDepartment = null;
    TextView mPosition = null;
    private TextView mNext = null;
    /**
     * Stays -1 until a department result arrives, and is then sent as the string "-1".
     */
    private long mDepartId = -1;
    int mPositionId = 0;
    private SimpleDraweeView mPhoto;
    /**
     * A local file path; null until a photo is picked or a thumbnail is saved.
     */
    private String mPortrait;
    private ViewGroup mDepartmentLayout;
    private ViewGroup mPositionLayout;
    private CloseSystemDialogsReceiver mReceiver;


    IntervalTimer mChecker = new IntervalTimer(2000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        registerHomeKeyReceiver();
    }

    private void registerHomeKeyReceiver() {
        mReceiver = new CloseSystemDialogsReceiver(this);
        registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void initViews() {
        mPhoto = (SimpleDraweeView) findViewById(R.id.register_photo);
        mNickName = (EditText) findViewById(R.id.register_nick);
        mHospital = (EditText) findViewById(R.id.register_hostipal);
        mDepartment = (TextView) findViewById(R.id.register_select_department);
        mDepartmentLayout = (ViewGroup) findViewById(R.id.register_department_container);
        mPosition = (TextView) findViewById(R.id.register_position);
        mPositionLayout = (ViewGroup) findViewById(R.id.register_position_container);

        TextView nickTip = (TextView) findViewById(R.id.register_nick_tip);
        TextView departmentTip = (TextView) findViewById(R.id.register_department_tip);
        TextView positionTip = (TextView) findViewById(R.id.register_position_tip);

        mNext = (TextView) findViewById(R.id.register_next);
        mLoadingContainer = (LinearLayout) findViewById(R.id.register_loading_container);

        ViewBean.setTextColorRange(nickTip, 0, 1, Color.RED);
        ViewBean.setTextColorRange(departmentTip, 0, 1, Color.RED);
        ViewBean.setTextColorRange(positionTip, 0, 1, Color.RED);
        ViewBean.setCompoundDrawableWithPadding(this, mDepartment, R.drawable.register_depart_arrow, 2,
                Direction.RIGHT);

        setLeftButton(TYPE_NONE, null, null);
        setRightButton(TYPE_NONE, null, null);

        // An empty filter array clears any length limit on the title view.
        getTitleView().setFilters(new InputFilter[] {});// 设定无输入限制
        setTitleText(R.string.register_welcome, null);

        mPhoto.setOnClickListener(new RegisterDialogClickListener(this));
        mDepartmentLayout.setOnClickListener(new RegisterDepartmentClickListener(this));
        mPositionLayout.setOnClickListener(new RegisterPositionClickListener(this));
        mNext.setOnClickListener(new RegisterSubmitClickListener(this));

        // 如果注册过，直接跳过注册页面进入主页，否则去取用户信息
        if (ConfigPrefs.getInt(this, "is_register", -1) == 1) {
            ActivityLauncher.startActivityByClass(this, MainActivity.class);
            finish();
        } else {
            getUserInfo();
        }

        TextView protocol = (TextView) findViewById(R.id.protocol);
        // 加下划线
        protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 加抗锯齿
        protocol.getPaint().setAntiAlias(true);
        protocol.setOnClickListener(new RegisterProtocolClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    final void submitUserInfo() {
        HashMap<String, String> data = new HashMap<String, String>();
        // The department and position ids are sent as decimal strings, with their defaults when
        // the user chose none.
        data.put("user_name", mNickName.getText().toString());
        data.put("dept_id", mDepartId + "");
        data.put("title_id", mPositionId + "");
        if (mHospital.getText() != null) {
            data.put("hospital_name", mHospital.getText().toString() + "");
        }

        // The portrait path goes in as the `portrait_file` part of the same upload as the form
        // fields.
        ApiRequest request = HttpClient.upload(getApplicationContext(), UrlHelper.toAbsoluteUrl("/medpic/users/add"),
                data, "portrait_file", mPortrait, new ApiCallback());
        new RequestRunner<UserInfo>(this, request, UserInfo.class, new RegisterResultCallback(this), true,
                getString(R.string.dialog_upload_data), 200);
    }

    private void getUserInfo() {
        ApiRequest request = HttpClient.get(getApplicationContext(), UrlHelper.toAbsoluteUrl("/medpic/users/get"),
                null, new ApiCallback());
        new RequestRunner<UserInfo>(this, request, UserInfo.class, new NicknameCheckCallback(this));
    }

    public void onEventMainThread(DepartmentActResult result) {
        // The department name is read from string slot 1 and its id from long slot 1. An empty
        // name leaves both the label and `mDepartId` unchanged.
        if (!TextUtils.isEmpty(result.getString(1))) {
            if (getString(R.string.oncology_department).equals(result.getString(0))) {
            }
            mDepartment.setText(result.getString(1));
            mDepartId = result.getLong(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        // Only request code 102 resolves a path. A thrown exception is printed and leaves the path
        // empty, so the current photo and `mPortrait` stay as they were.
        switch (requestCode) {
        case 102:
            try {
                path = PhotoPicker.getInstance().resolveResultPath(this, data, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.loadImage(mPhoto, FileBean.buildFileUrl(path, Type.FILE), R.drawable.portrait,
                    ScaleType.CENTER_CROP, true, R.drawable.portrait);
            mPortrait = path;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back logs the account out before the screen closes, and the key is still passed to
            // the superclass.
            SocialAccountManager.getInstance().logout();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(IntentEvent event) {
        // Handles a camera photo whose path is in string slot 0.
        String cameraPath = event.getString(0);// 原始图片存在的路径

        if (!TextUtils.isEmpty(cameraPath)) {
            File file = new File(cameraPath);
            // The preview shows the original file at once. `mPortrait` changes only if a thumbnail
            // was saved, so a failed save keeps the previous portrait for upload.
            if (file.exists()) {
                ImageLoader.loadImage(mPhoto, FileBean.buildFileUrl(cameraPath, Type.FILE), R.drawable.portrait,
                        ScaleType.CENTER_CROP, true, R.drawable.portrait);
                String destPath = BitmapUtil.saveThumbnailToFile(getApplicationContext(), cameraPath); // 缩略图图存放的路径
                if (!TextUtils.isEmpty(destPath)) {
                    mPortrait = destPath;
                }
            }
        }
    }

}
