/*
 * Shows one image full screen in a zoomable view, taking its address from a sticky IntentEvent
 * that initViews pops once the layout is set. The address is handed to ImageLoader, which fits it
 * to the view and reports to ImageZoomImageListener. firstAlbumImage is separate from that path
 * and decodes the first row of the device's external image store into a downsampled Bitmap.
 */
package com.baidu.dsocial.ui.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.io.IoUtils;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.ui.ImageLoader;
import com.baidu.dsocial.ui.view.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class ImageZoomActivity extends SimpleActivity {

    PhotoDraweeView mImageView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_zoom);
        initViews();
	}

    private void initViews() {
        setLeftButton(TYPE_ARROW_SPEC, null, null);
        IntentEvent intentEvent = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (intentEvent != null) {
            String picUrl = intentEvent.getString(0);
            final float width = intentEvent.getInt(0);
            final float height = intentEvent.getInt(1);
            mImageView = (PhotoDraweeView) findViewById(R.id.imageview);
            // An empty or null address leaves the view blank and nothing is loaded.
            if (!TextUtils.isEmpty(picUrl)) {
                // A leading slash marks an absolute local path, for example /sdcard/a.jpg, which
                // is rewritten into a file URL so the loader receives an address with a scheme.
                if (picUrl.startsWith("/")) {
                    picUrl = FileBean.buildFileUrl(picUrl, FileBean.Type.FILE);
                }
                ImageLoader.loadImage(mImageView, picUrl,
                        ScalingUtils.ScaleType.FIT_CENTER, new ImageZoomImageListener(this));
            }
        }
    }

    /**
     * Returns null when the query yields no cursor, the store has no rows, or decoding fails; the
     * cursor is closed on each of these paths and on success.
     */
    public Bitmap firstAlbumImage() {
        Bitmap bitmap = null;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToPosition(0)) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                // The row's content URI is built by appending its _id to the external images table
                // URI.
                Uri path = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The bound is the shorter screen side divided by 0.75, a third larger: 1080x1920
                // gives 1440, used as both width and height limit for decodeSampled.
                int min = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / 0.75);
                bitmap = BitmapUtils.decodeSampled(this, path, min, min);
                if (bitmap != null) {
                    IoUtils.closeQuietly(cursor);
                    return bitmap;
                }
            }
            IoUtils.closeQuietly(cursor);
        }
        return null;
    }
}
