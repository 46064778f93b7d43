/*
 * Reflection helpers that set a String field, construct an object by class name, or call a method
 * by name on an object, with every reflection failure thrown to the caller.
 */
package com.alsavio.basic.utils;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Only fields declared on the object's runtime class are found, not inherited ones;
     * setAccessible lets private fields be written.
     */
    public static <T> void accessField(@NonNull T obj, @NonNull String valuename, @NonNull String value) throws Exception {
        Field field = obj.getClass().getDeclaredField(valuename);
        field.setAccessible(true);
        field.set(obj, value);
    }

    public static <T> T createObject(@NonNull String className) throws Exception {
        return (T) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Results are cast unchecked, so a wrong R fails at the caller's assignment rather than here.
     */
    public static <T, R> R invokeMethod(@NonNull T type, @NonNull String methodName) throws Exception {
        Method method = type.getClass().getDeclaredMethod(methodName);
        return (R) method.invoke(type);
    }

    public static <T> T createObject(@NonNull String className, Class<?>[] cons, Object... params) throws Exception {
        return (T) Class.forName(className).getDeclaredConstructor(cons).newInstance(params);
    }

    public static <T, R> R invokeMethod(@NonNull T type, @NonNull String methodName, @NonNull Class[] paramType, Object... values) throws Exception {
        Method method = type.getClass().getDeclaredMethod(methodName, paramType);
        return (R) method.invoke(type, values);
    }
}
