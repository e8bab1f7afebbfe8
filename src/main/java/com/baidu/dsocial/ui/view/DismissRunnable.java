/*
 * Dismisses the owner's popup and nulls it, so later hide() calls return early.
 */
package com.baidu.dsocial.ui.view;

class DismissRunnable implements Runnable{
	final PopupDialog owner;

	DismissRunnable(PopupDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.popupWindow.dismiss();
		owner.popupWindow = null;
	}
}
