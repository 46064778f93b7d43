/*
 * Keeps two lists of live activities, most recent first: one global list and one for a login and
 * registration flow. It also keeps a weak reference to a top activity that is set separately. Push
 * methods put an activity at index 0 and drop any earlier entry for it, so each list holds it
 * once. Clear methods call finish on entries before removing them. The lists hold strong
 * references, so entries stay until a pop or clear removes them.
 */
package com.alsavio.basic.utils

import android.annotation.SuppressLint
import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object ActivityStackUtils {

    @JvmStatic
    var currActivityWeakRef: WeakReference<Activity>? = null

    @JvmStatic
    fun setTopActivity(activity: Activity) {
        currActivityWeakRef = WeakReference(activity)
    }

    /**
     * 获得当前被激活的栈顶Activity
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? {
        // Reads index 0 of the global list that pushStack fills, not the weak reference from
        // setTopActivity, so the two results can differ.
        return if (sGlobalActivityStack.size > 0) {
            sGlobalActivityStack[0]
        } else null
    }

    @JvmStatic
    fun getTopActivity() = currActivityWeakRef?.get()


    @JvmStatic
    var sGlobalActivityStack = LinkedList<Activity>()

    // 放置处于整个登录注册流程中的Activity
    @JvmStatic
    var mLoginActivityStack = LinkedList<Activity>()




    /**
     * 是否有注册流程的Activity被压入栈
     */
    @JvmStatic
    fun hasLoginPushedStack(): Boolean {
        return mLoginActivityStack.size != 0
    }

    @JvmStatic
    fun popLoginStack(activity: Activity) {
        if (mLoginActivityStack.size > 0) {
            if (mLoginActivityStack[0] === activity) { // 只弹出栈顶Activity
                mLoginActivityStack.removeAt(0)
            }
        }
    }

    /**
     * 结束所有注册/登录相关Activity
     */
    @JvmStatic
    fun clearLoginStack() {
        for (act in mLoginActivityStack) {
            act.finish()
        }
        mLoginActivityStack.clear()
    }

    /**
     * 结束注册/登录相关Activity的过程中,只保留指定个数的Activity
     */
    @JvmStatic
    fun clearLoginStack(keepCount: Int) {
        // If keepCount is at least the list size, the count is zero or negative and nothing is
        // finished. With five entries and keepCount 2, the three most recently pushed are
        // finished, because poll takes from index 0.
        var totalCount = mLoginActivityStack.size - keepCount
        for (i in 0 until totalCount) {
            mLoginActivityStack.poll().finish()
        }
    }

    // 全局Activity堆栈
    @JvmStatic
    fun clearStack() {
        for (act in sGlobalActivityStack) {
            act.finish()
        }
        sGlobalActivityStack.clear()
    }

    @JvmStatic
    fun popStack(act: Activity?) {
        if (act != null)
            sGlobalActivityStack.remove(act)
    }

    @JvmStatic
    fun hasActivityPushedStack(acClass: Class<out Activity>): Boolean {
        for (act in sGlobalActivityStack) {
            // Matches the exact class only, so an instance of a subclass does not count.
            if ((act.javaClass) == acClass)
                return true
        }
        return false
    }

    @JvmStatic
    fun pushStack(act: Activity?) {
        if (act != null) {
            // 将重复的Activity删除,再将此重复的Activity添加到顶层
            if (sGlobalActivityStack.contains(act)) {
                sGlobalActivityStack.remove(act)
            }
            sGlobalActivityStack.add(0, act)
        }
    }

    @JvmStatic
    fun pushLoginStack(act: Activity?) {
        if (act != null) {
            if (mLoginActivityStack.contains(act)) {
                mLoginActivityStack.remove(act)
            }
            mLoginActivityStack.add(0, act)
        }
    }

}
