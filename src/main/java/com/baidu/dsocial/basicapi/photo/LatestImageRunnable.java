/*
 * Looks up the most recently added image in the media store on a worker thread and posts its file
 * path to PhotoManager's handler as message 100.
 */
package com.baidu.dsocial.basicapi.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore.Images.Media;

class LatestImageRunnable implements Runnable {

	final PhotoManager manager;

	final Context context;

	LatestImageRunnable(PhotoManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		Cursor cursor = null;
		try {
			String[] columns = { Media._ID, Media.DATA };
			// External storage is queried when mounted, internal storage otherwise.
			Uri baseUri = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED) ? Media.EXTERNAL_CONTENT_URI
					: Media.INTERNAL_CONTENT_URI;
			// Rows come sorted by DATE_ADDED ascending, so getPathFromCursor, which moves to the
			// last row, picks the newest image; an empty result gives a null path, which the
			// handler drops.
			cursor = Media.query(
					context.getContentResolver(), 
					baseUri, 
					columns, 
					null, 
					Media.DATE_ADDED);

			if (cursor != null) {
				cursor.moveToFirst();
				String path = manager.getPathFromCursor(cursor);
				Message msg = manager.handler.obtainMessage();
				msg.obj = path;
				msg.what = 100;
				manager.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
