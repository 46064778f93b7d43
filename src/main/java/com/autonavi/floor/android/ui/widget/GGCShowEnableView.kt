/*
 * Base overlay that attaches itself to a parent ViewGroup at full size and removes itself again.
 * show sets isShowing and ignores repeat calls. dismiss detaches the view, firing the will-dismiss
 * callback before removal and the did-dismiss callback after. listenInBackEvent makes the Back key
 * trigger dismiss. The generic T returns are unchecked casts of this for call chaining.
 */
package com.autonavi.floor.android.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.autonavi.floor.android.log.KxLog

/**
 * 可显示的的TImp
 *
 */
abstract class GGCShowEnableView : GGCView {
    /**
     * Runs while the view is still attached. onDidDismissCallback runs after removal, once
     * isShowing is already false.
     */
    open var onWillDismissCallback: ((View) -> Unit)? = null
    open var onDidDismissCallback: ((View) -> Unit)? = null
    open var isShowing = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    open fun dismiss() {
        // A view that is not attached to a ViewGroup is left untouched: no callbacks fire and
        // isShowing keeps its value.
        if (parent !is ViewGroup) {
            return
        }
        onWillDismissCallback?.invoke(this)
        (parent as ViewGroup).removeView(this)
        isShowing = false
        onDidDismissCallback?.invoke(this)
    }

    /**
     * Taking focus lets key events reach this view. Only Back on ACTION_UP dismisses and is
     * consumed; Back ACTION_DOWN and every other key return false and pass on.
     */
    open fun <T> listenInBackEvent(): T {
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        return true
                    }
                }
                return false
            }
        })
        // The cast is unchecked. If T is not a type this view actually has, the call site throws
        // ClassCastException.
        return this as T
    }

    open fun <T> show(activity: Activity?): T {
        // A null activity leads to show(null), which returns without attaching.
        return show(if (activity != null) activity.findViewById<ViewGroup>(android.R.id.content) else null)
    }

    open fun <T> show(parent: ViewGroup?): T {
        if (isShowing) {
            KxLog.i("GGCShowEnableView", "正在显示中...")
            return this as T
        }
        // A null parent returns without changing isShowing.
        if (parent == null) {
            return this as T
        }
        // Replaces any existing layout params so that the overlay fills the parent.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(this)
        isShowing = true
        return this as T
    }

    open fun <T> show(fragment: Fragment): T {
        // A fragment that is not attached has a null activity, so nothing is shown.
        return show(fragment.activity)
    }
}
