// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: reflection helpers.
package com.amap.location.support.util;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] types) {
        try {
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
