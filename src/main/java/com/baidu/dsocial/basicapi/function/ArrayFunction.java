/*
 * Defines a callback that maps an array of objects to another array.
 */
package com.baidu.dsocial.basicapi.function;

public interface ArrayFunction {
    Object[] apply(Object[] args);
}
