/*
 * Defers a subclass's loading work until the fragment is both resumed and visible, then runs it
 * once until the loaded flag is reset. Visibility comes from setUserVisibleHint when a host calls
 * it, otherwise from the hidden state read on resume or on hidden changes, and each path ends in
 * tryLazyLoad. The view the base class inflates is kept so initView, findView and getRootView can
 * reach it, and onDestroy clears the state flags.
 */
package com.autonavi.gxdtaojin.function.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LazyFragment : BaseFragment() {

    private var rootView: View? = null
    private var loaded = false
    private var visible = false
    private var resumed = false
    /**
     * Once setUserVisibleHint has been called, onResume stops deriving visible from isHidden, so
     * the hint stays in charge.
     */
    private var hintReceived = false

    abstract fun initView(savedInstanceState: Bundle?, contentView: View?)
    open fun lazyLoad() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(savedInstanceState, rootView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        loaded = false
        visible = false
        resumed = false
    }

    override fun onDestroyView() {
        if (rootView != null) {
            rootView = null
        }
        super.onDestroyView()
    }

    open fun onExtraInit() {}

    open fun onVisible() {}

    open fun onInvisible() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visible = !hidden
        tryLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (!hintReceived) {
            visible = !isHidden
        }
        if (!loaded) {
            tryLazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        hintReceived = true
        visible = isVisibleToUser
        if (isVisibleToUser) {
            onVisible()
            tryLazyLoad()
        } else {
            onInvisible()
        }
    }

    /**
     * Passing false lets the next tryLazyLoad call run lazyLoad again.
     */
    fun setLoaded(isRefresh: Boolean) {
        this.loaded = isRefresh
    }

    // Runs lazyLoad once, as soon as the fragment is both resumed and visible.
    fun tryLazyLoad() {
        if (!loaded && resumed && visible) {
            lazyLoad()
            loaded = true
        }
    }

    fun <T : View?> findView(id: Int): T {
        // Unchecked cast; rootView is null before onCreateView and after onDestroyView, so calls
        // then throw.
        return rootView!!.findViewById<View>(id) as T
    }

    fun getRootView(): View? {
        return rootView
    }
}
