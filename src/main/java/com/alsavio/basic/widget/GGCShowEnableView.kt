/*
 * Base for overlay views that add themselves to a parent, fill it and track whether they are
 * showing. They remove themselves with callbacks fired before and after removal. Showing goes
 * through showInParent, which the activity and fragment variants reach via the activity's content
 * view. The back key can optionally be enabled to dismiss.
 */
package com.alsavio.basic.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.view.View

abstract class GGCShowEnableView: GGCView {

    open var isShowing = false

    constructor(context: Context?):super(context)
    constructor(context: Context?, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context ,attrs, defStyleAttr)

    open fun dismiss(){
        // A view that is not attached has no ViewGroup parent, so dismiss then does nothing and
        // fires no callbacks.
        if(parent !is ViewGroup){
            return
        }
        onWillDismissCallback?.invoke(this)
        (parent as ViewGroup).removeView(this)
        isShowing = false
        onDidDismissCallback?.invoke(this)
    }

    open var onWillDismissCallback:((View)->Unit)? = null
    open var onDidDismissCallback:((View)->Unit)? = null

    open fun <T> enableKeyDismiss(): T {
        isFocusableInTouchMode = true
        // Focus is needed for the key listener to receive the back key; only ACTION_UP dismisses
        // and is consumed.
        requestFocus()
        setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        true
                    } else false
                }
                else -> false
            }
        }
        // The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
        return this as T
    }

    open fun <T> showInActivity(activity: Activity?): T {
        return showInParent(activity?.findViewById(android.R.id.content))
    }

    open fun <T> showInParent(parent: ViewGroup?): T {
        // Repeated calls while showing, or a null parent, return without touching the view.
        if(isShowing){
            return this as T
        }
        var viewGroup = parent
        if(viewGroup == null){
            return this as T
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.addView(this)
        isShowing = true
        return this as T
    }

    open fun <T> showInFragment(fragment: Fragment): T {
        return showInActivity(fragment.requireActivity())
    }
}
