// Stands in for ultra pull-to-refresh's PtrFrameLayout: a FrameLayout whose first child is the
// content. Pulling the content down while it is at its top, past the header's height, or
// calling autoRefresh(), shows the header and starts the handler's refresh; refreshComplete() ends it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    private View header;
    private PtrDefaultHandler handler;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private int offset;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view shown above the content while it is pulled down or refreshing. */
    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        moveTo(offset);
    }

    /** The handler that does the refresh. */
    public void setPtrHandler(PtrDefaultHandler handler) {
        this.handler = handler;
    }

    /** The handler that does the refresh. */
    public PtrDefaultHandler getPtrHandler() {
        return handler;
    }

    /** Refreshes as a pull would: shows the header and starts the handler's refresh. */
    public void autoRefresh() {
        startRefresh();
    }

    /** Ends the refresh: the header goes and the content moves back up. */
    public void refreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        followTouch(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch: follow it, in case it becomes a pull.
                followTouch(ev);
                return !refreshing && handler != null;
            case MotionEvent.ACTION_MOVE:
                followTouch(ev);
                if (dragging) {
                    // Half the finger's travel, so the pull feels resisted.
                    moveTo(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight()) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Notes where a touch began, and marks a pull once it moves down (not sideways) enough. */
    private void followTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            float dx = ev.getX() - downX;
            dragging = !refreshing && handler != null && dy > touchSlop && dy > Math.abs(dx)
                    && !canScrollUp(content());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's height is known only now; a refresh started earlier (autoRefresh() in onCreate)
        // is put where it belongs.
        if (refreshing) {
            moveTo(headerHeight());
        } else {
            moveTo(offset);
        }
    }

    private void startRefresh() {
        if (refreshing || handler == null) {
            return;
        }
        refreshing = true;
        moveTo(headerHeight());
        final PtrDefaultHandler refreshHandler = handler;
        // Begins once the current event or setup code has run, as after the header scrolls in.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshHandler.onRefreshBegin(PtrFrameLayout.this, false);
            }
        });
    }

    private View content() {
        View first = getChildAt(0);
        return first == header ? null : first;
    }

    private int headerHeight() {
        if (header != null && header.getHeight() > 0) {
            return header.getHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(newOffset);
        }
        if (header != null) {
            header.setTranslationY(newOffset - headerHeight());
            header.setVisibility(newOffset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Whether the view, or a view inside it, can still scroll up (is not at its top). */
    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                if (canScrollUp(group.getChildAt(index))) {
                    return true;
                }
            }
        }
        return false;
    }
}
