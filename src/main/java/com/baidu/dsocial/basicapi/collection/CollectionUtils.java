package com.baidu.dsocial.basicapi.collection;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list and array helpers.
 */
public class CollectionUtils {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Null for a null list or an index outside it.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static boolean hasAtLeast(Collection<?> collection, int count) {
        return collection != null && collection.size() >= count;
    }

    /**
     * Position of the first element equal to value, or -1.
     */
    public static int indexOf(Object[] array, Object value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (value == null ? array[i] == null : value.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Appends nulls until the list holds size elements, so set(position) works for each.
     */
    public static <T> void padWithNull(List<T> list, int size) {
        while (list.size() < size) {
            list.add(null);
        }
    }

    public static String arrayToString(Object[] array) {
        return Arrays.toString(array);
    }
}
