/*
 * Open base whose public ReentrantLock lets subclasses run lambdas or compute results under one
 * shared lock, reentrantly from the same thread.
 */
package com.autonavi.floor.android.modules.concurrent

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class SafeLock {
    val lock = ReentrantLock()

    fun <ResultType> lockCall(action: () -> ResultType): ResultType {
        lock.withLock { return action() }
    }

    fun lockRun(action: () -> Unit) {
        lock.withLock { action() }
    }
}
