/*
 * Fetches a ViewModel scoped to the fragment, so repeated calls on the same fragment return the
 * same instance.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> Fragment.obtainViewModel(type: Class<T>): T {
    return ViewModelProviders.of(this).get(type)
}
