@file:JvmName("LockListKt")

package com.autonavi.floor.android.modules.concurrent

import java.util.ArrayList

/**
 * Null yields a new empty list; otherwise an ArrayList copy.
 */
fun <E> LockList<E>?.copyAsList(): List<E> {
    if (this == null) {
        return ArrayList()
    }
    return ArrayList(impl)
}
