// Stands in for ultra pull-to-refresh's PtrDefaultHandler, as the app extends it: some handlers
// override onRefreshBegin(frame), others onRefreshBegin(frame, fromCache).
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler {

    /**
     * A refresh the memory cache may answer; the app calls it itself when the cache holds the
     * list. A handler that overrides only this one also gets the pulled refreshes.
     */
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshBegin(frame, true);
    }

    /**
     * A refresh; PtrFrameLayout starts it with fromCache false when the content is pulled down or
     * autoRefresh-ed.
     */
    public void onRefreshBegin(PtrFrameLayout frame, boolean fromCache) {
        if (!fromCache) {
            onRefreshBegin(frame);
        }
    }
}
