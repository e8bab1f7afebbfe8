// Stands in for ultra pull-to-refresh's refresh handler (in.srain.cube.views.ptr.a_2), as the app
// extends it: some handlers override a(frame), others a(frame, fromCache).
package in.srain.cube.views.ptr;

public abstract class a_2 {

    /**
     * A refresh the memory cache may answer; the app calls it itself when the cache holds the
     * list. A handler that overrides only this one also gets the pulled refreshes.
     */
    public void a(PtrFrameLayout frame) {
        a(frame, true);
    }

    /**
     * A refresh; PtrFrameLayout starts it with fromCache false when the content is pulled down or
     * autoRefresh-ed.
     */
    public void a(PtrFrameLayout frame, boolean fromCache) {
        if (!fromCache) {
            a(frame);
        }
    }
}
