/*
 * Guards a HashMap with one ReentrantLock; the get, put, remove, contains and clear helpers each
 * run their map operation through lockRun or lockCall under that lock.
 */
package com.autonavi.floor.android.modules.concurrent

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockMap<K, V> {
    private val lock = ReentrantLock()
    private val map = HashMap<K, V>()

    /**
     * Returns the backing map itself, so reads through it bypass the lock.
     */
    val impl: Map<K, V>
        get() = map

    constructor()

    constructor(entries: Map<K, V>) {
        map.putAll(entries)
    }

    fun containsKey(key: K): Boolean {
        return lockCall { map.containsKey(key) }
    }

    fun <ResultType> lockCall(action: (MutableMap<K, V>) -> ResultType): ResultType {
        lock.withLock {
            return action(map)
        }
    }

    fun lockForEach(action: (Map.Entry<K, V>) -> Unit) {
        lockRun { map -> map.forEach(action) }
    }

    /**
     * Null means either no entry for the key or an entry whose value is null.
     */
    fun lockGet(key: K): V? {
        return lockCall { it[key] }
    }

    fun lockPut(key: K, value: V) {
        lockRun { it.put(key, value) }
    }

    fun lockRemove(key: K) {
        lockRun { it.remove(key) }
    }

    fun lockRun(action: (MutableMap<K, V>) -> Unit) {
        lock.withLock {
            action(map)
        }
    }

    fun removeAll() {
        lockRun { map.clear() }
    }
}
