/*
 * Holds a set of Android views, skipping nulls and duplicates, so their visibility can be switched
 * together or each view visited.
 */
package com.autonavi.floor.android.ui.wrapper

import android.view.View

class ViewCollection {
  /**
   * HashSet keeps no insertion order, so forEach and the visibility methods visit views in no set
   * order.
   */
  private val views: MutableSet<View> = HashSet()
  fun add(vararg views: View?) {
    for (view in views) {
      if (view != null) {
        this.views.add(view)
      }
    }
  }

  fun allGone() {
    for (view in views) {
      view.visibility = View.GONE
    }
  }

  fun allVisible() {
    for (view in views) {
      view.visibility = View.VISIBLE
    }
  }

  fun forEach(action: (View) -> Unit) {
    for (view in views) {
      action(view)
    }
  }

  fun remove(view: View?) {
    views.remove(view)
  }
}
