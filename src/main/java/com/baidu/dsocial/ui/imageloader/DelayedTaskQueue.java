/*
 * Posts runnables with a delay on a Handler and remembers each one, so cancel can remove all that
 * have not yet run. After cancel, handler is null and every later postTask returns without
 * posting. The Handler is built with no Looper argument, so it uses the looper of the thread that
 * constructs the queue.
 */
package com.baidu.dsocial.ui.imageloader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** 主要有cancel 和 postTask方法 */
public class DelayedTaskQueue implements Cancelable {

    private final Object lock = new Object();

    Handler handler;
    List<Runnable> pending;

    public DelayedTaskQueue() {
        handler = new Handler();
        pending = new ArrayList<Runnable>();
    }

    public void postTask(Runnable runnable, long delay) {
        // Checked once without the lock and again inside it, because cancel may null handler
        // between the two checks.
        if(handler == null)
            return;
        synchronized(lock) {
            if(handler == null)
                return;
            // Runnables stay in pending after they run; only cancel clears the list.
            pending.add(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void cancel() {
        synchronized(lock) {
            for(Runnable runnable : pending) {
                handler.removeCallbacks(runnable);
            }

            pending.clear();
            // A second cancel is harmless: pending is already empty, so the loop never touches the
            // null handler.
            handler = null;
        }
    }
}
