/*
 * Runs media-store image jobs off the calling thread and returns their results through a Handler
 * to at most one listener per job kind. saveImageToGallery and queryLatestImage each hand a
 * runnable to a fresh cached thread pool; the runnable posts a path in a message that
 * PhotoMessageHandler routes to the listener set at delivery time.
 */
package com.baidu.dsocial.basicapi.photo;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoManager {
	
	private static final PhotoManager instance = new PhotoManager();
	
	OnLatestImageListener latestImageListener;
	
	OnImageSavedListener savedImageListener;
	
	/**
	 * Created with the singleton, so it binds to the looper of the thread that first loads this
	 * class, and listener callbacks run there.
	 */
	Handler handler = new PhotoMessageHandler(this);
	
	public void setLatestImageListener(OnLatestImageListener latestImageListener) {
		this.latestImageListener = latestImageListener;
	}
	
	public void setSavedImageListener(OnImageSavedListener savedImageListener) {
		this.savedImageListener = savedImageListener;
	}
	
	private PhotoManager(){
		
	}
	
	public static PhotoManager getInstance(){
		return instance;
	}
	
	public void saveImageToGallery(final Context context, final byte[] data) {
		ExecutorService executor = Executors.newCachedThreadPool();
		executor.execute(new SaveImageRunnable(this, context, data));
	}
	
	/**
	 * 拿cursor中的data值作为abosolutePath
	 */
	String getPathFromCursor(Cursor cursor){
		String path = null;
		if (cursor != null && cursor.moveToLast()) {
			path = cursor.getString(cursor.getColumnIndex(Media.DATA));
			if (TextUtils.isEmpty(path)) {
				path = null;
			}
		}
		return path;
	}
	
	public void queryLatestImage(Context context) {
		ExecutorService executor = Executors.newCachedThreadPool();
		executor.execute(new LatestImageRunnable(this, context));
	}
	
}
