package com.baidu.dsocial.basicapi.function;

import com.baidu.dsocial.basicapi.collection.ClassInstantiator;

/**
 * Runs a VarargFunction given by its class: a new instance is made and applied to the arguments.
 */
public class JobLauncher {

    public static Object launch(Class<?> functionClass, Object... args) {
        VarargFunction function = (VarargFunction) ClassInstantiator.instantiate(functionClass);
        return function.apply(args);
    }
}
