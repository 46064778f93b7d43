/*
 * Supplies a ViewPager with three record pages (index 0, 1, 2) and builds their custom tab views.
 * Each page fragment is created lazily by its getter. The getter reuses the cached instance if
 * there is one. Otherwise it tries to restore the fragment from savedState under that page's tag,
 * creates a new one if none is found, and hands it its part of params. onActivitySaveInstance
 * writes the added fragments into a bundle under the same tags, so an adapter later built with
 * that bundle gets the same fragments back.
 */
package lorvario.task.community.pkg.record.list.view.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import com.autonavi.gxdtaojin.toolbox.utils.SafeCall

import lorvario.task.community.R
import lorvario.task.community.pkg.record.list.view.WaitSubmitFragment
import lorvario.task.community.pkg.record.list.view.bundle.Bundle
import lorvario.task.community.pkg.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitAuditItemView

class RecordFragmentPagerAdapter(
        private val fragmentManager: FragmentManager,
        private val savedState: android.os.Bundle?,
        private val params: FragmentParamWrapper) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Each cached page stays null until getItem first asks for it, and reloadAll and
     * onActivitySaveInstance skip pages that are still null.
     */
    private var waitAuditFragment: RecyclerViewFragment<WaitAuditItemView, Bundle>? = null
    internal var waitSubmitFragment: WaitSubmitFragment? = null
    private var auditResultFragment: RecyclerViewFragment<AuditResultItemView, Bundle>? = null

    companion object {

        /**
         * These tags are the bundle keys for both putFragment and getFragment, so each one must
         * stay the same on the save side and the restore side.
         */
        const val TAG_WAIT_SUBMIT = "待提交"
        const val TAG_WAIT_AUDIT = "待审核"
        const val TAG_AUDIT_RESULT = "审核结果"


        /**
         * Indexed by page position, so its order must match getItem; every count starts at zero.
         */
        var titles = listOf("待提交(0)", "待审核(0)", "审核结果(0)")
        /**
         * Holds two entries per page: the normal icon at index 2*position and the selected icon at
         * 2*position+1. For example, position 1 uses entries 2 and 3.
         */
        var icons = listOf(
                R.drawable.ic_segment_icon_submit, // 待提交
                R.drawable.ic_segment_icon_submit_selected,
                R.drawable.ic_segment_icon_audit,  // 待审核
                R.drawable.ic_segment_icon_audit_selected,
                R.drawable.ic_segment_icon_valid,  // 审核结果
                R.drawable.ic_segment_icon_valid_selected
        )
    }

    fun getTabView(position: Int, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null)
        view.findViewById<ImageView>(R.id.item_tab_icon).run {
            // Only the normal icon is set here; for position 2 this reads icons[4].
            setImageResource(icons[position * 2])
        }
        view.findViewById<TextView>(R.id.item_tab_title).text = titles[position]
        return view
    }

    /**
     * Must agree with the branches in getItem and with the size of titles.
     */
    override fun getCount(): Int = 3

    private fun getAuditResultFragment(): RecyclerViewFragment<AuditResultItemView, Bundle> {
        if (auditResultFragment != null) {
            return auditResultFragment!!
        }
        // Restoring needs a saved bundle, and getFragment returns null when the tag is absent. In
        // both cases the elvis operator falls back to a new instance.
        auditResultFragment = when {
            savedState != null ->
                fragmentManager.getFragment(savedState, TAG_AUDIT_RESULT) as RecyclerViewFragment<AuditResultItemView, Bundle>?
            else -> null
        } ?: RecyclerViewFragment()

        // Params are applied to restored and new fragments alike, once per adapter, when the page
        // is first obtained.
        auditResultFragment!!.setParams(params.auditResult)
        return auditResultFragment!!
    }

    private fun getWaitAuditFragment(): RecyclerViewFragment<WaitAuditItemView, Bundle> {
        if (waitAuditFragment != null) {
            return waitAuditFragment!!
        }
        waitAuditFragment = when {
            savedState != null ->
                fragmentManager.getFragment(savedState, TAG_WAIT_AUDIT) as RecyclerViewFragment<WaitAuditItemView, Bundle>?
            else -> null
        } ?: RecyclerViewFragment()
        waitAuditFragment!!.setParams(params.waitAudit)
        return waitAuditFragment!!
    }

    /**
     * Java callers see this method as obtainWaitSubmitFragment.
     */
    @JvmName("obtainWaitSubmitFragment")
    internal fun getWaitSubmitFragment(): WaitSubmitFragment {
        if (waitSubmitFragment != null) {
            return waitSubmitFragment!!
        }
        waitSubmitFragment = when {
            savedState != null ->
                fragmentManager.getFragment(savedState, TAG_WAIT_SUBMIT) as WaitSubmitFragment?
            else -> null
        } ?: WaitSubmitFragment()
        waitSubmitFragment!!.setParams(params.waitSubmit)
        return waitSubmitFragment!!
    }

    /**
     * Goes through the caching getters, so repeated calls for the same index return one instance.
     * Any index outside 0..2 throws.
     */
    override fun getItem(index: Int): Fragment = when (index) {
        0 -> getWaitSubmitFragment()
        1 -> getWaitAuditFragment()
        2 -> getAuditResultFragment()
        else -> throw IllegalArgumentException("")
    }

    /**
     * Writes through the manager passed in here, not the one from the constructor. A page is
     * stored only when it is added, because putFragment requires a fragment attached to that
     * manager.
     */
    fun onActivitySaveInstance(fragmentManager: FragmentManager, readySave: android.os.Bundle) {
        SafeCall.catchAll {
            if (waitSubmitFragment != null && waitSubmitFragment!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_WAIT_SUBMIT, waitSubmitFragment!!)
            }
            if (waitAuditFragment != null && waitAuditFragment!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_WAIT_AUDIT, waitAuditFragment!!)
            }
            if (auditResultFragment != null && auditResultFragment!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_AUDIT_RESULT, auditResultFragment!!)
            }
        }
    }

    /**
     * Only pages that have already been created are reloaded.
     */
    fun reloadAll() {
        waitSubmitFragment?.reload()
        waitAuditFragment?.reload()
        auditResultFragment?.reload()
    }
}
