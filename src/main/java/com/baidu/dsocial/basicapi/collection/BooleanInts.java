package com.baidu.dsocial.basicapi.collection;

/**
 * Flags the server sends as numbers: 0 is false, any other value true.
 */
public class BooleanInts {

    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
