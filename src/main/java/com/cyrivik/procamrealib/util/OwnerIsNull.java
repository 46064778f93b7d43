/*
 * Static helpers run a callback only when an owner reference is, or is not, null, so callers need
 * no null checks of their own; the nested interfaces give the callback shape each helper accepts.
 */
package com.cyrivik.procamrealib.util;

/**
 * 宿主是否为null类
 *
 */

public final class OwnerIsNull {

    private OwnerIsNull() {
    }

    /**
     * Skips the call if either the owner or the value is null.
     */
    public static <T, V> void callIfNotNull(T owner, V value, TFuction<T, V> function) {
        if (owner != null && value != null) {
            function.call(owner, value);
        }
    }

    public static <T> void callIfNotNull(T owner, Function<T> function) {
        if (owner != null) {
            function.call(owner);
        }
    }

    public static <T> void callIfNull(T owner, FunctionWithoutOwner function) {
        if (owner == null) {
            function.call();
        }
    }

    /**
     * A null owner yields defaultValue; otherwise the callback's result is returned as is, even
     * when it is null.
     */
    public static <T, V> V callIfNotNullOrReturnDefault(T owner, ValueFunction<T, V> function, V defaultValue) {
        if (owner != null) {
            return function.call(owner);
        }
        return defaultValue;
    }

    public interface Function<T> {
        void call(T owner);
    }

    public interface ValueFunction<T, V> {
        V call(T owner);
    }

    public interface FunctionWithoutOwner {
        void call();
    }

    public interface TFuction<T, V> {
        void call(T owner, V value);
    }
}
