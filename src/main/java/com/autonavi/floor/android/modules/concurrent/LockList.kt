/*
 * Guards a LinkedList with one ReentrantLock: every add, remove, traversal and lambda passed to
 * lockRun or lockCall runs while holding it, and nested calls from the same thread do not block
 * because the lock is reentrant.
 */
package com.autonavi.floor.android.modules.concurrent

import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockList<E> {
    private val lock = ReentrantLock()
    private val list = LinkedList<E>()

    /**
     * Gives the backing list itself, so reads through it take no lock.
     */
    val impl: List<E>
        get() = list

    constructor()

    constructor(elements: Collection<E>) {
        list.addAll(elements)
    }

    fun lockAdd(element: E) {
        lockRun { it.add(element) }
    }

    fun <ResultType> lockCall(action: (LinkedList<E>) -> ResultType): ResultType {
        lock.withLock {
            return action(list)
        }
    }

    fun lockForEach(action: (E) -> Unit) {
        lockRun { list ->
            list.forEach(action)
        }
    }

    fun lockRemove(element: E) {
        lockRun { it.remove(element) }
    }

    fun lockRemoveAt(index: Int) {
        lockRun {
           // A bad index throws, and withLock still releases the lock.
           it.removeAt(index)
        }
    }

    fun lockRun(action: (LinkedList<E>) -> Unit) {
        lock.withLock {
            action(list)
        }
    }
}
