/*
 * Base for full-screen dialog fragments. Subclasses supply a layout id, and the fragment inflates
 * it into a cached root view and applies the full-screen style in onCreate. Once the view exists,
 * it runs onSetup, onViewReady and the action cache's readiness signal, in that order. Actions
 * passed to enqueueAction go through the cache, whose interceptor reads the dismissed flag that
 * onDismiss sets.
 */
package com.autonavi.floor.android.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import me.prinefen.share.concurrent.ActionsCache
import unnamed.AppResources4 as R

abstract class FullScreenDialogFragment: androidx.fragment.app.DialogFragment() {
    var rootView: View? = null
    private var dismissed = false

    // Queued actions are held back once the dialog has been dismissed
    private val actions = ActionsCache().apply {
        addInterceptor { dismissed }
    }

    fun setRootBackgroundColor(@ColorInt colorInt: Int) {
        // Does nothing when called before onCreateView or after onDestroyView, because rootView is
        // null then.
        rootView?.setBackgroundColor(colorInt)
    }

    fun showIn(activity: AppCompatActivity, tag: String) {
        show(activity.supportFragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFragment_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated once per view lifecycle; the cached View is cleared in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, true)
        }
        return rootView
    }

    @LayoutRes abstract fun getLayoutId(): Int

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetup()
        onViewReady()
        // This is signalled last, so the cache sees readiness only after both subclass hooks have
        // run.
        actions.notifyReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    open fun onSetup() {}
    open fun onViewReady() {}

    fun enqueueAction(action: () -> Unit) {
        actions.enqueue(action)
    }
}
