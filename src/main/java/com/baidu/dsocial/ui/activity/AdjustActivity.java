/*
 * Brightness and contrast screen of the picture editor. It shows the bitmap held by PictureHolder
 * in a PhotoView. The activity itself is handed to two seek-bar listeners and to the cancel and
 * confirm listeners, which share the fields below. Any IntentEvent delivered on the main thread
 * finishes the screen.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.SeekBar;

import com.baidu.dsocial.R;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.view.photoview.PhotoView;

public class AdjustActivity extends BaseEditPictureActivity {
    PhotoView mImageView;
    /**
     * These fields are package-visible so the separate listener classes can share state with this
     * activity. Light progress starts at 0, contrast at 1, and both stop flags at false.
     */
    int mCurrentLightProgress;
    float mCurrentContrastProgress = 1;
    Bitmap mOriginalBitmap = null;
    boolean mLightStop = false;
    boolean mContrastStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        initViews();
    }

    private void initViews() {
        mImageView = (PhotoView) findViewById(R.id.image_view);
        mImageView.setImageBitmap(PictureHolder.getInstance().getBitmap());

        final SeekBar configLight = (SeekBar) findViewById(R.id.edit_picture_tone_light);
        configLight.setOnSeekBarChangeListener(new LightSeekBarListener(this));

        final SeekBar configContrast = (SeekBar) findViewById(R.id.edit_picture_tone_contrast);
        configContrast.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
    }

    /**
     * The title bar is configured in onStart, so it is reapplied each time the screen becomes
     * visible. A non-zero confirm drawable makes the empty text argument irrelevant.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setCenterTitle(getString(R.string.edit_picture_adjust));
        setLeftBtnRes(R.drawable.cancel);
        setRightBtnRes(R.drawable.confirm, "");
        setCancelClickListener(new AdjustCancelClickListener(this));
        setOkClickListener(new AdjustFinishClickListener(this));
    }

    public void onEventMainThread(IntentEvent intentEvent) {
        finish();
    }

}
