/*
 * Small concurrency helpers: an identity-based set, a copy-on-write list, a lock wrapper, and a
 * reflective switch that turns on remove-on-cancel for a ScheduledThreadPoolExecutor.
 */
package unnamed

import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock

/**
 * Looked up once by reflection; it stays null if the lookup throws.
 */
@JvmField
val removeOnCancelMethod: Method? = runCatching {
    ScheduledThreadPoolExecutor::class.java.getMethod(
        "setRemoveOnCancelPolicy",
        Boolean::class.javaPrimitiveType
    )
}.getOrNull()

internal fun placeholder() {
    // Intentionally left empty
}

internal inline fun <E> newIdentitySet(expectedMaxSize: Int): Set<E> {
    return Collections.newSetFromMap(IdentityHashMap(expectedMaxSize))
}

/**
 * Gives true only for a ScheduledThreadPoolExecutor when the method was found and invoking it did
 * not throw.
 */
internal inline fun enableRemoveOnCancelPolicy(executor: Executor): Boolean {
    return runCatching {
        if (executor is ScheduledThreadPoolExecutor && removeOnCancelMethod != null) {
            removeOnCancelMethod.invoke(executor, true)
            true
        } else {
            false
        }
    }.getOrDefault(false)
}

internal inline fun <E> newCopyOnWriteList(): MutableList<E> {
    return CopyOnWriteArrayList()
}

/**
 * The unlock sits in finally, so the lock is released even when operation throws.
 */
internal inline fun <T> ReentrantLock.withLock(operation: () -> T): T {
    lock()
    try {
        return operation()
    } finally {
        unlock()
    }
}
