/*
 * Supplies a three-page pager with one fragment per tab, at positions 0, 1 and 2, and builds the
 * tab header views. Each page fragment is built lazily by its getter. The getter first returns a
 * cached instance, then tries to recover one from the saved bundle under its tab key, and only
 * then creates a new one. Each fragment it caches gets its parameters from the matching field of
 * pageParams. saveFragmentState writes attached fragments back under the same keys, so the bundle
 * can later be passed as savedState to a new adapter.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.fineindoor.record.view.WaitSubmitFragment
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.AuditResultItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitAuditItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import unnamed.MainThreadPoster
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.FragmentParamWrapper

class RecordFragmentPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val savedState: android.os.Bundle?,
    private val pageParams: FragmentParamWrapper
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Each cache field stays null until its getter first runs, and the save and reload methods
     * skip tabs that are still null.
     */
    private var waitSubmitFragment: WaitSubmitFragment? = null

    private var auditingFragment: RecyclerViewFragment<WaitAuditItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle>? = null

    private var auditResultFragment: RecyclerViewFragment<AuditResultItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle>? = null

    /**
     * Position 0 maps to getWaitSubmitFragment, 1 to getAuditingFragment and 2 to
     * getAuditResultFragment. Any other position throws, which keeps this in line with getCount.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> getWaitSubmitFragment()
            1 -> getAuditingFragment()
            2 -> getAuditResultFragment()
            else -> throw IllegalArgumentException("")
        }
    }

    override fun getCount() = 3

    fun getAuditingFragment(): RecyclerViewFragment<WaitAuditItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle> {
        // A cached fragment is returned as is, so for this tab savedState is read and setParams
        // called at most once per adapter.
        auditingFragment?.let { return it }

        // With no saved bundle, or no entry under the tab key, this yields null and a fresh
        // fragment is made. The cast is unchecked, so its type arguments are not verified at
        // runtime.
        val fragment = savedState?.let {
            @Suppress("UNCHECKED_CAST")
            fragmentManager.getFragment(it, TAB_KEY_AUDITING)
                    as RecyclerViewFragment<WaitAuditItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle>?
        } ?: RecyclerViewFragment()
        // Params are applied to restored fragments as well as new ones.
        fragment.setParams(pageParams.waitAudit)
        auditingFragment = fragment
        return fragment
    }

    fun getWaitSubmitFragment(): WaitSubmitFragment {
        waitSubmitFragment?.let { return it }

        val fragment = savedState?.let {
            // Here the cast is to a non-generic class, so a stored fragment of another class fails
            // with a cast error instead of passing silently.
            fragmentManager.getFragment(it, TAB_KEY_WAIT_SUBMIT) as WaitSubmitFragment?
        } ?: WaitSubmitFragment()
        fragment.setParams(pageParams.waitSubmit)
        waitSubmitFragment = fragment
        return fragment
    }

    fun getAuditResultFragment(): RecyclerViewFragment<AuditResultItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle> {
        auditResultFragment?.let { return it }

        val fragment = savedState?.let {
            @Suppress("UNCHECKED_CAST")
            (fragmentManager.getFragment(it, TAB_KEY_AUDIT_RESULT))
                    as RecyclerViewFragment<AuditResultItemView, com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle>?
        } ?: RecyclerViewFragment()
        fragment.setParams(pageParams.auditResult)
        auditResultFragment = fragment
        return fragment
    }

    fun saveFragmentState(fragmentManager: FragmentManager, readySave: android.os.Bundle) {
        // The bundle is filled before this returns, so readers of readySave see the entries as
        // soon as this call has run.
        saveFragments(this, fragmentManager, readySave)
    }

    fun clearFragments() {
        // Only tabs whose fragment has already been created are asked to load data, and the safe
        // calls skip the rest.
        waitSubmitFragment?.loadData()
        auditingFragment?.loadData()
        auditResultFragment?.loadData()
    }

    fun createTabView(position: Int, context: Context): View {
        // Inflating with a null parent means the layout's root gets no layout params from a
        // parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_aoi_tab_layout, null)
        val tabIcon = view.findViewById<ImageView>(R.id.item_tab_icon)!!
        val title = view.findViewById<TextView>(R.id.item_tab_title)!!
        title.text = tabTitles[position]
        // Icons are stored in unselected/selected pairs, so position * 2 picks the first of each
        // pair. For position 1 that is index 2, ic_segment_icon_audit.
        tabIcon.setImageResource(tabIcons[position * 2])
        return view
    }

    companion object {

        const val TAB_KEY_WAIT_SUBMIT = "待提交"
        const val TAB_KEY_AUDITING = "审核中"
        const val TAB_KEY_AUDIT_RESULT = "审核结果"

        /**
         * This is a shared mutable property, so reassigning it changes the titles of tab views
         * created afterwards but not of those already inflated.
         */
        var tabTitles = listOf("待提交(0)", "审核中(0)", "审核结果(0)")

        // 未选中/选中
        var tabIcons = listOf(
            R.drawable.ic_segment_icon_submit, R.drawable.ic_segment_icon_submit_selected,
            R.drawable.ic_segment_icon_audit, R.drawable.ic_segment_icon_audit_selected,
            R.drawable.ic_segment_icon_valid, R.drawable.ic_segment_icon_valid_selected
        )

        private fun saveFragments(
            adapter: RecordFragmentPagerAdapter,
            fragmentManager: FragmentManager,
            readySave: android.os.Bundle
        ) {
            // only fragments attached to the manager can be stored in the bundle
            if (adapter.waitSubmitFragment?.isAdded == true)
                // The !! is needed because smart casts do not apply to mutable properties, though
                // the isAdded check above has already shown the field is non-null.
                fragmentManager.putFragment(readySave,
                                            TAB_KEY_WAIT_SUBMIT,
                                            adapter.waitSubmitFragment!!)

            if (adapter.auditingFragment?.isAdded == true)
                fragmentManager.putFragment(readySave,
                                            TAB_KEY_AUDITING,
                                            adapter.auditingFragment!!)

            if (adapter.auditResultFragment?.isAdded == true)
                fragmentManager.putFragment(readySave,
                                            TAB_KEY_AUDIT_RESULT,
                                            adapter.auditResultFragment!!)
        }
    }

    fun clearWaitSubmitFragment() {
        // Unlike clearFragments, only the first tab is asked to load data, and only if it has been
        // created.
        waitSubmitFragment?.loadData()
    }
}
