/*
 * Flag-drawing step of the picture editor: FlagView shows the shared bitmap from PictureHolder,
 * and cancel and OK go to their own listeners. onStart sets the title and the cancel and confirm
 * icons each time the screen becomes visible. Any IntentEvent delivered on the main thread closes
 * the screen.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;

import com.baidu.dsocial.R;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.view.FlagView;

public class FlagActivity extends BaseEditPictureActivity {

    FlagView mFlagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag);
        mFlagView = (FlagView) findViewById(R.id.flag_view);
        mFlagView.setImageBitmap(PictureHolder.getInstance().getBitmap());
        setCancelClickListener(new FlagCancelClickListener(this));
        setOkClickListener(new FlagFinishClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCenterTitle(getString(R.string.edit_picture_flag));
        setLeftBtnRes(R.drawable.cancel);
        setRightBtnRes(R.drawable.confirm, "");
    }

    public void onEventMainThread(IntentEvent event) {
        finish();
    }
}
