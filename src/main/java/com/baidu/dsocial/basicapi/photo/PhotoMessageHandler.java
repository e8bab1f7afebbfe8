/*
 * Delivers worker-thread results on the handler's thread: what 100 carries the newest image path
 * and 101 a saved image path; a message with a null path or no registered listener is dropped.
 */
package com.baidu.dsocial.basicapi.photo;

import android.os.Handler;
import android.os.Message;

class PhotoMessageHandler extends Handler{

	final PhotoManager manager;

	PhotoMessageHandler(PhotoManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			// message of getting lastest imagepath
			if (manager.latestImageListener != null && msg.obj != null) {
				manager.latestImageListener.onLatestImage((String)msg.obj);
			}
			break;
		case 101:
			// message of saving image to gallery
			if (manager.savedImageListener != null && msg.obj != null) {
				manager.savedImageListener.onImageSaved((String)msg.obj);
			}
			break;
		default:
			break;
		}
	}
}
