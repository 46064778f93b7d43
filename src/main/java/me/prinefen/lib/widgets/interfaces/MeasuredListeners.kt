/*
 * Stores measured-size listeners in a HashMap keyed by tag and runs them all through notify. A
 * missing tag gets a generated key, and a repeated tag replaces the earlier listener. The map is
 * not synchronized, and every method is marked for the main thread.
 */
package me.prinefen.lib.widgets.interfaces

import android.view.View
import androidx.annotation.MainThread
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import unnamed.MeasuredListenerWrapper

class MeasuredListeners<VIEW>
        where VIEW : View, VIEW : IMeasuredSizeHolder {

    private val listeners = HashMap<String, MeasuredListenerWrapper<VIEW>>()
    private val counter: AtomicInteger by lazy {
        AtomicInteger(VALUE_ZERO)
    }

    @MainThread
    fun add(tag: String? = null, listener: (view: VIEW) -> Unit) {
        // The lazy counter starts at 0 and addAndGet returns the new value, so generated keys run
        // Default1, Default2 and so on.
        listeners[tag ?: "Default${counter.addAndGet(VALUE_ONE)}"] =
                MeasuredListenerWrapper(listener)
    }

    @MainThread
    fun notify(view: VIEW) {
        // Iteration follows HashMap order, not registration order. A copy is iterated, so
        // listeners may add or remove entries while this loop runs.
        listeners.values.toList().forEach {
            it.dispatch(view)
        }
    }

    @MainThread
    fun remove(tag: String) {
        listeners.remove(tag)
    }

    @MainThread
    fun removeAll() {
        listeners.clear()
    }

    @MainThread
    fun remove(listener: (view: VIEW) -> Unit) {
        // Scans every entry and keeps the last matching key in map order, so at most one entry is
        // removed. With no match, tag stays null and the map is unchanged, since no entry has a
        // null key.
        var tag: String? = null
        listeners.forEach {
            val key = it.key
            if (it.value.matches(listener)) {
                tag = key
            }
        }
        listeners.remove(tag)
    }

    @MainThread
    fun add(tag: String? = null, listener: OnMeasuredListener) {
        listeners[tag ?: "Default${counter.addAndGet(VALUE_ONE)}"] =
                MeasuredListenerWrapper(listener)
    }

    @MainThread
    fun remove(listener: OnMeasuredListener) {
        // Removes a single entry the same way as the lambda overload.
        var tag: String? = null
        listeners.forEach {
            val key = it.key
            if (it.value.matches(listener)) {
                tag = key
            }
        }
        listeners.remove(tag)
    }
}

private const val VALUE_ZERO = 0
private const val VALUE_ONE = 1
