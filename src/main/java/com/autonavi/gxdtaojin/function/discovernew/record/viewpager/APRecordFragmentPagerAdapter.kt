/*
 * Pages an audit-record screen into three tabs: waiting, approved and rejected. Each tab is a
 * RecyclerViewFragment set up with the matching Params from an AuditListHolder. Each page is
 * resolved lazily in this order: the cached field first, then a fragment restored from savedState
 * under its title key, and finally a new instance. The page is then given its Params and
 * background and cached. saveState writes added pages back under those same keys, so a Bundle
 * filled by it can be passed as savedState to a later adapter to reuse the restored fragments.
 * reloadAll refreshes only pages built so far.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.viewpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ApWaitAuditItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import unnamed.AuditListHolder
import unnamed.MainThreadPoster

/**
 * savedState may be null, and then every page is created fresh; fm is used both by the pager and
 * for restoring fragments.
 */
class APRecordFragmentPagerAdapter(private var fm: FragmentManager,
                                   private var savedState: Bundle?,
                                   private var params: AuditListHolder) : FragmentPagerAdapter(fm) {

    /**
     * 正在审核中
     */
    private var pendingFragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null

    /**
     *  审核成功
     */
    private var successFragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null

    /**
     * 审核失败
     */
    private var failFragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null

    /**
     * Pages are cached, so repeated getItem calls for index 0 return the same fragment.
     */
    private fun pendingPage(): RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle> {
        if (pendingFragment != null) {
            return pendingFragment!!
        }
        var fragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null
        if (savedState != null) {
            // Uses the same key that saveState writes. The nullable cast lets a missing entry fall
            // through to a new fragment.
            fragment = fm.getFragment(savedState!!, AUDITING_TITLE) as RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>?
        }
        if (fragment == null) {
            fragment = RecyclerViewFragment()
        }
        // Applied to restored fragments too, so they use this adapter's Params rather than any
        // from before.
        fragment.setParams(params.waitAuditList)
        pendingFragment = fragment
        pendingFragment!!.setBackgroundResId(R.color.color_F8F8F8)
        return pendingFragment!!
    }

    /**
     * Same lookup as pendingPage, with the key AUDIT_SUCCESS_TITLE and auditSuccessList.
     */
    private fun successPage(): RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle> {
        if (successFragment != null) {
            return successFragment!!
        }
        var fragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null
        if (savedState != null) {
            fragment = fm.getFragment(savedState!!, AUDIT_SUCCESS_TITLE) as RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>?
        }
        if (fragment == null) {
            fragment = RecyclerViewFragment()
        }
        fragment.setParams(params.auditSuccessList)
        successFragment = fragment
        successFragment!!.setBackgroundResId(R.color.color_F8F8F8)
        return successFragment!!
    }

    /**
     * Same lookup as pendingPage, with the key AUDIT_FAIL_TITLE and auditFailList.
     */
    private fun failPage(): RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle> {
        if (failFragment != null) {
            return failFragment!!
        }
        var fragment: RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>? = null
        if (savedState != null) {
            fragment = fm.getFragment(savedState!!, AUDIT_FAIL_TITLE) as RecyclerViewFragment<ApWaitAuditItemView, AddPoiBundle>?
        }
        if (fragment == null) {
            fragment = RecyclerViewFragment()
        }
        fragment.setParams(params.auditFailList)
        failFragment = fragment
        failFragment!!.setBackgroundResId(R.color.color_F8F8F8)
        return failFragment!!
    }

    /**
     * Index order must match tabTitles and tabIcons; any index outside 0..2 throws
     * IllegalArgumentException with an empty message.
     */
    override fun getItem(index: Int): Fragment = when (index) {
        0 -> pendingPage()
        1 -> successPage()
        2 -> failPage()
        else -> throw IllegalArgumentException("")
    }


    /**
     * Must equal the number of getItem branches and the size of tabTitles.
     */
    override fun getCount() = 3

    fun saveState(fragmentManager: FragmentManager, readySave: Bundle) {
        // The body runs right away, so readySave is filled before this method returns.
        run {
            // Only added fragments are stored, since putFragment rejects fragments not held by the
            // manager. Pages never built are skipped.
            if (pendingFragment?.isAdded == true) {
                fragmentManager.putFragment(readySave, AUDITING_TITLE, pendingFragment!!)
            }
            if (successFragment?.isAdded == true) {
                fragmentManager.putFragment(readySave, AUDIT_SUCCESS_TITLE, successFragment!!)
            }
            if (failFragment?.isAdded == true) {
                fragmentManager.putFragment(readySave, AUDIT_FAIL_TITLE, failFragment!!)
            }
        }
    }

    fun createTabView(position: Int, context: Context): View {
        // Inflated with no parent, so any layout params on the root of the tab layout are not
        // applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_aoi_tab_layout, null)
        val tabIcon: ImageView = view.findViewById(R.id.item_tab_icon)
        val tabTitle: TextView = view.findViewById(R.id.item_tab_title)
        tabTitle.text = tabTitles[position]
        // tabIcons holds two entries per tab, normal then selected. position * 2 picks the normal
        // one, e.g. position 1 gives index 2, ic_segment_icon_valid.
        tabIcon.setImageResource(tabIcons[position * 2])
        return view
    }

    fun reloadAll() {
        // Safe calls skip pages not yet created, so those load only when the pager first builds
        // them.
        pendingFragment?.loadData()
        successFragment?.loadData()
        failFragment?.loadData()
    }

    companion object {
        /**
         * These strings serve as both tab titles and Bundle keys, so changing one changes both.
         */
        const val AUDITING_TITLE = "审核中"
        const val AUDIT_SUCCESS_TITLE = "审核成功"
        const val AUDIT_FAIL_TITLE = "审核失败"

        var tabTitles = listOf(AUDITING_TITLE, AUDIT_SUCCESS_TITLE, AUDIT_FAIL_TITLE)

        var tabIcons = listOf(R.drawable.ic_segment_icon_audit,
                R.drawable.ic_segment_icon_audit_selected,
                R.drawable.ic_segment_icon_valid,
                R.drawable.ic_segment_icon_valid_selected,
                R.drawable.ic_segment_icon_un_valid,
                R.drawable.ic_segment_icon_un_valid_selected)
    }

}
