/*
 * Keeps two process-wide lists of live Activity instances, a general stack and a login stack, with
 * index 0 as the top. Pushing an activity that is already listed moves it to the front, so each
 * instance appears at most once. A weak reference to the foreground activity is kept separately
 * and is not tied to either stack. Callers must push and pop activities themselves, and the clear
 * methods call finish() on each entry as they drop it.
 */
package com.autonavi.gxdtaojin.application

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.jvm.JvmStatic

/**
 *
 * Activity管理
 *
 * */
object ActivityStackUtils {
    /** 当前Activity活动堆栈  */
    @JvmStatic
    var sGlobalActivityStack: LinkedList<Activity> = LinkedList()

    /**
     * Set only by setTopActivity. getTopActivity returns null before the first set and after the
     * activity has been garbage collected.
     */
    @JvmStatic
    var currActivityWeakRef: WeakReference<Activity>? = null

    /**
     * 清除所有activity
     */
    @JvmStatic
    fun clearStack() {
        // Finishes the activities from top to bottom, then empties the list in a single step.
        for (activity in sGlobalActivityStack) {
            activity.finish()
        }
        sGlobalActivityStack.clear()
    }

    /**
     * 获取堆栈顶部的activity
     *
     * @return currActivity
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? {
        return if (sGlobalActivityStack.size > 0) {
            // Index 0 is the most recently pushed activity, because pushStack inserts at the
            // front.
            val activity = sGlobalActivityStack[0]
            activity
        } else {
            null
        }
    }

    /**
     * 获取当前在前端显示的activity
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        // 用WeakReference来放回self，避免内存泄露
        var currentActivity: Activity? = null
        if (currActivityWeakRef != null) {
            currentActivity = currActivityWeakRef!!.get()
        }

        return currentActivity
    }

    /**
     * 判断正在打开的页面 acClass 是否存在
     *
     * @return true: 存在, false: 不存在
     */
    @JvmStatic
    fun hasActivityPushedStack(acClass: Class<out Activity>): Boolean {
        for (activity in sGlobalActivityStack) {
            // Needs an exact class match, so an instance of a subclass of acClass does not count.
            if (activity.javaClass == acClass) {
                return true
            }
        }
        return false
    }

    /**
     * 登录页面
     */
    @JvmStatic
    var mLoginActivityStack: LinkedList<Activity> = LinkedList()

    /**
     * 是否存在登录页
     */
    @JvmStatic
    fun hasLoginPushedStack(): Boolean {
        return mLoginActivityStack.size != 0
    }

    /**
     * 若堆栈顶部是该登录Activity，则将其从堆栈中移除
     */
    @JvmStatic
    fun popLoginStack(activity: Activity) {
        if (mLoginActivityStack.size > 0) {
            val topActivity = mLoginActivityStack[0]
            // This is an identity check. If the activity is listed deeper than the top, the stack
            // stays unchanged.
            if (topActivity === activity) {
                mLoginActivityStack.removeAt(0)
            }
        }
    }

    /**
     * 设置正在前端显示的activity
     */
    @JvmStatic
    fun setTopActivity(activity: Activity) {
        currActivityWeakRef = WeakReference(activity)
    }

    /**
     * 将Activity从堆栈中移除
     */
    @JvmStatic
    fun popStack(activity: Activity?) {
        sGlobalActivityStack.remove(activity)
    }

    /**
     * 将Activity压入堆栈
     */
    @JvmStatic
    fun pushStack(activity: Activity?) {
        // 如果已经存在这个Act则将原来的删除后将他也挂至最上端
        if (sGlobalActivityStack.contains(activity)) {
            sGlobalActivityStack.remove(activity)
        }

        // A null argument is never inserted, so a null push changes nothing.
        if (activity != null) {
            sGlobalActivityStack.add(0, activity)
        }
    }

    /**
     * 清除登录所有activity
     */
    @JvmStatic
    fun clearLoginStack() {
        for (activity in mLoginActivityStack) {
            activity.finish()
        }
        mLoginActivityStack.clear()
    }

    /**
     * 从堆栈顶部开始清除登录activity，仅保留 keepCount 个
     */
    @JvmStatic
    fun clearLoginStack(keepCount: Int) {
        // With 5 entries and keepCount 2, pollCount is 3, so the three newest entries are removed
        // from the head and finished. A zero or negative pollCount runs no loop.
        val pollCount = mLoginActivityStack.size - keepCount
        for (i in 0..<pollCount) {
            mLoginActivityStack.poll().finish()
        }
    }

    /**
     * 将Activity压入堆栈
     */
    @JvmStatic
    fun pushLoginStack(activity: Activity?) {
        // 如果已经存在则删除后将他也挂至最上端,保证全局唯一
        if (mLoginActivityStack.contains(activity)) {
            mLoginActivityStack.remove(activity)
        }
        if (activity != null) {
            mLoginActivityStack.add(0, activity)
        }
    }
}
