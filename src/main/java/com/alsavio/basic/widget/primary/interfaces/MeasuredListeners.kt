/*
 * Keeps measured-view listeners in a hash map keyed by tag, each wrapped in a ViewActionHolder,
 * and dispatchMeasured hands the view to every holder. A repeated tag replaces the earlier entry,
 * while an untagged add gets a counter-based key and so never overwrites another. Removal works by
 * tag or by scanning for a matching holder.
 */
package com.alsavio.basic.widget.primary.interfaces

import android.view.View
import androidx.annotation.MainThread
import unnamed.ActionView
import unnamed.ViewActionHolder
import unnamed.ViewActionImpl
import java.util.concurrent.atomic.AtomicInteger

class MeasuredListeners<VIEW> where VIEW : View, VIEW : ActionView {
    /**
     * Publicly mutable, so callers can bypass the tag and key rules of the add methods.
     */
    val listeners = hashMapOf<String, ViewActionHolder<VIEW>>()
    private val counter by lazy { AtomicInteger() }

    @MainThread
    fun addListener(tag: String? = null, listener: ViewActionImpl) {
        // Untagged adds get keys in sequence: the first becomes "Default1", the next "Default2".
        val k = tag ?: "Default${counter.addAndGet(1)}"
        listeners[k] = ViewActionHolder(listener)
    }

    @MainThread
    fun addListenerFunction(tag: String? = null, listener: (VIEW) -> Unit) {
        val k = tag ?: "Default${counter.addAndGet(1)}"
        listeners[k] = ViewActionHolder(listener)
    }

    @MainThread
    fun dispatchMeasured(view: VIEW) {
        // Iterates over a snapshot, so a listener that adds or removes entries during dispatch
        // does not alter the loop; call order follows the hash map and is unspecified.
        listeners.values.toList().forEach { it.dispatch(view) }
    }

    @MainThread
    fun removeListener(listener: ViewActionImpl) {
        // the last matching entry is removed
        var tag: String? = null
        // Here "last" is in hash-map iteration order, not insertion order; with no match, tag
        // stays null and nothing is removed.
        listeners.forEach { if (it.value.matchesImpl(listener)) tag = it.key }
        listeners.remove(tag)
    }

    @MainThread
    fun removeListenerByTag(tag: String) {
        listeners.remove(tag)
    }

    @MainThread
    fun removeListenerFunction(listener: (VIEW) -> Unit) {
        // the last matching entry is removed
        var tag: String? = null
        listeners.forEach { if (it.value.matchesListener(listener)) tag = it.key }
        listeners.remove(tag)
    }

    @MainThread
    fun clearListeners() {
        listeners.clear();
    }
}
