/*
 * Base type for a callback that takes any number of arguments and returns one result.
 */
package com.baidu.dsocial.basicapi.function;

public abstract class VarargFunction {
    public abstract Object apply(Object... args);
}
