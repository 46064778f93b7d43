/*
 * Implemented by types that can provide a title string.
 */
package com.autonavi.floor.android.ui.dialog

interface ITitleOwner {

  fun getTitle(): String
}
