/*
 * Supplies a pager with three list pages (wait-submit, wait-audit, audit result) and builds the
 * tab view for each. Each page fragment is created on its first request and cached in a field. On
 * that first request it is restored from the saved-state Bundle through the FragmentManager under
 * a fixed tag if one is there, and it always receives its parameters from FragmentParamWrapper.
 * onActivitySaveInstance writes the added fragments back under the same tags, so restoring in the
 * getters depends on the host saving with it and passing that bundle to the constructor. reloadAll
 * forwards reload to whichever pages already exist.
 */
package lorvario.task.community.single.record.list.view.viewpager

import android.content.Context
import android.os.Bundle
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
import lorvario.task.community.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.community.single.record.list.view.fragment.YardPoiWaitSubmitFragment
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiWaitAuditItemView

/**
 * 记录列表中待提交、待审核、审核结果三个tab的viewpager
 */
class RecordFragmentPagerAdapter(private val fragmentManager: FragmentManager,
                                 private val savedState: Bundle?,
                                 private val fragmentParams: FragmentParamWrapper) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Cached page instances, null until the matching getter first runs and then returned on every
     * later call, so each tab keeps a single fragment.
     */
    private var waitSubmitFragment: YardPoiWaitSubmitFragment? = null
    private var waitAuditFragment: RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>? = null
    private var auditResultFragment: RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle>? = null

    override fun getCount(): Int {
        return 3
    }

    /**
     * Maps index 0, 1 and 2 to the wait-submit, wait-audit and audit-result fragments, matching
     * getCount of 3; any other index throws IllegalArgumentException.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                 getYardPoiWaitSubmitFragment() as Fragment
            }
            1 -> {
                return getWaitAuditFragment()
            }
            2 -> {

                return getAuditResultFragment()
            }
            else -> {
                throw IllegalArgumentException("")
            }
        }
    }


    /**
     * Returns the cached fragment if set; otherwise it takes the one saved under TAG_AUDIT_RESULT
     * in savedState or builds a new one, applies fragmentParams.auditResult and caches it, so a
     * restored fragment gets its params reapplied too.
     */
    private fun getAuditResultFragment(): RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle> {
        auditResultFragment?.let{ return it }
        var savedFragment: Fragment? = null
        if (savedState != null) {
            savedFragment = fragmentManager.getFragment(savedState, TAG_AUDIT_RESULT)
        }
        // The cast is to a nullable type, so when no fragment was saved the null passes through
        // and the elvis branch creates a new one.
        val fragment = (savedFragment as RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle>?)
                ?: RecyclerViewFragment()
        fragment.setParams(fragmentParams.auditResult)
        auditResultFragment = fragment
        return fragment
    }

    /**
     * Same lookup as getAuditResultFragment, keyed by TAG_YardPoi_AUDIT and configured with
     * fragmentParams.waitAudit.
     */
    private fun getWaitAuditFragment(): RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle> {
        waitAuditFragment?.let{ return it }
        var savedFragment: Fragment? = null
        if (savedState != null) {
            savedFragment = fragmentManager.getFragment(savedState, TAG_YardPoi_AUDIT)
        }
        val fragment = (savedFragment as RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>?)
                ?: RecyclerViewFragment()
        fragment.setParams(fragmentParams.waitAudit)
        waitAuditFragment = fragment
        return fragment
    }

    fun getTabView(position: Int, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null)
        val imageView = view.findViewById(R.id.item_tab_icon) as ImageView
        val textView = view.findViewById(R.id.item_tab_title) as TextView
        // Titles and icons share the tab index; a position outside 0..2 throws
        // IndexOutOfBoundsException.
        textView.text = titles[position]
        // Icons are stored in pairs of normal then selected, so position * 2 picks the normal
        // icon: position 1 gives index 2, ic_segment_icon_audit.
        imageView.setImageResource(icons[position * 2])
        return view
    }

    /**
     * Public variant of the same cache-restore-configure pattern, keyed by TAG_YardPoi_SUBMIT and
     * given fragmentParams.waitSubmit.
     */
    fun getYardPoiWaitSubmitFragment(): YardPoiWaitSubmitFragment {
        waitSubmitFragment?.let {
            return it
        }
        var savedFragment: Fragment? = null
        if (savedState != null) {
            savedFragment = fragmentManager.getFragment(savedState, TAG_YardPoi_SUBMIT)
        }
        val fragment = (savedFragment as YardPoiWaitSubmitFragment?)
                ?: YardPoiWaitSubmitFragment()
        fragment.setParams(fragmentParams.waitSubmit)
        waitSubmitFragment = fragment
        return fragment
    }



    /**
     * 在适当的时候保存Fragment的状态
     */
    fun onActivitySaveInstance(fragmentManager: FragmentManager, readySave: Bundle) {
        SafeCall.catchAll(
                SafeCall.ThrowExceptionRunnable {
                // Only fragments whose isAdded is true are put, because
                // FragmentManager.putFragment requires a fragment that the manager holds; pages
                // never shown are skipped and will be built fresh on restore.
                if (waitSubmitFragment != null && waitSubmitFragment!!.isAdded) {
                    fragmentManager.putFragment(readySave, TAG_YardPoi_SUBMIT, waitSubmitFragment!!)
                }
                if (waitAuditFragment != null && waitAuditFragment!!.isAdded) {
                    fragmentManager.putFragment(readySave, TAG_YardPoi_AUDIT, waitAuditFragment!!)
                }
                if (auditResultFragment != null && auditResultFragment!!.isAdded) {
                    fragmentManager.putFragment(readySave, TAG_AUDIT_RESULT, auditResultFragment!!)
                }
                })
    }

    /**
     * Only pages already created are reloaded; tabs not yet requested are skipped.
     */
    fun reloadAll() {
        waitSubmitFragment?.reload()
        waitAuditFragment?.reload()
        auditResultFragment?.reload()
    }

    companion object {
        /**
         * These strings are the keys for both saving and restoring, so changing one stops
         * fragments saved under the old key from being found.
         */
        const val TAG_YardPoi_SUBMIT = "待提交"
        const val TAG_YardPoi_AUDIT = "待审核"
        const val TAG_AUDIT_RESULT = "审核结果"

        /**
         * tab的标题
         */
        var titles = listOf("待提交(0)", "待审核(0)", "审核结果(0)")

        /**
         * tab的图标
         */
        var icons: List<Int> = listOf(R.drawable.ic_segment_icon_submit, R.drawable.ic_segment_icon_submit_selected,
                R.drawable.ic_segment_icon_audit, R.drawable.ic_segment_icon_audit_selected, R.drawable.ic_segment_icon_valid,
                R.drawable.ic_segment_icon_valid_selected)
    }
}
