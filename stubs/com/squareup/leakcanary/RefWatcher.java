// Stands in for LeakCanary's RefWatcher (an AAR, not on this build's class path): watch keeps a
// weak reference and, a few seconds later, after a garbage collection, logs the object if it is
// still reachable.
package com.squareup.leakcanary;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

public class RefWatcher {

    private static final long CHECK_DELAY_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void watch(Object watched) {
        final WeakReference<Object> ref = new WeakReference<Object>(watched);
        final String name = watched.getClass().getName();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Runtime.getRuntime().gc();
                System.runFinalization();
                if (ref.get() != null) {
                    Log.w("RefWatcher", "still reachable after gc: " + name);
                }
            }
        }, CHECK_DELAY_MILLIS);
    }
}
