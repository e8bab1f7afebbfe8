/*
 * Entry screen of the picture editor: it loads the picture whose path arrives in a sticky
 * IntentEvent, shares it through PictureHolder and opens the crop, tone, mosaic and flag tools.
 * StepHistory keeps undo and redo; it is initialised and seeded with the current bitmap in
 * initViews, queried in onResume to enable the step buttons, and released in finish. onResume
 * reads the bitmap again from PictureHolder, so changes made by a tool screen show on return. The
 * mosaic tip dialog opens at creation while the "showtip" preference is true.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.photo.BitmapUtil;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.event.FinishEditPictureEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.factory.DialogFactory;
import com.baidu.dsocial.ui.view.StepHistory;
import com.baidu.dsocial.ui.view.photoview.PhotoView;

public class EditPictureActivity extends BaseEditPictureActivity {
    PhotoView mImageView;
    private IntentEvent event;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_picture);
        initViews();
        // The preference defaults to true, so the tip shows on first use.
        if (ConfigPrefs.getBoolean(getApplicationContext(), "showtip", true)) {
            showMosaicTip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from PictureHolder on every resume picks up edits saved by the tool
        // activities.
        mImageView.setImageBitmap(PictureHolder.getInstance().getBitmap());
        setPreStepEnable(StepHistory.getInstance().canUndo());
        setNextStepEnable(StepHistory.getInstance().canRedo());
    }

    private void initViews() {
        mImageView = (PhotoView) findViewById(R.id.edit_picture_imageview);
        TextView mosaicView = (TextView) findViewById(R.id.edit_picture_mosaic);
        TextView adjustView = (TextView) findViewById(R.id.edit_picture_tone);
        TextView flagView = (TextView) findViewById(R.id.edit_picture_flag);
        TextView cropView = (TextView) findViewById(R.id.edit_picture_crop);
        cropView.setOnClickListener(new EditPictureCropClickListener(this));
        adjustView.setOnClickListener(new EditPictureAdjustClickListener(this));
        mosaicView.setOnClickListener(new EditPictureMosaicClickListener(this));
        flagView.setOnClickListener(new EditPictureFlagClickListener(this));
        event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (event != null) {
            // A null or empty path skips loading, leaving whatever bitmap PictureHolder already
            // holds.
            if (!TextUtils.isEmpty(event.getString(0))) {
                path = event.getString(0);
                PictureHolder.getInstance().setPath(path);
                // A thumbnail is loaded rather than the full image, and stored in PictureHolder
                // for the other editor screens.
                Bitmap bitmap = BitmapUtil.loadThumbnail(getApplicationContext(), path);
                PictureHolder.getInstance().setBitmap(bitmap);
                mImageView.setImageBitmap(bitmap);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        StepHistory.init(getApplicationContext());
        // The first saved step is the starting bitmap, whether freshly loaded or already held by
        // PictureHolder.
        StepHistory.getInstance().saveStep(PictureHolder.getInstance().getBitmap());
        setPreStepClickListener(new EditPictureUndoClickListener(this));
        setNextClickListener(new EditPictureRedoClickListener(this));
        setCancelClickListener(new EditPictureBackClickListener(this));
        setOkClickListener(new EditPictureNextClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // History is released only after the activity has started finishing.
        StepHistory.release();
    }

    private void showMosaicTip() {
        MaterialDialog.Builder builder = DialogFactory.createColoredDialog(this)
                .title(R.string.dialog_tip)
                .titleCentered(true)
                .content(getString(R.string.edit_picture_mosaic_tip));
        builder.positiveText(R.string.edit_picture_mosaic_ok);
        builder.negativeText(R.string.edit_picture_mosaic_no_tip);
        builder.cancelable(false);
        builder.callback(new EditPictureMosaicTipCallback(this));
        builder.show();
    }

    /**
     * Asks before leaving the editor; EditPictureExitDialogCallback acts on the answer.
     */
    final void showBackTip() {
        MaterialDialog.Builder builder = DialogFactory.createColoredDialog(this)
                .title(R.string.dialog_tip)
                .titleCentered(true)
                .content(getString(R.string.edit_picture_cancel_title));
        builder.positiveText(R.string.edit_picture_exit);
        builder.negativeText(R.string.cancel);
        builder.cancelable(false);
        builder.callback(new EditPictureExitDialogCallback(this));
        builder.show();
    }

    /**
     * 监听编辑完成的事件
     */
    public void onEventMainThread(FinishEditPictureEvent event) {
        // Closing here also runs the finish override, so StepHistory is released.
        finish();
    }
}
