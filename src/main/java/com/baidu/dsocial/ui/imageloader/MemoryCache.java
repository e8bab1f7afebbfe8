/*
 * Process-wide map from request URL path to parsed result array, shared by every ListLoader and
 * guarded by one lock. A put overwrites the key's old value, and only clear removes entries.
 */
package com.baidu.dsocial.ui.imageloader;

import java.util.HashMap;

public class MemoryCache {

    /** 内存缓存，新数据会覆盖原有的数据 */
    private static HashMap<String, Object> cache = new HashMap<String, Object>();
    private static final Object lock = new Object();

    public static void put(String url, Object data) {
        synchronized(lock) {
            cache.put(url, data);
        }
    }

    public static Object get(String url) {
        synchronized(lock) {
            return cache.get(url);
        }
    }

    public static void clear() {
        synchronized(lock) {
            cache.clear();
        }
    }

}
