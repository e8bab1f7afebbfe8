/*
 * Shows an inflated layout as a full-screen, focusable PopupWindow that slides up from the bottom.
 * hide plays the exit animation, and 500 ms later DismissRunnable dismisses the window and nulls
 * popupWindow. After that, show and hide return early until initView builds a new window.
 */
package com.baidu.dsocial.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;

public class PopupDialog
{
	public PopupWindow popupWindow;
	/** 内容区的View */
	public RelativeLayout contentView;
	public Activity activity;

	public Handler handler = new PopupHandler(this);

	/**
	 *
	 * @param activity 调用activity的实例
	 * @param res 资源id
	 */
	public PopupDialog(Activity activity,int res)
	{
		this.activity = activity;
		initView(activity, res);
	}

	public void show(View anchor) {

		if(anchor == null)
			return;
		// Also returns once a hide has cleared popupWindow.
		if(popupWindow == null || contentView == null)
			return;

		if(activity == null)
			return;

		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_in);

		ViewBean.measureView(contentView);
		contentView.startAnimation(anim);

		popupWindow.setWidth(DimenBean.getScreenWidth(activity));
		popupWindow.setHeight(DimenBean.getScreenHeight(activity));

		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

		// The empty listener makes the content clickable, so taps on it are consumed.
		contentView.setOnClickListener(new PopupClickListener (this));
	}

	public void hide() {
		if(popupWindow == null)
			return;
		if(contentView != null)
		{
			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_out);
			contentView.startAnimation(anim);
		}
		// The 500 ms delay lets the exit animation play before dismissal.
		handler.postDelayed(new DismissRunnable(this), 500L);
	}

	/**
	 * @param activity 调用activity的实例
	 * @param res 资源id
	 */
	public void initView(Context activity,int res)
	{

		// The layout root must be a RelativeLayout for this cast.
		contentView = (RelativeLayout) View.inflate(activity, res, null);
		//默认宽度占满父容器
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		popupWindow = new PopupWindow(contentView);
		popupWindow.setFocusable(true);
	}

}
