/*
 * Calls onZero once, under the instance lock, at the first done call that leaves no tag pending;
 * repeated tags change nothing.
 */
package com.autonavi.gxdtaojin.concurrent

class EventCounter(tags: Array<String>, var onZero: () -> Unit) {

  private var fired = false
  private val pendingTags = HashMap<String, Boolean>().apply { tags.forEach { put(it, true) } }

  fun done(tag: String) {
    synchronized(this) {
      pendingTags -= tag
      if (pendingTags.isEmpty() && !fired) {
        fired = true
        onZero()
      }
    }
  }
}
