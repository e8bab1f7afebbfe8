/*
 * Static view helpers fall into five groups. Matrix and rectangle math clamps a zoom transform's
 * scale and keeps the transformed content inside bounds. Text measurement and truncation use a
 * TextView's Paint. List and grid helpers reach item views and adapters through AbsListView
 * positions. Fragment swaps go through the support FragmentManager. Views are measured with
 * unspecified specs. limitMatrixScale and fitMatrixInside build on getRectCorners, distance and
 * getTranslationToFit. measureHeight feeds scrollToItemTop and adjustGridHeight. unwrapAdapter
 * strips header wrappers so that removeAdapterItem and setListData can cast to SimpleBaseAdapter.
 */
package com.baidu.dsocial.basicapi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Util Class For View
 */
public class ViewBean {

    /**
     * Side of a TextView on which a compound drawable is placed.
     */
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

	/**
	 * Renders a ColorDrawable to a Canvas.
	 */
	@SuppressWarnings("deprecation")
    public static void drawColorDrawable(Canvas canvas, ColorDrawable drawable) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // save and restore confine the clip to this one draw, so later drawing on the same
            // canvas is not clipped.
            canvas.save();

			// Clip to the drawable's bounds before drawing on older platforms
			canvas.clipRect(drawable.getBounds());
			drawable.draw(canvas);

			canvas.restore();
		} else {
			drawable.draw(canvas);
		}
	}

	/**
	 * Builds a RectF object describing a given View's rectangle.
	 */
	public static RectF getViewRect(View view) {
        // The rectangle is in the view's parent's coordinates, not screen coordinates.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	/**
	 * Maps a point from one coordinate system to another.
	 * 点的映射
	 */
	public static void mapPoint(Matrix matrix, PointF out, PointF in) {
		float[] point = new float[2];
		// mapPoints writes the transformed pair into point; a matrix that scales by 2 maps (3, 4)
		// to (6, 8).
		matrix.mapPoints(point, new float[] { in.x, in.y });
        out.set(point[0], point[1]);
	}

	/**
	 * Flattens the corners of a RectF into a float[].
	 */
	public static float[] getRectCorners(RectF rect) {
        // The order is top-left, top-right, bottom-right, bottom-left as x,y pairs, and
        // limitMatrixScale relies on indices 0 to 3 being the top edge.
        return new float[] { rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom,
                rect.left, rect.bottom };
	}

	/**
	 * Returns the distance between two points.
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // Euclidean distance: (0, 0) to (3, 4) gives 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Moves a RectF so that its center matches the center of another.
	 */
	public static void centerRectOn(RectF rect, RectF base) {
        // The offset is the difference between the two centers: a rect centered at (10, 10) over a
        // base centered at (50, 30) moves by (40, 20).
        float x = base.centerX() - rect.centerX();
		float y = base.centerY() - rect.centerY();
        rect.offset(x, y);
	}

	/***
	 * 限制图片缩放比例
	 * @param	matrix 变换矩阵
	 * @param	base 基准
	 * @param	minScale 最小缩放
	 * @param	maxScale 最大缩放
	 */
	public static void limitMatrixScale(Matrix matrix, RectF base, float minScale, float maxScale) {
		float[] corners = getRectCorners(base);
		matrix.mapPoints(corners);

		// The scale is measured along the mapped top edge, so rotation does not change it: a base
		// 100 wide whose top edge maps to length 250 gives 2.5.
		float newScale = distance(corners[0], corners[1], corners[2], corners[3]) / base.width();
        RectF bound = new RectF(base);
		matrix.mapRect(bound);

		// boundScale uses the axis-aligned box of the mapped rect, so under rotation it can differ
		// from newScale.
		float boundScale = bound.width() / base.width();

		// Only one limit is applied per call, and the minimum is checked first. Both corrections
		// scale about the mapped box center: newScale 0.5 with minScale 1 gives adjust 2.
		if (newScale < minScale) {
			float adjust = minScale / newScale;
            matrix.postScale(adjust, adjust, bound.centerX(), bound.centerY());
		} else if (boundScale > maxScale) {
			float adjust = maxScale / boundScale;
            matrix.postScale(adjust, adjust, bound.centerX(), bound.centerY());
		}
	}

    /**
     * 限制移动
     */
	public static void fitMatrixInside(Matrix matrix, RectF rect1, RectF rect2) {
		RectF bound = new RectF(rect1);
		matrix.mapRect(bound);
		// rect1 is mapped through the matrix, and the translation returned here shifts the result
		// back inside rect2.
		float[] finalBound = getTranslationToFit(bound, rect2);

		matrix.postTranslate(finalBound[0], finalBound[1]);
	}

	/**
	 * Gets the translation needed to ensure that one RectF fits inside another.
	 * 计算偏移量
	 */
	private static float[] getTranslationToFit(RectF fit, RectF base) {
		float[] translation = new float[2];

        // The right and bottom checks run after left and top. When fit is wider than base on an
        // axis, the right or bottom value wins: fit 0..300 in base 50..250 first gets 50, then
        // ends at 250 - 300 = -50.
        if (fit.left < base.left)
			translation[0] = base.left - fit.left;

        if (fit.top < base.top)
			translation[1] = base.top - fit.top;

        if (fit.right > base.right)
			translation[0] = base.right - fit.right;

        if (fit.bottom > base.bottom)
			translation[1] = base.bottom - fit.bottom;

		return translation;
	}

	/***
	 * 设置View点击效果
	 */
	public static void setClickListener(View clicker, View.OnClickListener listener) {
		// Below API 11 a TapClickListener touch listener is installed instead of a click listener;
		// a null listener clears it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	        View.OnTouchListener touchListener = listener == null ? null : new TapClickListener(listener);
			clicker.setOnTouchListener(touchListener);
		} else {
			clicker.setOnClickListener(listener);
		}
	}

	/**
	 * 设置ViewGroup下子View的显示隐藏状态
	 */
	public static void setChildrenVisibility(ViewGroup vg, int visibility) {
		for (int i = 0; i < vg.getChildCount(); i++)
			vg.getChildAt(i).setVisibility(visibility);
	}

	/**
	 * 测量文本真实高度
	 */
	public static int measureTextHeight(TextView view, String text, int width, float spacingmult, float spacingadd) {
		// StaticLayout wraps text at width using the TextView's paint, so the height includes
		// wrapping and line spacing; the final true includes font padding.
		return new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, spacingmult, spacingadd, true).getHeight();
	}

	/**
	 * 测量文本绘制宽度
	 */
	@SuppressWarnings("deprecation")
	public static float measureTextWidth(TextView view, String text) {
		Paint p = view.getPaint();
		return p.measureText(text);
	}

	/**
	 * 测量文本行高
	 */
	public static float getTextLineHeight(TextView view) {
		Paint p = view.getPaint();
		Paint.FontMetrics fm = p.getFontMetrics();
		// Uses top and bottom rather than ascent and descent, so the height covers the font's
		// maximum extent.
		return (fm.bottom - fm.top);
	}

	/**
	 * 计算文本长度为指定宽度的空格串
	 * 
	 * @param width	由这个参数除以单个空格显示宽度得到空格个数
	 * @param view	参考View（用于提供显示字体、大小等参数）
	 * @return	空格串
	 */
	public static StringBuilder getSpaceString(float width, TextView view) {
		// Rounds up so the spaces reach at least width: width 25 with a 10 px space gives
		// ceil(2.5) = 3 spaces.
		int space = (int) Math.ceil(width / ViewBean.measureTextWidth(view, " "));
		StringBuilder builder = new StringBuilder();
		while (space-- > 0) {
			builder.append(" ");
		}

		return builder;
	}

	/***
     * 替换列表的空视图
     */
    public static void setEmptyViewCompat(AbsListView list, View container) {
        ViewGroup vg = null;
        View emptyView = null;
        if (container != null) {
            // The list's parent must be a ViewGroup. The old empty view is removed from it, and
            // the new one is added filling it with FrameLayout params.
            vg = (ViewGroup) list.getParent();
            emptyView = list.getEmptyView();
            if (emptyView != null) {
                vg.removeView(emptyView);
            }
            vg.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // With a null container the current empty view is set again, so nothing changes.
            container = list.getEmptyView();
        }
        list.setEmptyView(container);
    }

    /***
     * 数据为空时在下标为1的Item中显示空视图
     */
    public static void showEmptyView(AbsListView list, View emptyView) {
        boolean showEmpty = false;
        ListAdapter adapt = list.getAdapter();
        if (adapt == null || adapt.isEmpty()) {
            showEmpty = true;
        }
        // Asks the adapter for position 1 with no convertView and treats the result as the
        // container for the 210 dp empty view. It is null when the adapter has fewer than two
        // items, and replaceChildView ignores null.
        ViewGroup footer = (ViewGroup) ViewBean.getItemView(list, 1);
        if (showEmpty) {
            replaceChildView(footer, emptyView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DimenBean.dpToPx(list.getContext(), 210.0F)));
        } else {
            replaceChildView(footer, null, null);
        }
        list.setVisibility(View.VISIBLE);
    }

    /***
     * 替换ViewGroup子视图
     */
    public static void replaceChildView(ViewGroup vg, View child, ViewGroup.LayoutParams params) {
        if (vg != null) {
            if (child != null) {
                boolean addChild = false;
                // The child is added when the group is empty, or after clearing it when it has two
                // or more children. With exactly one child nothing is added or removed, and the
                // group is only shown.
                if (vg.getChildCount() > 0) {
                    if (vg.getChildCount() > 1) {
                        vg.removeAllViews();
                        addChild = true;
                    }
                } else {
                    addChild = true;
                }
                if (addChild) {
                    if (params != null) {
                        vg.addView(child, params);
                    } else {
                        vg.addView(child);
                    }
                }
                vg.setVisibility(View.VISIBLE);
            } else {
                if (vg.getChildCount() > 0) {
                    vg.removeAllViews();
                }
                // A null child clears the group and hides it with GONE, so it takes no layout
                // space.
                vg.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 移除Adapter中指定下标的数据
     */
    public static void removeAdapterItem(AbsListView list, int pos) {
        // The unwrapped adapter must be a SimpleBaseAdapter; any other type throws
        // ClassCastException.
        SimpleBaseAdapter adapt = (SimpleBaseAdapter) ViewBean.unwrapAdapter(list);
        adapt.removeItem(pos);
    }

    /**
     * 设置Adapter反射数据列表
     */
    public static void setListData(AbsListView list, List<? extends ItemClassProvider> beans, Class<?> converter) {
        SimpleBaseAdapter adapt = (SimpleBaseAdapter) ViewBean.unwrapAdapter(list);
        // The beans and the converter class are wrapped in a ReflectItemAdapter, which becomes the
        // adapter's data.
        adapt.setData(new ReflectItemAdapter(beans, converter));
    }

    /**
     * 此方法在List和GridView中是通用的
     */
    public static void refreshVisibleItem(AbsListView list, int position) {
        // Only on-screen positions have a child view. The child index is the position minus the
        // first visible one, so position 12 with first visible 10 uses child 2. Passing that child
        // as convertView lets an adapter that reuses it rebind the on-screen view.
        if (position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()) {
            View view = list.getChildAt(position - list.getFirstVisiblePosition());
            list.getAdapter().getView(position, view, list);
        }
    }

    /**
     * 获取ItemView
     */
    public static View getItemView(AbsListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Returns null for a missing adapter or an out-of-range position. Otherwise the adapter is
        // called with no convertView, so the result need not be the view shown on screen.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            return adapter.getView(position, null, list);
        }
        return null;
    }

    /**
     * 在List和GridView中都实用
     */
    public static View findItemViewById(AbsListView list, int position, int id) {
        View v = null;
        if (position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()) {
            int j = position - list.getFirstVisiblePosition();
            v = list.getChildAt(j).findViewById(id);
        }
        return v;
    }

    /***
     * 获取被HeaderViewListAdapter包装的原始ListAdapter
     */
    public static ListAdapter unwrapAdapter(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        // Both the platform HeaderViewListAdapter and the staggered-grid one are unwrapped; any
        // other adapter, or null, is returned as it is.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else if (adapter instanceof com.baidu.dsocial.basicapi.ui.view.staggeredgridview.HeaderViewListAdapter) {
            adapter = ((com.baidu.dsocial.basicapi.ui.view.staggeredgridview.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /***
     * List/Grid是否具有下标
     */
    public static boolean hasItemAt(AbsListView list, int pos) {
        boolean hasItem = false;
        ListAdapter adapter = list.getAdapter();
        // The count comes from the adapter as set on the list, so header and footer rows count as
        // positions.
        if (adapter != null && pos < adapter.getCount()) {
            hasItem = true;
        }
        return hasItem;
    }

    /**
     * 以0距离平滑滚动，中断ListView当前的滑动
     *
     * @param listView ListView
     */
    public static void nudgeScroll(AbsListView listView) {
        // A zero-distance smooth scroll replaces any running fling or smooth scroll, which stops
        // the list.
        listView.smoothScrollBy(0, 0);
    }

    /**
     * 将下标为position的Item显示在listView的底部
     *
     * @param position  下标
     * @param listView  listView
     */
    public static void scrollToItemTop(ListView listView, int position) {
        // Needs more than one item. The item view is measured at unspecified size, and the item is
        // placed so its bottom meets the list's bottom: an 800 px list and a 200 px item give 600
        // from the top.
        if (listView.getAdapter() != null && listView.getAdapter().getCount() > 1) {
            View view = listView.getAdapter().getView(position, null, listView);
            int viewHeight = ViewBean.measureHeight(view);
            int listViewHeight = listView.getHeight();
            int positionFromTop = listViewHeight - viewHeight;
            listView.setSelectionFromTop(position, positionFromTop);
        }
    }

    /**
     * Test whether viewpager scrolled position is aligned to page.
     *
     * @param viewPager ViewPager
     * @return Is scrolled to page?
     */
    public static boolean isPageAligned(ViewPager viewPager) {
        // A zero width returns false before the modulo, which would otherwise divide by zero. With
        // width 1080, scrollX 2160 is aligned and 2000 is not.
        return viewPager.getWidth() != 0 && viewPager.getScrollX() % viewPager.getWidth() == 0;
    }

    /**
     * 延时显示或隐藏软键盘
     */
    public static void postSoftInput(View view, boolean show, long delayTime) {
        Runnable task = new SoftInputTask(view, show);
        // A delay of zero or less runs the task at once on the calling thread instead of posting
        // it.
        if (delayTime > 0) {
            view.postDelayed(task, delayTime);
        } else {
            task.run();
        }
    }

    /**
     * Add Compound Drawable
     */
    @SuppressWarnings("deprecation")
    public static void setCompoundDrawableWithPadding(Context context, TextView view, int resId, int padding, Direction dir) {
        Drawable drawable = null;
        // resId 0 means no drawable, so the chosen side is cleared. Bounds are set to the minimum
        // size because setCompoundDrawables uses the bounds as given.
        if (resId != 0) {
            drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // padding is given in dp and converted to pixels here.
        view.setCompoundDrawablePadding(DimenBean.dpToPx(context, padding));
        // Only the chosen side gets the drawable and the other three are set to null, so earlier
        // compound drawables are removed; a null direction clears all four.
        if (dir == Direction.LEFT) {
            view.setCompoundDrawables(drawable, null, null, null);
        }
        if (dir == Direction.RIGHT) {
            view.setCompoundDrawables(null, null, drawable, null);
        }
        if (dir == Direction.TOP) {
            view.setCompoundDrawables(null, drawable, null, null);
        }
        if (dir == Direction.BOTTOM) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
        if (dir == null) {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Add Compound Drawable
     */
    public static void setCompoundDrawable(Context context, TextView view, int resId, Direction dir) {
        setCompoundDrawableWithPadding(context, view, resId, 0, dir);
    }

	/***
	 * 替换Fragment
	 */
	public static Fragment replaceFragment(FragmentActivity activity, int id, Class<?> classType, int[] animIds, Bundle options) {
		try {
			@SuppressWarnings("rawtypes")
            Constructor constructor = classType.getConstructor();
			try {
				FragmentManager fm = activity.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				Fragment fg = (Fragment) constructor.newInstance();
				if (options != null) {
					fg.setArguments(options);
				}
				if (animIds != null)
					ft.setCustomAnimations(animIds[0], animIds[1], animIds[2], animIds[3]);
				ft.replace(id, fg);
				// commitAllowingStateLoss lets the swap go through even after the activity saved
				// its state. The commit is asynchronous, so the returned fragment is not attached
				// yet.
				ft.commitAllowingStateLoss();
				return fg;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 移除Fragment
	 */
	public static void removeFragment(FragmentActivity activity, int id, int[] anim) {
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment fg = fm.findFragmentById(id);
		FragmentTransaction ft = fm.beginTransaction();
		if (anim != null) {
			ft.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
		}
		if (fg != null) {
			ft.remove(fg);
		}
		ft.commitAllowingStateLoss();
		// executePendingTransactions runs the commit at once, so the fragment is gone when the
		// method returns; removeFragments does the same.
		fm.executePendingTransactions();
	}

	public static void removeFragments(FragmentManager fm, Fragment... fgs) {
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < fgs.length; i++)
			ft.remove(fgs[i]);
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

    /**
     * 修改文本颜色
     */
    public static void setTextColorRange(TextView tv, int start, int end, int color) {
        if (tv != null) {
            // Rebuilding from toString drops any existing spans, so only the new color range stays
            // styled. start and end must lie within the text, or setSpan throws.
            SpannableStringBuilder stylespannable = new SpannableStringBuilder(tv.getText().toString());
            ForegroundColorSpan foregroundspan = new ForegroundColorSpan(color);
            stylespannable.setSpan(foregroundspan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(stylespannable);
        }
    }

	/**
	 * 测量view的宽度
	 * 
	 * @param	view   View
	 * @return	宽度
	 */
	public static int measureWidth(View view) {
		MeasuredSize size = measureView(view);
		return size.getWidth();
	}

	/***
	 * 测量view的高度
	 * 
	 * @param	view   View
	 * @return	高度
	 */
	public static int measureHeight(View view) {
		MeasuredSize size = measureView(view);
		return size.getHeight();
	}

	/**
	 * 测量控件大小
	 */
	public static MeasuredSize measureView(View view) {
		// A RelativeLayout without params gets MATCH_PARENT by WRAP_CONTENT params before it is
		// measured.
		if (view instanceof RelativeLayout) {
			if (view.getLayoutParams() == null) {
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
			}
		}
		// UNSPECIFIED on both axes measures the view's desired size with no limit from a parent.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new MeasuredSize(view.getMeasuredWidth(), view.getMeasuredHeight());
	}

    public static boolean isTextEmpty(TextView tv) {
        // A null TextView, or text that is only whitespace, counts as empty.
        return tv == null || TextUtils.isEmpty(tv.getText().toString().trim());
    }

    /**
     * View显示设置
     */
	public static void setVisibleOrGone(View view, boolean visible) {
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

    /**
     * 文本截取 + ...
     */
	@SuppressWarnings("deprecation")
	public static String ellipsizeText(String origin, TextView tv, int width, int lines) {
		String result = origin;
        // The layout adds 6 dp of line spacing; only its line count and line boundaries are used.
        StaticLayout slayout = new StaticLayout(result, tv.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 0.0F,
                DimenBean.dpToPx(tv.getContext(), 6.0F), true);
		if (slayout.getLineCount() > lines) {
			// lines must be at least 1. end starts at the end of the last allowed line. The loop
			// extends that line one character at a time until a line break, stopping one character
			// before the one whose text reaches width. The text is then cut at end - 1 and "..."
			// is appended.
			int end = slayout.getLineEnd(lines - 1);
			for (int i = end; i < origin.length() && "\r\n".indexOf(origin.charAt(i)) < 0; i++) {
                String s = slayout.getText().toString();
                s = s.substring(slayout.getLineStart(lines - 1), i + 1);
                float stringwidth = ViewBean.measureTextWidth(tv, s);
				if ((int) (width - stringwidth) <= 0) {
					end = i - 1;
					break;
				}
			}
            String t = slayout.getText().toString().substring(0, end - 1);
			result = t + "...";
		}
		return result;
	}

    /**
     * 重新设置GridView高度
     */
	public static void adjustGridHeight(GridView grid) {
		ListAdapter adapter = grid.getAdapter();
		if (adapter != null) {
			int col = 0;
			int row = 0;
			int height = 0;
			int bottomPadding = 0;
			int topPadding = 0;
			int spacing = 0;
            Class<?> cls = grid.getClass();
			try {
                // The column count, vertical spacing and selection paddings are read from private
                // fields on the grid's runtime class and its superclass. If a lookup fails, values
                // read before it are kept and the rest stay 0; a col of 0 skips the resize.
                Field field = cls.getDeclaredField("mRequestedNumColumns");
				field.setAccessible(true);
                col = (Integer) field.get(grid);
                Field spacingField = cls.getDeclaredField("mVerticalSpacing");
                spacingField.setAccessible(true);
                spacing = (Integer) spacingField.get(grid);
                field = cls.getSuperclass().getDeclaredField("mSelectionBottomPadding");
                field.setAccessible(true);
                bottomPadding = (Integer) field.get(grid);
                field = cls.getSuperclass().getDeclaredField("mSelectionTopPadding");
                field.setAccessible(true);
                topPadding = (Integer) field.get(grid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (col != 0) {
				// Rows round up: 7 items in 3 columns give (7 - 1) / 3 + 1 = 3 rows.
				row = (adapter.getCount() - 1) / col + 1;
                height = topPadding + bottomPadding;
				// One item view per row is measured, taken from adapter positions 0 to row - 1.
				for (int i = 0; i < row; i++) {
                    View view = adapter.getView(i, null, grid);
                    int h = ViewBean.measureHeight(view);
                    height += h;
				}
                // Spacing falls only between rows, so 3 rows of 100 px with 10 px spacing and no
                // padding give 320; -10 leaves the width unchanged.
                int gridHeight = (row - 1) * spacing + height;
                DimenBean.setLayoutSize(grid, -10, gridHeight);
			}
		}
	}
}
