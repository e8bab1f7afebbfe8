package com.baidu.dsocial.basicapi.util;

import com.baidu.dsocial.basicapi.collection.ClassInstantiator;

/**
 * BasePagerAdapter's name for ClassInstantiator.instantiate.
 */
public class ReflectUtils {

    public static <T> T newInstance(Class<T> clazz) {
        return ClassInstantiator.instantiate(clazz);
    }
}
