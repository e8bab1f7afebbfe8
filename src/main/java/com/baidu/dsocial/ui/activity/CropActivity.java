/*
 * Crop step of the picture editor. It loads the PictureHolder bitmap into a CropImageView. In
 * onStart it sets the title, the cancel and confirm icons, and the crop cancel and finish
 * listeners. Any IntentEvent on the main thread finishes the activity.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;

import com.baidu.dsocial.R;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.view.cropimageview.CropImageView;

public class CropActivity extends BaseEditPictureActivity {
    CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initViews();
    }

    private void initViews() {
        mCropImageView = (CropImageView) findViewById(R.id.corp_imageview);
        mCropImageView.setImageBitmap(PictureHolder.getInstance().getBitmap());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCenterTitle(getString(R.string.edit_picture_crop));
        setLeftBtnRes(R.drawable.cancel);
        setRightBtnRes(R.drawable.confirm, "");
        setCancelClickListener(new CropCancelClickListener(this));
        setOkClickListener(new CropFinishClickListener(this));
    }

    public void onEventMainThread(IntentEvent event) {
        finish();
    }

}
