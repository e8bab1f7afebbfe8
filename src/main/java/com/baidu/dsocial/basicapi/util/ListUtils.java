package com.baidu.dsocial.basicapi.util;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;

import java.util.List;

/**
 * BasePagerAdapter's names for CollectionUtils' list helpers.
 */
public class ListUtils {

    public static <T> void fillNull(List<T> list, int size) {
        CollectionUtils.padWithNull(list, size);
    }

    public static <T> T getSafely(List<T> list, int index) {
        return CollectionUtils.getOrNull(list, index);
    }
}
