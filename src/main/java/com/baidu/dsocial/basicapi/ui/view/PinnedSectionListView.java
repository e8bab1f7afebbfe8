/*
 * Pinning runs off an internal scroll listener that forwards to the caller's listener and then
 * recomputes the pin on every scroll. The pinned row is a separate view taken from the adapter,
 * measured and laid out by hand, never added as a child, and drawn over the rows in dispatchDraw.
 * Touches over it are caught in dispatchTouchEvent and become a click, or are handed back to the
 * list once they turn into a drag. Adapter changes drop the pinned view and rebuild it after the
 * next layout.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the section row of the rows on top pinned at its top edge. Rows whose view
 * type the adapter calls pinned start a section. When the next section row comes up, it pushes
 * the pinned one out. A tap on the pinned row clicks the clickable view under the finger, or the
 * row itself.
 */
public class PinnedSectionListView extends ListView {

    /** Adapter of a PinnedSectionListView: tells which view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Receives the value of getItemViewType, so the adapter answers per view type, not per
         * position.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The caller's listener; the list's own listener from the constructor must stay installed for
     * pinning, so callers' listeners are kept here and called from it.
     */
    private OnScrollListener mDelegateScrollListener;
    /** The pinned copy of the current section row, or null when none is pinned. */
    private View mPinnedView;
    /**
     * Adapter position of the row mPinnedView shows; -1 when none is pinned.
     */
    private int mPinnedPosition = -1;
    /** Negative while the next section row pushes the pinned one up. */
    private int mPinnedOffset;
    /**
     * True from a down press on the pinned row until the gesture ends or becomes a drag.
     */
    private boolean mTouchOnPinned;
    private float mTouchDownX;
    private float mTouchDownY;
    /**
     * How far a finger may move before a press counts as a drag.
     */
    private final int mTouchSlop;

    /**
     * Any data change may move or remove section rows, so the pinned copy is dropped and rebuilt.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recreatePinnedView();
        }

        @Override
        public void onInvalidated() {
            recreatePinnedView();
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Goes to super so this listener is installed; the override below only stores the caller's
        // listener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mDelegateScrollListener != null) {
                    mDelegateScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mDelegateScrollListener != null) {
                    mDelegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinnedView(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mDelegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            // Moves the observer to the new adapter, so changes in the old one no longer rebuild
            // the pin.
            old.unregisterDataSetObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        // The old pinned view came from the old adapter and is not passed as a convertView to the
        // new one.
        mPinnedView = null;
        mPinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isSection(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void recreatePinnedView() {
        mPinnedView = null;
        mPinnedPosition = -1;
        // Posted so the update runs after the list has laid out its rows for the new data.
        post(new Runnable() {
            @Override
            public void run() {
                updatePinnedView(getFirstVisiblePosition(), getChildCount());
            }
        });
    }

    /** Finds the section of the top row and pins it, unless its own row sits at the top. */
    void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        int section = -1;
        if (adapter != null && visibleItemCount > 0) {
            // Walks up from the top row to the nearest section row at or above it; min keeps the
            // start inside the data when it shrank. Example: with sections at 0 and 5 and row 7 on
            // top, the loop stops at 5.
            for (int pos = Math.min(firstVisibleItem, adapter.getCount() - 1); pos >= 0; pos--) {
                if (isSection(adapter, pos)) {
                    section = pos;
                    break;
                }
            }
        }
        View first = getChildAt(0);
        // No pin when no section is found, no row is laid out, or the section row itself is on top
        // and not scrolled under the top padding.
        if (section < 0 || first == null
                || (section == firstVisibleItem && first.getTop() >= getPaddingTop())) {
            setPinned(null, -1);
            return;
        }
        // A new view is built only when the section changes; otherwise only the push offset below
        // moves.
        if (mPinnedView == null || mPinnedPosition != section) {
            // The current pinned view goes in as convertView so the adapter can rebind it instead
            // of inflating.
            View view = adapter.getView(section, mPinnedView, this);
            // Measured by hand since it is never a child: width is the list's content width,
            // height the row's fixed layout height or else its own wanted height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            setPinned(view, section);
        }
        // The next section row on screen pushes the pinned row up once it reaches its bottom.
        mPinnedOffset = 0;
        // Starts at 1 because child 0 is the top row under the pin. Example: pin height 40, top
        // padding 0, next section's top at 25 gives offset 25 - 40 = -15, drawing the pin 15
        // pixels higher.
        for (int i = 1; i < visibleItemCount; i++) {
            int pos = firstVisibleItem + i;
            View child = getChildAt(i);
            if (child != null && pos < adapter.getCount() && isSection(adapter, pos)) {
                int bottom = getPaddingTop() + mPinnedView.getHeight();
                if (child.getTop() < bottom) {
                    mPinnedOffset = child.getTop() - bottom;
                }
                break;
            }
        }
        invalidate();
    }

    private void setPinned(View view, int position) {
        // Skips the redraw when nothing changed, as this runs on every scroll.
        if (view != mPinnedView || position != mPinnedPosition) {
            mPinnedView = view;
            mPinnedPosition = position;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the pin covers the row beneath it.
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            canvas.save();
            // Padding and the push offset place the pin; the clip keeps a row that draws outside
            // its bounds from spilling onto the list.
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            canvas.clipRect(0, 0, mPinnedView.getWidth(), mPinnedView.getHeight());
            mPinnedView.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isOnPinned(float x, float y) {
        float top = getPaddingTop() + mPinnedOffset;
        return mPinnedView != null && x >= getPaddingLeft() && x < getPaddingLeft() + mPinnedView.getWidth()
                && y >= top && y < top + mPinnedView.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The list never sees this down, so the row under the pin is not pressed.
        if (action == MotionEvent.ACTION_DOWN && isOnPinned(ev.getX(), ev.getY())) {
            mTouchOnPinned = true;
            mTouchDownX = ev.getX();
            mTouchDownY = ev.getY();
            return true;
        }
        if (mTouchOnPinned) {
            if (action == MotionEvent.ACTION_MOVE
                    && (Math.abs(ev.getX() - mTouchDownX) > mTouchSlop || Math.abs(ev.getY() - mTouchDownY) > mTouchSlop)) {
                // A drag that starts on the pinned row scrolls the list from here on.
                mTouchOnPinned = false;
                // The list missed the real down, so a copy of this event turned into a down starts
                // its scroll tracking here.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTouchOnPinned = false;
                // Clicks only when the finger lifts inside the pin; coordinates move into the
                // pin's own space by removing padding and offset.
                if (action == MotionEvent.ACTION_UP && isOnPinned(ev.getX(), ev.getY())) {
                    clickPinned(ev.getX() - getPaddingLeft(), ev.getY() - getPaddingTop() - mPinnedOffset);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickPinned(float x, float y) {
        View target = findClickable(mPinnedView, x, y);
        if (target != null) {
            target.performClick();
        } else {
            // With no clickable view under the finger, the list's item click fires with the
            // section's position and id, as a tap on the section row would.
            performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
        }
    }

    /** The deepest clickable view of the pinned row under x, y (in the row's coordinates). */
    private static View findClickable(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // From the last child down, the one drawn on top, so overlapping children resolve to
            // the visible one.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // A view with no clickable child under the point answers for itself if it is clickable.
        return view.isClickable() ? view : null;
    }
}
