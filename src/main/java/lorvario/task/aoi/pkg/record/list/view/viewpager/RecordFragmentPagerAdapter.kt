/*
 * Supplies a fixed three-page pager: positions 0, 1 and 2 map to a WaitSubmitFragment and two
 * RecyclerViewFragment lists, each given its own params from FragmentParamWrapper. Each page
 * fragment is created lazily and cached in a field. Before a new one is built, the saved bundle is
 * checked under the page's key, so a recreated screen reuses the fragment the manager restored.
 * saveFragmentState writes the cached, attached fragments back under those same keys, and
 * createTabView builds each tab header from the shared tabTitles and tabIcons lists.
 */
package lorvario.task.aoi.pkg.record.list.view.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment

import lorvario.task.aoi.pkg.record.list.view.WaitSubmitFragment
import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import lorvario.task.aoi.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitAuditItemView

import unnamed.AppResources2
import unnamed.MainThreadPoster
import lorvario.task.aoi.pkg.record.list.view.bundle.FragmentParamWrapper

/**
 * bundle is the saved state given at construction; when it is null, every page fragment is newly
 * created.
 */
class RecordFragmentPagerAdapter(
    private var fm: FragmentManager,
    private var bundle: android.os.Bundle?,
    private var params: FragmentParamWrapper
) :
    FragmentPagerAdapter(fm) {
    /**
     * Cache fields, filled by the matching getter on first use and read by saveFragmentsNow; null
     * means that page has not been requested yet.
     */
    private var submitFragment: WaitSubmitFragment? = null
    private var auditFragment: RecyclerViewFragment<WaitAuditItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>? =
        null
    private var auditResultFragment: RecyclerViewFragment<AuditResultItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>? =
        null

    /**
     * Must match the positions that getItem handles and the three entries of tabTitles.
     */
    override fun getCount(): Int {
        return 3
    }

    /**
     * Any position outside 0 to 2 throws IllegalArgumentException.
     */
    override fun getItem(i: Int): Fragment {
        when (i) {
            0 -> return getSubmitFragment()

            1 -> return getAuditFragment()

            2 -> return getAuditResultFragment()

            else -> throw IllegalArgumentException("")
        }
    }

    /**
     * Lookup order: cached instance, then one restored from the bundle, then a new one. params is
     * set only on a cache miss, so a cached fragment keeps its first params.
     */
    fun getSubmitFragment(): WaitSubmitFragment {
        if (null != submitFragment) {
            return submitFragment!!
        }
        var fragment: WaitSubmitFragment? = null
        if (null != bundle) {
            fragment =
                fm.getFragment(bundle!!, KEY_WAIT_SUBMIT) as WaitSubmitFragment?
        }
        if (null == fragment) {
            fragment = WaitSubmitFragment()
        }
        fragment.params = params.waitSubmit
        submitFragment = fragment
        return submitFragment!!
    }

    /**
     * Uses the same lookup order as getSubmitFragment, with KEY_WAIT_AUDIT as the bundle key and
     * params.waitAudit as the params.
     */
    private fun getAuditFragment(): RecyclerViewFragment<WaitAuditItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle> {
        if (null != auditFragment) return auditFragment!!
        var fragment: RecyclerViewFragment<WaitAuditItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>? =
            null
        if (null != bundle) {
            // Generic arguments are erased at runtime, so the cast only checks that the restored
            // fragment is a RecyclerViewFragment.
            @Suppress("UNCHECKED_CAST")
            fragment = fm.getFragment(
                bundle!!,
                KEY_WAIT_AUDIT
            ) as RecyclerViewFragment<WaitAuditItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>?
        }
        if (null == fragment) {
            fragment = RecyclerViewFragment<WaitAuditItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>()
        }
        fragment.params = params.waitAudit
        auditFragment = fragment
        return auditFragment!!
    }

    /**
     * Uses the same lookup as getSubmitFragment, keyed by KEY_AUDIT_RESULT and given
     * params.auditResult.
     */
    private fun getAuditResultFragment(): RecyclerViewFragment<AuditResultItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle> {
        if (null != auditResultFragment) return auditResultFragment!!
        var fragment: RecyclerViewFragment<AuditResultItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>? =
            null
        if (null != bundle) {
            @Suppress("UNCHECKED_CAST")
            fragment = fm.getFragment(
                bundle!!,
                KEY_AUDIT_RESULT
            ) as RecyclerViewFragment<AuditResultItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>?
        }
        if (null == fragment) {
            fragment =
                RecyclerViewFragment<AuditResultItemView, lorvario.task.aoi.pkg.record.list.view.bundle.Bundle>()
        }
        fragment.params = params.auditResult
        auditResultFragment = fragment
        return auditResultFragment!!
    }

    fun createTabView(position: Int, context: Context): View {
        // Inflated with a null parent, so the caller decides where the tab view is attached.
        val view: View = LayoutInflater.from(context).inflate(
            AppResources2.layout.item_aoi_tab_layout,
            null
        )
        val iconView = view.findViewById<View>(AppResources2.id.item_tab_icon) as ImageView
        val titleView = view.findViewById<View>(AppResources2.id.item_tab_title) as TextView
        titleView.text = RecordFragmentPagerAdapter.tabTitles[position]
        // tabIcons holds a normal and a selected icon for each tab, so position * 2 picks the
        // normal one. For example, position 1 gives index 2, ic_segment_icon_audit, and its
        // selected variant sits at position * 2 + 1. A position above 2 indexes past both lists
        // and throws.
        iconView.setImageResource(RecordFragmentPagerAdapter.tabIcons[position * 2])
        return view
    }

    /**
     * The getters read the same keys, so passing this bundle back as the constructor's bundle lets
     * them restore these fragments.
     */
    fun saveFragmentState(fragmentManager: FragmentManager, readySave: android.os.Bundle) {
        // readySave is filled before this call returns.
        saveFragmentsNow(this, fragmentManager, readySave)
    }

    private fun saveFragmentsNow(
        adapter: RecordFragmentPagerAdapter,
        fragmentManager: FragmentManager,
        readySave: android.os.Bundle
    ) {
        // Only fragments attached to the manager can be stored in the bundle
        if (null != adapter.submitFragment && adapter.submitFragment!!.isAdded) {
            fragmentManager.putFragment(readySave, KEY_WAIT_SUBMIT, adapter.submitFragment!!)
        }

        if (null != adapter.auditFragment && adapter.auditFragment!!.isAdded) {
            fragmentManager.putFragment(readySave, KEY_WAIT_AUDIT, adapter.auditFragment!!)
        }

        if (null != adapter.auditResultFragment && adapter.auditResultFragment!!.isAdded) {
            fragmentManager.putFragment(readySave, KEY_AUDIT_RESULT, adapter.auditResultFragment!!)
        }
    }

    fun destroyFragments() {
        if (null != submitFragment) {
            submitFragment!!.loadData()
        }
        if (null != auditFragment) {
            auditFragment!!.loadData()
        }
        if (null != auditResultFragment) {
            auditResultFragment!!.loadData()
        }

    }

    companion object {
        /**
         * Each key serves both as the FragmentManager bundle key for its page and as the prefix of
         * that page's title in tabTitles.
         */
        const val KEY_WAIT_SUBMIT = "待提交"
        const val KEY_WAIT_AUDIT = "待审核"
        const val KEY_AUDIT_RESULT = "审核结果"

        /**
         * Mutable and shared by every adapter instance, indexed by pager position; each title
         * starts with a count suffix of zero.
         */
        var tabTitles = listOf(KEY_WAIT_SUBMIT + "(0)", KEY_WAIT_AUDIT + "(0)", KEY_AUDIT_RESULT + "(0)")
        /**
         * Ordered as normal/selected pairs per tab, which the position * 2 lookup in createTabView
         * relies on.
         */
        var tabIcons: List<Int> = listOf(
            AppResources2.drawable.ic_segment_icon_submit,
            AppResources2.drawable.ic_segment_icon_submit_selected,
            AppResources2.drawable.ic_segment_icon_audit,
            AppResources2.drawable.ic_segment_icon_audit_selected,
            AppResources2.drawable.ic_segment_icon_valid,
            AppResources2.drawable.ic_segment_icon_valid_selected
        )
    }
}
