/*
 * Click handler that does nothing; attaching it makes the content view clickable.
 */
package com.baidu.dsocial.ui.view;

import android.view.View;

class PopupClickListener implements View.OnClickListener
{
	final PopupDialog owner;

	PopupClickListener(PopupDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
