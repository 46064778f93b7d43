/*
 * Supplies the three pages of the record pager and builds each page's tab view. The pages are
 * wait-submit, wait-audit and audit-result, in that order. Each page fragment is made lazily by
 * its getter on first use: it is looked up in the optional saved-state bundle under its tag
 * constant, or created fresh if absent, then given its part of the FragmentParamWrapper and cached
 * in a nullable field. onActivitySaveInstance writes the cached, added fragments back under the
 * same tags so that a later adapter built with that bundle can restore them.
 */
package lorvario.task.aoi.single.record.list.view.viewpager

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

import lorvario.task.aoi.R
import lorvario.task.aoi.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.record.list.view.fragment.YardPoiWaitSubmitFragment
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitAuditItemView

class RecordFragmentPagerAdapter(private val fm: FragmentManager,
                                 private val bundle: Bundle?,
                                 private val params: FragmentParamWrapper)
    : FragmentPagerAdapter(fm) {
    /**
     * The save step and the getters share these tag strings, so changing one without the other
     * stops that page from being restored.
     */
    companion object {
        const val TAG_AUDIT_RESULT = "审核结果"
        const val TAG_YardPoi_AUDIT = "待审核"
        const val TAG_YardPoi_SUBMIT = "待提交"

        /**
         * These are mutable and shared by every adapter instance, and titles is indexed by page
         * position, so its order must match getItem.
         */
        var titles = listOf("待提交(0)", "待审核(0)", "审核结果(0)")
        /**
         * There are two drawables per tab, plain then selected, so tab n owns entries 2n and 2n+1;
         * getTabView reads only the plain one, so position 2 reads index 4.
         */
        var icons = listOf(R.drawable.ic_segment_icon_submit, R.drawable.ic_segment_icon_submit_selected,
                R.drawable.ic_segment_icon_audit, R.drawable.ic_segment_icon_audit_selected,
                R.drawable.ic_segment_icon_valid, R.drawable.ic_segment_icon_valid_selected)
    }

    /**
     * The cache fields stay null until the matching getter runs, which lets the save and reload
     * methods skip pages that were never built.
     */
    private var mYardPoiAudit: RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>? = null
    private var mYardPoiSubmit: YardPoiWaitSubmitFragment? = null
    private var mAuditResult: RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle>? = null

    // Created once, restored from the saved state when possible
    private val auditResultFragment: RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle>
        get() {
            mAuditResult?.let { return it }
            // If the bundle is null, or holds no fragment under the tag, the result is null and
            // the elvis branch creates a new fragment.
            val auditResult = bundle?.let {
                fm.getFragment(it, TAG_AUDIT_RESULT) as RecyclerViewFragment<YardPoiAuditResultItemView, YardPoiRecordItemBundle>?
            } ?: RecyclerViewFragment()

            // Params are applied whether the fragment was restored or newly created.
            auditResult.setParams(params.auditResult)
            mAuditResult = auditResult

            return auditResult
        }

    private val waitAuditFragment: RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>
        get() {
            mYardPoiAudit?.let { return it }
            val waitAudit = bundle?.let {
                fm.getFragment(it, TAG_YardPoi_AUDIT) as RecyclerViewFragment<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>?
            } ?: RecyclerViewFragment()

            waitAudit.setParams(params.waitAudit)
            mYardPoiAudit = waitAudit

            return waitAudit
        }

    /**
     * The count is fixed at three to match the branches in getItem and the three entries in
     * titles.
     */
    override fun getCount(): Int {
        return 3
    }

    /**
     * Positions 0, 1 and 2 map to wait-submit, wait-audit and audit-result; any other index throws
     * IllegalArgumentException.
     */
    override fun getItem(index: Int): Fragment {
        return when(index) {
            0 -> {
                yardPoiWaitSubmitFragment
            }

            1 -> {
                waitAuditFragment
            }

            2 -> {
                auditResultFragment
            }

            else -> throw IllegalArgumentException("")
        }
    }

    fun getTabView(position: Int, context: Context): View {
        // The layout is inflated with a null parent, so its root layout params are not applied
        // here.
        val view = LayoutInflater.from(context).inflate(R.layout.item_aoi_tab_layout, null)
        val imageView = view.findViewById<View>(R.id.item_tab_icon) as ImageView
        val textView = view.findViewById<View>(R.id.item_tab_title) as TextView
        textView.text = titles[position]
        imageView.setImageResource(icons[position * 2])

        return view
    }

    val yardPoiWaitSubmitFragment: YardPoiWaitSubmitFragment
        get() {
            mYardPoiSubmit?.let { return it }
            val fragment = bundle?.let { fm.getFragment(it, TAG_YardPoi_SUBMIT) as YardPoiWaitSubmitFragment? }
                    ?: YardPoiWaitSubmitFragment()

            fragment.setParams(params.waitSubmit)

            mYardPoiSubmit = fragment
            return fragment
        }

    /**
     * Only fragments that exist and are currently added are saved, because putFragment needs a
     * fragment held by the manager; the tags match the ones the getters read back.
     */
    fun onActivitySaveInstance(fragmentManager: FragmentManager, readySave: Bundle) {
        SafeCall.catchAll(SafeCall.ThrowExceptionRunnable {
            if (mYardPoiSubmit != null && mYardPoiSubmit!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_YardPoi_SUBMIT, mYardPoiSubmit!!)
            }
            if (mYardPoiAudit != null && mYardPoiAudit!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_YardPoi_AUDIT, mYardPoiAudit!!)
            }
            if (mAuditResult != null && mAuditResult!!.isAdded) {
                fragmentManager.putFragment(readySave, TAG_AUDIT_RESULT, mAuditResult!!)
            }
        })
    }

    /**
     * Only pages already built through their getters are reloaded, and the null ones are skipped.
     */
    fun reloadAll() {
        mYardPoiSubmit?.reload()
        mYardPoiAudit?.reload()
        mAuditResult?.reload()
    }
}
