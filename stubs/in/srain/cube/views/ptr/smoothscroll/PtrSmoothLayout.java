// Stands in for ultra pull-to-refresh's PtrSmoothLayout: the PtrFrameLayout this app's layouts
// use, with c() to end a refresh.
package in.srain.cube.views.ptr.smoothscroll;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrSmoothLayout extends PtrFrameLayout {

    public PtrSmoothLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the refresh, as refreshComplete() does. */
    public void c() {
        refreshComplete();
    }
}
