/*
 * Null-safe checks on a Boolean wrapper: each method returns true only for its matching value, so
 * null gives false from both isTrue and isFalse.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

public class TypeUtils {

    /**
     * 判断Boolean值是否为False，如是返回true；否则false
     *
     * @param target 判断对象
     */
    public static boolean isFalse(Boolean target) {
        return Boolean.FALSE.equals(target);
    }

    /**
     * 判断Boolean值是否为True，如是返回true；否则false
     *
     * @param target 判断对象
     */
    public static boolean isTrue(Boolean target) {
        return Boolean.TRUE.equals(target);
    }

}
