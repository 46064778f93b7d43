/*
 * Keeps a process-wide list of activities in the order they were added. Every access locks on the
 * list, and copyActivities returns a snapshot that callers can iterate without holding the lock.
 */
package com.autonavi.floor.android.modules.kassadin

import android.app.Activity
import java.util.ArrayList
import java.util.LinkedList

internal object ActivityStack {

  private val activities = LinkedList<Activity>()

  @JvmStatic
  fun add(activity: Activity) {
    synchronized(activities) {
      activities.add(activity)
    }
  }

  @JvmStatic
  fun copyActivities(): List<Activity> {
    synchronized(activities) {
      return ArrayList(activities)
    }
  }

  @JvmStatic
  fun remove(activity: Activity) {
    synchronized(activities) {
      activities.remove(activity)
    }
  }

}
