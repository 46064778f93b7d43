/*
 * Holds process-wide reflection lookup maps keyed by class, for methods, parameter types, fields,
 * constructors and enum constants. It also holds a shared lock object and a helper that resolves a
 * supertype through TypeResolver.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "Convert2Diamond"})
public abstract class ReflectionCache {
    public static final Map<Class<?>, Map<String, Method>> methodCache = ReflectionCache.<Map<Class<?>, Map<String, Method>>>newHashMap();
    public static final Map<Class<?>, Map<String, Method>> methodsCache = ReflectionCache.<Map<Class<?>, Map<String, Method>>>newHashMap();
    public static final Map<Class<?>, Map<String, Type[]>> parameterTypesCache = ReflectionCache.<Map<Class<?>, Map<String, Type[]>>>newHashMap();
    public static final Map<Class<?>, Map<String, Field>> fieldCache = ReflectionCache.<Map<Class<?>, Map<String, Field>>>newHashMap();
    public static final Map<Class<?>, Constructor<?>> constructorCache = ReflectionCache.<Map<Class<?>, Constructor<?>>>newHashMap();
    public static final Map<Class<? extends Enum<?>>, Enum<?>[]> enumConstantsCache = ReflectionCache.<Map<Class<? extends Enum<?>>, Enum<?>[]>>newHashMap();
    public static Object lock = new Object();

    public static <T> T newHashMap() {
        // Generic type arguments are erased, so one HashMap instance satisfies any of the declared
        // map types through the unchecked cast.
        return (T) (new HashMap<String, Method>());
    }

    public static Type getSupertype(Type contextType, Class<?> contextRawType, int supertype) {
        return TypeResolver.INSTANCE.resolveSupertype(contextType, contextRawType, supertype);
    }
}
