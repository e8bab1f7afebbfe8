package com.baidu.dsocial.basicapi.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.dsocial.basicapi.io.IoUtils;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

/**
 * Picks a picture from the gallery and turns the picked content back into a file path.
 */
public class PhotoPicker {

    private static final PhotoPicker instance = new PhotoPicker();

    public static PhotoPicker getInstance() {
        return instance;
    }

    /**
     * Opens the gallery; the activity gets the choice in onActivityResult under requestCode.
     */
    public void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ActivityLauncher.startActivityForResultSafely(activity, intent, requestCode);
    }

    /**
     * The file path of the picture in a pick result, or null when nothing was picked (data is null
     * after a cancel).
     */
    public String resolveResultPath(Context context, Intent data, int requestCode) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return getRealPathFromUri(context, data.getData());
    }

    /**
     * A file uri gives its path; a content uri the media store's file path for it, or null when
     * the store has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }
}
