/*
 * Lets the user paint mosaic over the picture shared through PictureHolder. initView loads that
 * path and bitmap into MosaicView asynchronously with a 32 dp brush and wires the width seek bar
 * to MosaicSeekBarListener. onStart sets the title bar and its cancel and confirm listeners, and
 * any IntentEvent delivered here closes the screen.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.SeekBar;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.view.MosaicView;

public class MosaicActivity extends BaseEditPictureActivity {

    MosaicView mMosaicView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mosaic);
		initView();
	}

    private void initView() {
        mMosaicView = (MosaicView) findViewById(R.id.edit_picture_mosaicview);
        SeekBar mosaicWidth = (SeekBar) findViewById(R.id.edit_picture_seek);// 画笔宽度
        // The brush width is given in dp and converted to pixels so it looks alike across screen
        // densities.
        mMosaicView.setBrushWidth(DimenBean.dpToPx(getApplicationContext(), 32.0F));
        mMosaicView.setBitmapAsync(PictureHolder.getInstance().getPath(),
                PictureHolder.getInstance().getBitmap());
        mMosaicView.setMosaicEnabled(true);

        mosaicWidth.setOnSeekBarChangeListener(new MosaicSeekBarListener(this));
    }

    @Override
    protected void onStart() {
        // Title, buttons and listeners are set in onStart, so they are applied again each time the
        // screen becomes visible.
        super.onStart();
        setCenterTitle(getString(R.string.edit_picture_mosaic));
        setLeftBtnRes(R.drawable.cancel);
        setRightBtnRes(R.drawable.confirm, "");
        setCancelClickListener(new MosaicCancelListener(this));
        setOkClickListener(new MosaicFinishListener(this));
    }

    /**
     * Any IntentEvent finishes the screen, whatever it carries.
     */
    public void onEventMainThread(IntentEvent event) {
        finish();
    }
}
