/*
 * Supplies the three pages of a record view pager and holds one instance of each page fragment.
 * Each page getter returns its cached fragment if there is one. Otherwise it takes the fragment
 * saved in savedState under the page's key, or makes a new one, then sets its params from
 * pageParams and caches it. saveFragments writes each added fragment back into a bundle under the
 * same keys, so an adapter later built with that bundle finds them again. getItem maps positions 0
 * to 2 onto those getters, and the refresh methods reload only fragments that are already cached.
 */
package lorvario.task.region.record.view.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment

import lorvario.task.region.record.view.WaitSubmitFragment
import lorvario.task.region.record.view.bundle.Bundle
import lorvario.task.region.record.view.bundle.FragmentParamWrapper
import lorvario.task.region.record.view.recyclerview.AuditResultItemView
import lorvario.task.region.record.view.recyclerview.WaitAuditItemView


/**
 * savedState is null on first creation, and then every page is built new.
 */
class RecordFragmentPagerAdapter constructor(
        fm: FragmentManager,
        private val savedState: android.os.Bundle?,
        private val pageParams: FragmentParamWrapper
) : FragmentPagerAdapter((fm)) {

    private val fragmentManager: FragmentManager = fm
    private var waitSubmitFragment: WaitSubmitFragment? = null
    private var auditingFragment: RecyclerViewFragment<WaitAuditItemView, Bundle>? = null
    private var auditResultFragment: RecyclerViewFragment<AuditResultItemView, Bundle>? = null

    /**
     * Each key is used twice: as the bundle key for saving and restoring its fragment, and as the
     * text before the count in its tab title.
     */
    companion object {
        const val waitSubmitKey = "待提交"
        const val auditingKey = "审核中"
        const val auditResultKey = "审核结果"
        /**
         * tabTitles lives in the companion object, so all adapters share it; createTabView reads
         * it when the tab is built, so a new count shows only on tabs built after the list
         * changes.
         */
        var tabTitles = listOf(
                "${waitSubmitKey}(0)",
                "${auditingKey}(0)",
                "${auditResultKey}(0)"
        )
        // Two icons per tab: normal, then selected
        var tabIcons = listOf(
                unnamed.R.drawable.ic_segment_icon_submit,
                unnamed.R.drawable.ic_segment_icon_submit_selected,
                unnamed.R.drawable.ic_segment_icon_audit,
                unnamed.R.drawable.ic_segment_icon_audit_selected,
                unnamed.R.drawable.ic_segment_icon_valid,
                unnamed.R.drawable.ic_segment_icon_valid_selected
        )
    }


    /**
     * Only fragments currently added are stored, because FragmentManager.putFragment rejects a
     * fragment it does not hold. A page skipped here is built new on restore.
     */
    private fun putFragmentsToState(fm: FragmentManager, readySave: android.os.Bundle) {
        if (waitSubmitFragment?.isAdded == true) {
            fm.putFragment(readySave, waitSubmitKey, waitSubmitFragment!!)
        }
        if (auditingFragment?.isAdded == true) {
            fm.putFragment(readySave, auditingKey, auditingFragment!!)
        }
        if (auditResultFragment?.isAdded == true) {
            fm.putFragment(readySave, auditResultKey, auditResultFragment!!)
        }
    }

     /**
      * Returning the cache first makes repeated calls and getItem(2) yield the same fragment.
      */
     fun getAuditResultFragment(): RecyclerViewFragment<AuditResultItemView, Bundle> {
        if (auditResultFragment != null) {
            return auditResultFragment!!
        }

        // If savedState is null, or the lookup under auditResultKey gives null, a fresh fragment
        // is created instead.
        val fragment: RecyclerViewFragment<AuditResultItemView, Bundle> =
                (savedState?.let {
                    fragmentManager.getFragment(savedState, auditResultKey) as RecyclerViewFragment<AuditResultItemView, Bundle>?
                }) ?: RecyclerViewFragment<AuditResultItemView, Bundle>()

        // A restored fragment is also given the pageParams passed to this adapter.
        fragment.params = pageParams.auditResult
        auditResultFragment = fragment
        return fragment
    }


     fun createTabView(position: Int, context: Context): View {
        val view = LayoutInflater.from(context).inflate(unnamed.R.layout.item_aoi_tab_layout, null)
        val imageView = view.findViewById<View>(unnamed.R.id.item_tab_icon) as ImageView
        (view.findViewById<View>(unnamed.R.id.item_tab_title) as TextView).text = tabTitles[position]
        // position * 2 selects the normal icon of the pair. For example, position 1 gives index 2,
        // the audit icon; the selected icon at position * 2 + 1 is not set here.
        imageView.setImageResource(tabIcons[position * 2])
        return view
    }

    /**
     * Positions outside 0 to 2 throw; getCount keeps the pager within that range.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> getWaitSubmitFragment()
            1 -> getAuditingFragment()
            2 -> getAuditResultFragment()
            else -> {
                throw IllegalArgumentException("")
            }
        }
    }

    override fun getCount(): Int {
        return 3
    }

     fun getAuditingFragment(): RecyclerViewFragment<WaitAuditItemView, Bundle> {
        if (auditingFragment != null) {
            return auditingFragment!!
        }
        val fragment: RecyclerViewFragment<WaitAuditItemView, Bundle> = (savedState?.let {
            fragmentManager.getFragment(savedState, auditingKey) as RecyclerViewFragment<WaitAuditItemView, Bundle>?
        })
                ?: RecyclerViewFragment<WaitAuditItemView, Bundle>()
        // The auditing page takes its params from the waitAudit field.
        fragment.params = pageParams.waitAudit
        auditingFragment = fragment
        return fragment
    }

    fun getWaitSubmitFragment(): WaitSubmitFragment {
        if (waitSubmitFragment != null) {
            return waitSubmitFragment!!
        }

        val fragment: WaitSubmitFragment = (savedState?.let {
            fragmentManager.getFragment(savedState, waitSubmitKey) as WaitSubmitFragment?
        }) ?: WaitSubmitFragment()
        fragment.params = pageParams.waitSubmit
        waitSubmitFragment = fragment
        return fragment
    }


    /**
     * The FragmentManager passed here, not the one given to the constructor, is the one used to
     * store the fragments.
     */
    fun saveFragments(fragmentManager: FragmentManager, readySave: android.os.Bundle) {
        // The bundle is filled before this method returns.
        putFragmentsToState(fragmentManager, readySave)
    }

    /**
     * The safe calls skip any page that has not been obtained yet, so only existing fragments
     * reload.
     */
    fun refreshAllFragments() {
        waitSubmitFragment?.loadData()
        auditingFragment?.loadData()
        auditResultFragment?.loadData()
    }

    fun refreshWaitSubmitFragment() {
        waitSubmitFragment?.loadData()
    }
}
