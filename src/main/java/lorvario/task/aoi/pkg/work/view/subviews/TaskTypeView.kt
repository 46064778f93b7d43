/*
 * Shows a collapsible task-type picker: a collapsed label that opens a two-column grid, and a
 * close control that folds the grid back. setTaskTypes drops types whose shootMark is empty and
 * hands the rest to ReferenceContentAdapter, keeping the same list for selection lookups. A grid
 * tap flags the chosen entry, puts its shootMark on the collapsed label, folds the grid and
 * reports the choice to taskTypeChoose. initData relies on the views found in onAfterInit, so
 * onAfterInit must run first or the !! calls throw.
 */
package lorvario.task.aoi.pkg.work.view.subviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavio.basic.widget.GGCView
import lorvario.task.aoi.pkg.work.view.subviews.tasktype.ReferenceContentAdapter
import unnamed.AppResources2
import lorvario.taskdb.database.entity.TaskExplore
import lorvario.task.aoi.pkg.work.view.subviews.tasktype.TaskTypeChoose

class TaskTypeView : GGCView {
    var mTv_choose_type_close: TextView? = null
    var mTv_choose_type_close1: TextView? = null
    var mCl_open: ConstraintLayout? = null
    var mRv_type: RecyclerView? = null
    var mReferenceContentAdapter: ReferenceContentAdapter? = null
    /**
     * This is the same list object that setTaskTypes gives the adapter, so isChoose changes made
     * on it show in the grid after notifyDataSetChanged.
     */
    var mTaskBeanList: ArrayList<TaskExplore>? = null

    /**
     * Receives the chosen TaskExplore; if it is unset, a selection still updates the view but
     * nothing is notified.
     */
    var taskTypeChoose: TaskTypeChoose? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAfterInit() {
        mTv_choose_type_close = findViewById<TextView>(AppResources2.id.tv_choose_type_close)
        mTv_choose_type_close1 = findViewById<TextView>(AppResources2.id.tv_choose_type_close1)
        mCl_open = findViewById<ConstraintLayout>(AppResources2.id.cl_open)
        mRv_type = findViewById<RecyclerView?>(AppResources2.id.rv_type)
    }

    override fun getLayoutId(): Int {
        return AppResources2.layout.view_aoi_task_type
    }

    override fun initListeners() {
    }

    override fun initData() {
        // Tapping the collapsed label opens the grid; the second label closes it again without
        // choosing anything.
        mTv_choose_type_close!!.setOnClickListener({ v -> this.onExpandClick(v) })
        mTv_choose_type_close1!!.setOnClickListener({ v -> this.onCollapseClick(v) })

        if (mRv_type != null) {
            mRv_type!!.setLayoutManager(GridLayoutManager(getContext(), 2))
        }

        mReferenceContentAdapter = ReferenceContentAdapter(getContext())
        if (mRv_type != null) {
            mRv_type!!.setAdapter(mReferenceContentAdapter)
        }
        mReferenceContentAdapter?.setItemClickListener(
            { i -> this.onTypeSelected(i) })
    }

    override fun parseAttributes(attrs: AttributeSet) {}

    fun setTaskTypes(list: ArrayList<TaskExplore>) {
        // TextUtils.isEmpty is true for both null and "", so a shootMark of either kind is
        // filtered out.
        val isShootMarkType: MutableList<TaskExplore> = ArrayList<TaskExplore>()
        for (type in list) {
            if (TextUtils.isEmpty(type.shootMark)) {
                isShootMarkType.add(type)
            }
        }
        // This removes entries from the caller's own list, not from a copy. For example,
        // shootMarks "A", "" and "B" leave two entries, which the two-column grid shows as one
        // row.
        list.removeAll(isShootMarkType)

        mTaskBeanList = list
        mReferenceContentAdapter?.setItems(list)
        mReferenceContentAdapter?.notifyDataSetChanged()
    }

    private fun onTypeSelected(i: Int) {
        mTaskBeanList?.forEach {
            it.isChoose = false
        }

        var choiceType: TaskExplore? = null
        // Index i is an adapter position; any value outside 0 until size does nothing beyond the
        // flag reset above.
        if (mTaskBeanList != null && i > -1 && i < mTaskBeanList!!.size) {
            choiceType = if (mTaskBeanList != null) mTaskBeanList!![i] else null
            choiceType?.isChoose = true
            mReferenceContentAdapter?.notifyDataSetChanged()
            mTv_choose_type_close?.text = choiceType?.shootMark
            // Selecting collapses the picker the same way onCollapseClick does, but the label now
            // shows the chosen shootMark.
            mCl_open!!.visibility = GONE
            mTv_choose_type_close!!.visibility = VISIBLE
            taskTypeChoose?.chooseTaskType(choiceType)
        }
    }

    fun setCloseLabel(label: String?) {
        mTv_choose_type_close?.text = label
    }

    private fun onExpandClick(v: View?) {
        mCl_open!!.visibility = VISIBLE
        mTv_choose_type_close!!.visibility = GONE
    }

    private fun onCollapseClick(v: View?) {
        mCl_open!!.visibility = GONE
        mTv_choose_type_close!!.visibility = VISIBLE
    }
}
