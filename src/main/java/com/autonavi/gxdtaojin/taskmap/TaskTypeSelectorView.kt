/*
 * Shows a collapsible picker of task types plus two toggle tags, and reports choices to a
 * TaskTypeSelector.SelectorCallback. setData must run first, because it creates both adapters and
 * fills the parent grid, either from the given list or from a built-in default. Clicks on the
 * grids only change each SelectorItem's isSelected flag. refreshSelection then keeps the 全部
 * entries consistent and decides which parent's children fill the second grid. Only
 * confirmSelection copies the flags into selectedButtonIds, and expand reads them back, so toggles
 * made without confirming are dropped the next time the panel opens.
 */
package com.autonavi.gxdtaojin.taskmap

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alsavio.basic.widget.GGCView
import unnamed.AppContext
import unnamed.DisplayUtils
import unnamed.SelectorItem
import unnamed.TaskRouter
import unnamed.ToastUtils

/**
 * 全部任务类型选择View
 */
class TaskTypeSelectorView : GGCView, TaskTypeSelector {

    private var rvTaskType: RecyclerView ? = null
    private var rvSubTaskType: RecyclerView ? = null
    private lateinit var tvSelectorCondition: TextView
    private lateinit var motionLayoutTaskType: MotionLayout
    private var tvTitleSubTaskType: TextView ? = null
    /**
     * Parent items backing the first grid; created in setData and handed to taskTypeAdapter.
     */
    private lateinit var selectData: MutableList<SelectorItem>
    private var callback: TaskTypeSelector.SelectorCallback? = null
    private lateinit var taskTypeAdapter: SelectorItemAdapter
    private lateinit var subTaskTypeAdapter: SelectorItemAdapter
    private lateinit var viewBgMask: View
    private lateinit var tagHighPrice: View
    private lateinit var tagExclusive: View
    private lateinit var ivBack: View
    private lateinit var ivSelectorArrow: ImageView
    private lateinit var btnReset: View
    private lateinit var btnConfirm: View
    private lateinit var tvDebugInfo: TextView
    /**
     * Ids of the active tags, "high_price" and "zhuanshu_type"; tag clicks and setSelectedTags
     * keep the two tag views' selected state in step with this set.
     */
    private val selectedTags: MutableSet<String> = HashSet()
    /**
     * Last confirmed ids of selected parents and their selected children. Only confirmSelection
     * rewrites it, and restoreSelection rebuilds the grid flags from it.
     */
    private val selectedButtonIds: MutableSet<String> = HashSet()
    /**
     * Whether the panel is open; set by expand and collapse, read by toggleExpand and
     * onBackPressed.
     */
    private var expanded = false


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    /**
     * Collects the id of each selected parent plus the ids of that parent's selected children,
     * ignoring children of unselected parents. Example: with 室内 and its 商厦连拍 child selected, the
     * result is {local_indoor_task, indoor}.
     */
    private fun getSelectedButtonIdSet(): MutableSet<String> {
        val ids = HashSet<String>()
        taskTypeAdapter.data.filter {
            it.isSelected
        }.forEach {
            ids.add(it.itemId)
            it.subSelectorList?.filter { it.isSelected }?.forEach {
                ids.add(it.itemId)
            }
        }
        return ids
    }


    override fun getLayoutId() = R.layout.view_all_task_selector
    override fun onBeforeInit() {
        ivBack = findViewById(R.id.iv_back)
        rvTaskType = findViewById(R.id.rv_task_type)
        rvSubTaskType = findViewById(R.id.rv_sub_task_type)
        tvSelectorCondition = findViewById(R.id.tv_selector_condition)
        motionLayoutTaskType = findViewById(R.id.motion_layout_task_type)
        tvTitleSubTaskType = findViewById(R.id.tv_title_sub_task_type)
        viewBgMask = findViewById(R.id.view_bg_mask)
        tagHighPrice = findViewById(R.id.tag_high_price)
        tagExclusive = findViewById(R.id.tag_exclusive)
        ivSelectorArrow = findViewById(R.id.iv_selector_arrow)
        btnReset = findViewById(R.id.btn_reset)
        btnConfirm = findViewById(R.id.btn_confirm)
        tvDebugInfo = findViewById(R.id.tv_debug_info)
        // Listeners are bound here, but expand, reset and confirm reach the lateinit adapters, so
        // clicks that run them before setData throw.
        bindClickListeners()
    }

    override fun parseAttributes(attrs: AttributeSet) {}
    override fun initListeners() {}
    override fun initData() {}

    private fun bindClickListeners() {
        ivBack.setOnClickListener { exitActivity() }
        tvSelectorCondition.setOnClickListener { toggleExpand() }
        ivSelectorArrow.setOnClickListener { toggleExpand() }
        viewBgMask.setOnClickListener { collapse() }
        btnReset.setOnClickListener { onResetClick() }
        btnConfirm.setOnClickListener { onConfirmClick() }
        tagHighPrice.setOnClickListener { onHighPriceTagClick() }
        tagExclusive.setOnClickListener { onExclusiveTagClick() }
    }

    /**
     * 退出当前Activity，直接onBackPressed
     */
    private fun exitActivity() {
        (context as? Activity)?.onBackPressed()
    }

    /**
     * 点击重置按钮
     */
    private fun onResetClick() {
        // Alpha doubles as an enabled flag. updateConfirmAlpha sets 0.5 when nothing is selected
        // and expand sets 1, so anything below 0.95 means the button is disabled.
        if (btnReset.alpha < 0.95f) return
        // Only parent flags are cleared; child flags keep their values until the next
        // restoreSelection or a 全部 click in the second grid.
        taskTypeAdapter.data.forEach { it.isSelected = false }
        taskTypeAdapter.notifyDataSetChanged()
        hideSubTypes()
        // With every parent cleared the id set is empty, so this dims both buttons to 0.5.
        updateConfirmAlpha()
    }

    /**
     * 点击确认选择按钮
     */
    private fun onConfirmClick() {
        if (btnConfirm.alpha < 0.95f) return
        confirmSelection()
    }

    /**
     * 确定选择的任务类型
     */
    private fun confirmSelection() {
        // 选中的button列表
        selectedButtonIds.clear()
        // The set is cleared and refilled in place rather than replaced, so the object returned by
        // getSelectedButtonSet and passed to the callback reflects this confirmation.
        selectedButtonIds.addAll(getSelectedButtonIdSet())
        callback?.onSelectionChanged(selectedButtonIds)
        // The header text is rebuilt from the parent list only; child selections do not appear in
        // it.
        tvSelectorCondition.text = buildConditionText(taskTypeAdapter.data)
        collapse()
        // The joined id list is written to the debug view only when AppContext.isEnabled() returns
        // true.
        if (AppContext.isEnabled()) {
            tvDebugInfo.text = selectedButtonIds.joinToString(",")
        }
    }

    /**
     * Expects a non-empty list, because data[0] is read first. Otherwise it joins the selectedText
     * of each selected parent with commas. For example, 道路 and 充电桩 selected gives their two
     * selectedText values separated by one comma; with nothing selected the result is empty.
     */
    private fun buildConditionText(data: List<SelectorItem>): String {
        // 如果第一项“全部”被选中，直接返回“全部”
        if (data[0].isSelected) return "全部"

        val sb = StringBuilder()
        data.forEach { item ->
            if (item.isSelected) sb.append(item.selectedText).append(",")
        }
        return sb.removeSuffix(",").toString()
    }

    /**
     * 点击高价标签
     */
    private fun onHighPriceTagClick() {
        // Toggles the tag: the view takes the opposite of the current membership, then the set is
        // updated to match.
        val isSelected = selectedTags.contains("high_price")
        tagHighPrice.isSelected = !isSelected
        if (isSelected) {
            selectedTags.remove("high_price")
        } else {
            selectedTags.add("high_price")
        }
        // Unlike grid choices, tag changes reach the callback immediately, without Confirm.
        notifyCallback()
    }

    /**
     * 点击专属类型标签
     */
    private fun onExclusiveTagClick() {
        val isSelected = selectedTags.contains("zhuanshu_type")
        tagExclusive.isSelected = !isSelected
        if (isSelected) {
            selectedTags.remove("zhuanshu_type")
        } else {
            selectedTags.add("zhuanshu_type")
        }
        notifyCallback()
    }


    override fun getSelectedButtonSet(): Set<String> {
        // Returns the live set itself, so a caller's reference changes on the next
        // confirmSelection.
        return selectedButtonIds
    }

    /**
     * 通知回调设置最新的数据
     */
    private fun notifyCallback() {
        // Passes the live tag set to onSelectionConfirmed; grid choices go through
        // onSelectionChanged instead.
        callback?.onSelectionConfirmed(selectedTags)
    }

    /**
     * Replaces the tag set and syncs both tag views without notifying the callback.
     */
    override fun setSelectedTags(tagList: List<String>) {
        selectedTags.clear()
        selectedTags.addAll(tagList)
        tagHighPrice.isSelected = selectedTags.contains("high_price")
        tagExclusive.isSelected = selectedTags.contains("zhuanshu_type")
    }

    override fun isShowing(): Boolean {
        return true
    }

    /**
     * 展示第二分组标题
     */
    private fun showSubTitle() {
        tvTitleSubTaskType!!.visibility = VISIBLE
    }

    /**
     * 初始化前的数据设置
     */
    fun setData(data: List<SelectorItem>?) {
        // Creates a fresh list and both adapters on each call, then fills and attaches them. It
        // must run before the panel is opened or reset/confirm are clicked.
        selectData = mutableListOf()
        taskTypeAdapter = SelectorItemAdapter()
        subTaskTypeAdapter = SelectorItemAdapter()
        initSelectData(data)
        setupRecyclers()
    }

    /**
     * 初始化选择数据
     */
    private fun initSelectData(data: List<SelectorItem> ?) {
        // A non-null list, even an empty one, replaces the defaults entirely and returns early.
        data?.let {
            selectData.clear()
            selectData.addAll(it)
            return
        }
        // 初始化任务数据
        selectData.add(SelectorItem("全部", "local_all_task"))
        selectData.add(SelectorItem("金矿", "verify_poi"))
        selectData.add(SelectorItem("道路", "road"))
        var item = SelectorItem("室内", "local_indoor_task")
        val list = arrayListOf<SelectorItem>()
        list.add(SelectorItem("全部", "local_indoor_all"))
        list.add(SelectorItem("商厦连拍", "indoor"))
        list.add(SelectorItem("室内验店", "indoor_map"))
        item.subSelectorList = list
        selectData.add(item)
        selectData.add(SelectorItem("商厦包", "new_area_building"))
        selectData.add(SelectorItem("充电桩", "charge_station"))
        selectData.add(SelectorItem("楼栋号", "yard_package"))
        selectData.add(SelectorItem("区域包", "area_building"))

    }

    /**
     * 初始化列表
     */
    private fun setupRecyclers() {
        // Both grids use four columns, matching the span count given to GridSpacingItemDecoration
        // below.
        rvTaskType!!.layoutManager = GridLayoutManager(context, 4)
        rvSubTaskType!!.layoutManager = GridLayoutManager(context, 4)
        rvTaskType!!.adapter = taskTypeAdapter
        rvSubTaskType!!.adapter = subTaskTypeAdapter

        // 设置间距
        val space = DisplayUtils.dipToPxOrDouble(6, isInEditMode)
        rvTaskType!!.addItemDecoration(GridSpacingItemDecoration(4, space, false))
        rvSubTaskType!!.addItemDecoration(GridSpacingItemDecoration(4, space, false))

        // The parent grid shows selectData; the child grid stays empty until a parent with
        // children is selected.
        taskTypeAdapter.setNewInstance(selectData)

        taskTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val data: SelectorItem = adapter.data[position] as SelectorItem
            // Position 0 is 全部. Clicking it when selected clears every parent; otherwise it
            // selects every parent. Child flags are not touched.
            if (position == 0) {
                if (data.isSelected) {
                    clearItemSelection()
                } else {
                    selectAllTypes()
                }
            } else {
                // Any other parent just toggles; refreshSelection then decides whether 全部 should
                // be checked.
                data.isSelected = !data.isSelected
            }
            // refreshSelection must run before notifyAdapters so the redraw shows the corrected 全部
            // flags and the right child list.
            refreshSelection()
            notifyAdapters()
        }

        // 点击子项时的处理
        subTaskTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val data: SelectorItem = adapter.data[position] as SelectorItem
            // The child 全部 entry flips every child, itself included, to the opposite of its own
            // current state. For example, with 全部 unchecked, one click checks all three default 室内
            // children.
            if (position == 0) {
                val isSelected = data.isSelected
                subTaskTypeAdapter.data.forEach {
                    it.isSelected = !isSelected
                }
            } else {
                data.isSelected = !data.isSelected
            }
            refreshSelection()
            notifyAdapters()
        }
    }


    /**
     * 收起布局
     */
    fun collapse() {
        expanded = false
        // Collapsing leaves grid flags as they are; expand overwrites them from selectedButtonIds.
        motionLayoutTaskType.transitionToStart()
        viewBgMask.visibility = GONE
        ivSelectorArrow.rotation = 0f
    }

    /**
     * 是否已经展开
     */
    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * 展开布局
     */
    private fun expand() {
        expanded = true
        motionLayoutTaskType.transitionToEnd()
        viewBgMask.visibility = VISIBLE
        ivSelectorArrow.rotation = 180f
        // Discards any unconfirmed toggles by rebuilding flags from the last confirmed ids.
        restoreSelection()
        // Both buttons start enabled on each open, whatever updateConfirmAlpha last set.
        btnConfirm.alpha = 1f
        btnReset.alpha = 1f

        // Selected parents for which TaskRouter.isIndoorButton returns false.
        val showSubTitle =
            taskTypeAdapter.data.filter { it.isSelected && !TaskRouter.isIndoorButton(it.itemId) }
        // The child grid is filled here only when exactly one such parent remains and it has
        // children. Otherwise the grid keeps its previous content until the next click runs
        // refreshSelection.
        if (showSubTitle.size == 1) {
            showSubTitle[0].subSelectorList?.apply {
                if (isNotEmpty()) {
                    subTaskTypeAdapter.setList(showSubTitle[0].subSelectorList)
                    showSubTitle()
                }
            }
        }
        notifyAdapters()
    }

    /**
     * 切换展开状态
     */
    fun toggleExpand() {
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * 清空所有父项被选中的项
     */
    private fun clearItemSelection() {
        taskTypeAdapter.data.forEach {
            it.isSelected = false
        }
    }

    /**
     * 恢复选中显示
     */
    private fun restoreSelection() {
        // Only parents are cleared first; children of parents not in the set keep their old flags.
        clearItemSelection()
        taskTypeAdapter.data.forEach {
            if (selectedButtonIds.contains(it.itemId)) {
                it.isSelected = true
                // 若有子项
                it.subSelectorList?.apply {
                    if (isNotEmpty()) {
                        this.forEach {
                            it.isSelected = selectedButtonIds.contains(it.itemId)
                        }
                    }
                }
            }
        }
    }


    /**
     * 隐藏第二分组标题和列表
     */
    private fun hideSubTypes() {
        tvTitleSubTaskType!!.visibility = GONE
        subTaskTypeAdapter.setList(arrayListOf())
    }

    /**
     * 返回键：展开时收起并消费事件
     */
    override fun onBackPressed(): Boolean {
        if (isExpanded()) {
            collapse()
            return true
        }
        return false
    }

    /**
     * 选中所有项目
     */
    private fun selectAllTypes() {
        taskTypeAdapter.data.forEach {
            it.isSelected = true
        }
    }

    /**
     * 判断data中除“全部”外的所有项（含子项）是否都已选中
     */
    private fun isAllSelected(data: List<SelectorItem>): Boolean {
        for (item in data) {
            // Items whose text is 全部 are skipped. Each item's children are checked too, whether or
            // not the parent is selected, so one unselected child makes the result false.
            if (!item.isSelected && item.text != "全部") {
                return false
            }
            item.subSelectorList?.forEach {
                if (!it.isSelected && it.text != "全部") {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 更新确定和重置按钮的透明度
     */
    private fun updateConfirmAlpha() {
        // Enabled means at least one parent is selected, since child ids are only collected under
        // selected parents.
        val alpha = if (getSelectedButtonIdSet().isNotEmpty()) 1f else 0.5f
        btnConfirm.alpha = alpha
        btnReset.alpha = alpha
    }

    /**
     * 刷新选择状态
     */
    private fun refreshSelection() {
        // 如果是选择了全选，全部选择
        if (isAllSelected(taskTypeAdapter.data)) {
            // Checks 全部 along with the rest when every other parent and child is selected.
            taskTypeAdapter.data.forEach { it.isSelected = true }
        } else {
            // 否则取消全选
            taskTypeAdapter.data[0].isSelected = false
        }

        // Runs after the parent flags settle, since it picks the first selected parent that has
        // children.
        showSubTypesOfSelected()

        // The sub list is visible only if a selected parent has sub items, so data[0] exists here.
        if (tvTitleSubTaskType?.visibility == VISIBLE) {
            // The same 全部 rule, applied to the child grid.
            if (isAllSelected(subTaskTypeAdapter.data)) {
                subTaskTypeAdapter.data.forEach { it.isSelected = true }
            } else {
                // 否则取消全选
                subTaskTypeAdapter.data[0].isSelected = false
            }
        }
        updateConfirmAlpha()
    }

    /**
     * 查找当前选中的任务类型及对应的子任务
     */
    private fun showSubTypesOfSelected() {
        // The first selected parent with at least one sub item wins. When no selected parent has
        // sub items, the sub list is hidden.
        val selectedMainType = taskTypeAdapter.data.firstOrNull { parent ->
            parent.isSelected && parent.subSelectorList?.isNotEmpty() == true
        }
        if (selectedMainType == null) {
            hideSubTypes()
        } else {
            // Only one parent's children are shown, even if several selected parents have them.
            subTaskTypeAdapter.setList(selectedMainType.subSelectorList)
            showSubTitle()
        }
    }

    private fun notifyAdapters() {
        taskTypeAdapter.notifyDataSetChanged()
        subTaskTypeAdapter.notifyDataSetChanged()
    }

    /**
     * 弹出框的初始化条件设置
     */
    override fun setSelectorItemList(selectList: List<String>) {
        // Starts from no selected parents and applies each id in order, so a later id can add to
        // an earlier select-all.
        clearItemSelection()
        for (itemId in selectList) {
            var item: SelectorItem ? = null
            taskTypeAdapter.data.apply {
                // Parents are searched before children, so an id present at both levels resolves
                // to the parent.
                item = firstOrNull { it.itemId == itemId }
            }
            if (item == null) {
                item = taskTypeAdapter.data.firstNotNullOfOrNull {
                    it.subSelectorList?.firstOrNull { it.itemId == itemId }
                }
            }
            if (item != null) {
                // local_all_task marks every parent instead of only itself.
                if (item.itemId == "local_all_task") {
                    selectAllTypes()
                } else {
                    // For a child id this marks only the child; its parent's flag is left
                    // unchanged.
                    item.isSelected = true
                }
            } else {
                // An id found nowhere falls back to selecting all parents and shows a toast;
                // remaining ids are still applied.
                selectAllTypes()
                ToastUtils.show("未找到对应的任务类型")
            }
        }
        // Publishes the result as if Confirm had been clicked, which also collapses the panel and
        // updates the header text.
        confirmSelection()
        notifyAdapters()
    }

    /**
     * 设置回调
     */
    override fun setTaskTypeSelectorCallback(callback: TaskTypeSelector.SelectorCallback) {
        this.callback = callback
    }

}
