/*
 * Writes the given bytes as a new media-store image on a worker thread, then asks the media
 * scanner to index it and posts its file path to PhotoManager's handler as message 101.
 */
package com.baidu.dsocial.basicapi.photo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.io.IoUtils;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

class SaveImageRunnable implements Runnable {

	final PhotoManager manager;
	final Context context;
	final byte[] data;

	SaveImageRunnable(PhotoManager manager, Context context, byte[] data) {
		super();
		this.manager = manager;
		this.context = context;
		this.data = data;
	}

	@Override
	public void run() {
		Uri uri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		} else {
			uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
		}

		ContentValues values = new ContentValues();
		// Inserting empty values creates a new row, and the returned content URI is what the bytes
		// are written through.
		uri = context.getContentResolver().insert(uri, values);

		BufferedOutputStream bos = null;
		try {
			OutputStream outStream = context.getContentResolver()
					.openOutputStream(uri);
			bos = new BufferedOutputStream(outStream);
			bos.write(data);
			bos.flush();
			bos.close();

			Message msg = manager.handler.obtainMessage();
			if (uri != null) {
				// PhotoPicker turns the content URI into a file path used for both the scan
				// broadcast and the message; no message is sent when that path is empty.
				String path = PhotoPicker
						.getRealPathFromUri(context, uri);

				context.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + path)));

				if (!TextUtils.isEmpty(path)) {
					msg.obj = path;
					msg.what = 101;
					manager.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// Failures are only printed, so listeners hear nothing when saving fails.
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(bos);
		}
	}

}
