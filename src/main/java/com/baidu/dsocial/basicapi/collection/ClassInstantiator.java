package com.baidu.dsocial.basicapi.collection;

import java.lang.reflect.Field;

/**
 * Reflection helpers: building an object from its class, and setting a field by name.
 */
public class ClassInstantiator {

    /**
     * Uses the public no-argument constructor; any failure is thrown as a RuntimeException.
     */
    public static <T> T instantiate(Class<T> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("can't instantiate " + clazz.getName(), e);
        }
    }

    /**
     * Sets the named field, declared on the target's class or one of its superclasses, whatever
     * its access. A field that is missing or can't take the value is left alone.
     */
    public static void setField(Object target, String name, Object value) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
