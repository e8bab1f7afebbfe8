/*
 * Vertical picker over a list of strings. setItems pads the list with offset blank rows at each
 * end and builds one fixed-height TextView per entry, and the view is sized to show offset*2+1
 * rows. Scrolling recolors the row nearest the middle, and lifting a finger posts scrollTask to
 * snap after snapDelay ms. selectedIndex counts the padding rows, so it equals offset plus the
 * caller's index. setOffset must come before setItems so that padding and height match.
 */
package com.baidu.dsocial.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView
{
	public static final String TAG = WheelView.class.getSimpleName();

	List<String> items;


	private DefaultPositionSelectCallback listener;
	int offset = 1;
	/**
	 * Index into the padded list.
	 */
	int selectedIndex = 1;

	int snapDelay = 50;

	private LinearLayout container;
	int itemHeight = 0;
	private Context context;


	int visibleCount;

	int lastScrollY;
	Runnable scrollTask;

	int[] itemBounds;
	Paint dividerPaint;
	int screenWidth;

	public WheelView(Context context)
	{
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Offset 1 and [a, b] give ["", a, b, ""], letting the first and last real entries reach the
	 * middle row.
	 */
	public void setItems(List<String> list)
	{
		if(items == null)
			items = new ArrayList<String>();

		items.clear();
		items.addAll(list);

		// 前面和后面补全
		for(int i = 0 ; i < offset ; i++)
		{
			items.add(0,"");
			items.add("");
		}

		buildItemViews();

	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	private void init(Context context)
	{
		this.context = context;
		this.setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container);

		scrollTask = new WheelScrollRunnable(this);
	}

	/**
	 * 计算中心元素
	 */
	public void snapToItem()
	{
		// Records the current scroll for scrollTask, which runs snapDelay ms (50 by default)
		// later.
		lastScrollY = getScrollY();
		this.postDelayed(scrollTask, snapDelay);
	}

	private void buildItemViews()
	{
		visibleCount = offset * 2 + 1;
		// A new list replaces the rows of the last one.
		container.removeAllViews();
		for(String s : items){
			container.addView(createItemView(s));
		}

		// Must follow the views' creation, since the first createItemView sets itemHeight, which
		// updateTextColors divides by.
		updateTextColors(0);
	}

	private TextView createItemView(String text) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.f);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);

		int padding = DimenBean.dpToPx(context, 16.0f);
		tv.setPadding(padding, padding, padding, padding);

		// Only the first row is measured, and every row shares that height. The container and this
		// view both become itemHeight*visibleCount tall, e.g. 120 px × 3 = 360. The parent must
		// use LinearLayout.LayoutParams for the cast.
		if(itemHeight == 0){
			itemHeight = ViewBean.measureHeight(tv);

			container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
		}

		return tv;
	}

	/**
	 * -1 before any scroll, then 1 when the content scrolls down and 0 otherwise.
	 */
	private int scrollDirection = -1;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		updateTextColors(t);

		if(t > oldt)
		{
			scrollDirection = 1;
		}else
		{
			scrollDirection = 0;
		}

	}

	/**
	 * 更新文字颜色
	 */
	private void updateTextColors(int scrollY) {
		// Picks the padded index at the middle row, rounding to the nearer row. With itemHeight
		// 100 and offset 1, scrollY 160 gives remainder 60 > 50, so child 1+1+1 = 3 turns black
		// and the rest grey.
		int roundedDownRow = offset + scrollY / itemHeight;
		int remainder = scrollY % itemHeight;
		int divided = scrollY / itemHeight;
		int middleRow = 0;
		if ( remainder == 0)
		{
			middleRow = roundedDownRow;
		}
		else if ( remainder > itemHeight / 2)
		{
			middleRow = divided + offset + 1;
		}
		else
		{
			middleRow = roundedDownRow;
		}

		int count = container.getChildCount();
		for(int i = 0;i < count; i++){
			TextView itemView = (TextView) container.getChildAt(i);
			if(itemView == null){
				break;
			}
			if ( middleRow == i )
			{
				itemView.setTextColor(Color.parseColor("#000000"));
			}
			else
			{
				itemView.setTextColor(Color.parseColor("#bbbbbb"));
			}

		}

	}

	/**
	 * Top and bottom of the middle row in view coordinates, computed once; later changes to offset
	 * or itemHeight are not reflected.
	 */
	final int[] getItemBounds() {
		if( itemBounds == null ){
			itemBounds = new int[2];
			itemBounds[0] = itemHeight * offset;
			itemBounds[1] = itemHeight * (offset + 1);
		}
		return itemBounds;
	}

	/**
	 * The argument is ignored, and a WheelDividerDrawable is installed instead. While screenWidth
	 * is unset, the context must be an Activity.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		if(screenWidth == 0)
			screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();

		if(dividerPaint == null){
			dividerPaint = new Paint();
			dividerPaint.setColor(Color.parseColor("#e4e4e4"));
			dividerPaint.setStrokeWidth(DimenBean.dpToPx(context,0.5f));
		}

		super.setBackgroundDrawable(new WheelDividerDrawable(this));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenWidth = w;

		// Reinstalls the divider background now that the width is known.
		setBackgroundDrawable(null);
	}


	final void notifyListener()
	{
		if(listener != null)
		{
			// Reports the padded index together with its string.
			listener.onPositionSelected(selectedIndex,items.get(selectedIndex));
		}
	}

	public void setSelectedIndex(int index) {

		this.selectedIndex = offset + index;
		// Posted so the scroll happens after layout.
		this.post(new WheelScrollToRunnable(this,index));
	}

	public String getSelectedItem(){
		return items.get(selectedIndex);
	}

	@Override
	public void fling(int velocityY) {
		// Flings travel with a third of the requested velocity.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Releasing a finger starts the snap to the nearest row; the event still goes to
		// ScrollView.
		if(ev.getAction() == MotionEvent.ACTION_UP){
			snapToItem();
		}

		return super.onTouchEvent(ev);
	}

    public void setOnItemSelectedListener(DefaultPositionSelectCallback listener){
        this.listener = listener;
    }

}
