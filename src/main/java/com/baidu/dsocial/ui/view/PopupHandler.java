/*
 * Handler bound to the constructing thread's looper; every message gets default handling.
 */
package com.baidu.dsocial.ui.view;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler
{
	final PopupDialog owner;

	PopupHandler(PopupDialog owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
