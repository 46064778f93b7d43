@file:JvmName("LockListKt")

package com.autonavi.floor.android.modules.concurrent

import java.util.ArrayList

/**
 * Null yields a new empty list; otherwise an ArrayList copy, taken under the list's lock.
 */
fun <E> LockList<E>?.copyAsList(): List<E> {
    if (this == null) {
        return ArrayList()
    }
    return lockCall { ArrayList(it) }
}
