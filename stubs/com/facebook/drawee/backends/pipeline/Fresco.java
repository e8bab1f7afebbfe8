// Stands in for Fresco's entry point: initialize makes the thread pool that SimpleDraweeViews
// decode their images on, and newDraweeControllerBuilder() hands out controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Fresco {

    private static ExecutorService executor;

    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "fresco-decode");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    /** A new controller builder. */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        getExecutor();
        return new PipelineDraweeControllerBuilder();
    }

    /** The decode thread pool. */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            throw new IllegalStateException("Fresco.initialize was not called");
        }
        return executor;
    }
}
