// Stands in for ultra pull-to-refresh's PtrSmoothLayout: the PtrFrameLayout this app's layouts
// use.
package in.srain.cube.views.ptr.smoothscroll;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrSmoothLayout extends PtrFrameLayout {

    public PtrSmoothLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
