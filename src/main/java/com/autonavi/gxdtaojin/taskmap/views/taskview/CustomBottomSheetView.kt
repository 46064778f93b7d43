/*
 * Implements the task map's bottom sheet. It holds a task list with load-more paging and a filter
 * bar with nearby, sort, category and tag tabs, and it builds its drop-down filter panel in code.
 * A tab click toggles that shared panel: option tabs show a one-row option grid, and the category
 * tab shows multi-select chip grids. The chip adapters hold the same SelectorItem objects as
 * taskTypeItems, so toggling a chip changes the `selected` flags that taskTypeItems, label
 * building and ID collection read. Chosen values are reported through FilterSelectionListener and
 * TaskMapListener. The BottomSheetBehavior must be attached through setBottomSheetBehavior before
 * the state methods do anything.
 */
package com.autonavi.gxdtaojin.taskmap.views.taskview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.databinding.LayoutCustomBottomSheetBinding
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsavio.basic.extension.setGone
import com.alsavio.basic.extension.show
import unnamed.ClickUtil
import unnamed.DisplayUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.SelectorItem
import unnamed.SpmTracker
import unnamed.TaskMapListener

/**
 * 底部面板自定义View，包含附近、排序、分类、标签筛选等功能
 */
class CustomBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OnItemChildClickListener {

    // 筛选项数据类（不可变）
    data class OptionItem(
        val label: String,
        val type: FilterType,
        val isSelected: Boolean = false
    )

    // 筛选面板引用
    private var filterPanel: LinearLayout? = null

    // 当前选中的筛选类型
    private var currentFilterType: FilterType? = null

    // 筛选选择监听器
    private var filterListener: FilterSelectionListener? = null

    // 绑定
    private var binding: LayoutCustomBottomSheetBinding
    /**
     * Created lazily on first access, which happens in setupTaskList during init; the click
     * handler receives this view.
     */
    private val taskListAdapter: TaskListAdapter by lazy { TaskListAdapter(TaskItemClickHandler(this)) }
    private var listener: TaskMapListener? = null
    /**
     * Overwritten by setListeners; the initial string is only a fallback.
     */
    internal var pageName: String = "/cyrivik_android.home"

    // BottomSheet Behavior
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // 顶部筛选标签
    private lateinit var tvNearby: TextView
    private lateinit var tvSort: TextView
    private lateinit var tvCategory: TextView
    private lateinit var llNearby: LinearLayout
    private lateinit var llSort: LinearLayout
    private lateinit var llCategory: LinearLayout
    private lateinit var ivNearbyArrow: ImageView
    private lateinit var ivSortArrow: ImageView
    private lateinit var ivCategoryArrow: ImageView

    // 当前选中的标签值
    private var radiusKm: Int = RADIUS_NEARBY_KM
    /**
     * Map zoom paired with radiusKm; both are set together in onFilterItemSelected and passed to
     * listeners with the new radius or the category selection.
     */
    private var zoomLevel: Float = RADIUS_NEARBY_ZOOM
    /**
     * Holds the display text of a SortOption, not the enum constant, so it is compared against
     * `.tag` values.
     */
    private var sortOption: String = SortOption.COMPOSITE.tag

    // 任务类型
    private var localizationRoad = false
    /**
     * Display text of the chosen TagOption; refreshLabels compares it with TagOption.ALL.tag to
     * decide the tab label and highlight.
     */
    private var selectedTag: String = TagOption.ALL.tag
    /**
     * Query value behind selectedTag, returned by getTagListString; empty string means no tag
     * filter.
     */
    private var selectedTagType: String = ""
    /**
     * Master list of top-level task types, each of which may carry a sub list; setTaskTypeList can
     * replace its contents, and setTaskTypeName uses it to resolve names.
     */
    private val taskTypeItems = createDefaultTaskTypes()
    /**
     * The committed category selection, written only by applySelection and setTaskTypeList; chip
     * toggles change SelectorItem flags but leave this set alone until applied.
     */
    private val selectedTypeIds = mutableSetOf<String>()
    /**
     * Sub-type chip adapters keyed by parent itemId, recreated on every rebuildSubTypeSections
     * call, so code must look adapters up here rather than hold on to them.
     */
    private val subAdapters = mutableMapOf<String, SelectorChipAdapter>()

    // 标签筛选
    private lateinit var llTag: LinearLayout
    private lateinit var tvTag: TextView
    private lateinit var ivTagArrow: ImageView
    private var optionRecycler: RecyclerView? = null
    /**
     * Serves the nearby, sort and tag tabs; its items are rebuilt from current state each time one
     * of those tabs opens.
     */
    private var optionAdapter: OptionAdapter? = null
    private var categoryPanel: LinearLayout? = null
    private var taskTypeRecycler: RecyclerView? = null
    private var categoryTitle: TextView? = null
    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null
    /**
     * Assigned in setupFilterPanel during init, so every later method can use it, but its item
     * list stays empty until the category tab opens or selectTaskTypes runs.
     */
    private lateinit var taskTypeAdapter: SelectorChipAdapter
    private var subTypeContainer: LinearLayout? = null
    /**
     * Created on first use by setFilterBackground and reused so forward and reverse transitions
     * act on one drawable.
     */
    private var filterBackground: TransitionDrawable? = null

    // 收起高度
    private var collapsedHeightPx: Int = DisplayUtils.dpToPx(50f)

    // 是否允许拖动
    private var draggableEnabled: Boolean = true

    // 筛选选择监听器接口
    interface FilterSelectionListener {
        /**
         * Callbacks for committed filter values; zoom is the current zoomLevel at the moment of
         * the change. Within this view, onFilterPanelHidden is called only from setTaskTypeList.
         */
        fun onTaskTypesChanged(selectedTypeIds: Set<String>, zoom: Float)
        fun onRadiusChanged(radiusKm: Int?, zoom: Float)
        fun onSortChanged(sort: String)
        fun onTagChanged(tag: String)
        fun onFilterPanelHidden()
    }

    /**
     * The order matters: the binding must be inflated first, and bindViews assigns the lateinit
     * views that refreshLabels reads before setupFilterPanel adds the panel to the root.
     */
    init {

        // 初始化布局
        binding =
            LayoutCustomBottomSheetBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

        setupTaskList()
        bindViews()
        setupFilterPanel()
    }

    /**
     * 为 BottomSheet 行为设置内部配置
     */
    private fun setupBottomSheetBehaviorInternally(behavior: BottomSheetBehavior<*>) {
        // Turning off fit-to-contents is what makes the half-expanded state at HALF_EXPANDED_RATIO
        // available between collapsed and expanded.
        behavior.isFitToContents = false
        behavior.setHalfExpandedRatio(HALF_EXPANDED_RATIO) // 半展开比例50%
        behavior.isHideable = false
        behavior.isDraggable = draggableEnabled
        behavior.skipCollapsed = false

        // The peek height is set through post, so it runs from the message queue after the current
        // call has returned.
        binding.root.post { behavior.setPeekHeight(collapsedHeightPx) }

        // State and slide events are only forwarded; the listener decides what the map does with
        // them.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                listener?.onBottomSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                listener?.onBottomSheetSlide(slideOffset)
            }
        })
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Rows whose data is not a TaskMapSearchData are ignored before the double-click check
        // runs.
        val data = (adapter.data[position] as? TaskMapSearchData) ?: return

        if (ClickUtil.isFastDoubleClick()) {
            return
        }

        // Only the get-task and navigate buttons are handled; clicks from other child views fall
        // through without effect.
        when (view.id) {
            R.id.btn_get_task -> {
                listener?.onGetTaskClick(data, position)
            }
            R.id.btn_navigate -> {
                listener?.onNavigateClick(data, position)
            }
        }
    }

    /**
     * 根据筛选类型构建选项列表
     */
    private fun buildOptions(type: FilterType): List<OptionItem> {
        // Builds fresh immutable items whose isSelected flag is computed from current state, so
        // the highlighted option reflects the last committed value, e.g. radiusKm 3 marks only the
        // "3km" entry.
        return when (type) {
            // The nearby entry is marked when radiusKm equals RADIUS_NEARBY_KM, which is the value
            // onFilterItemSelected stores for that label.
            FilterType.NEARBY -> listOf(
                OptionItem(RadiusOption.NEARBY.tag, type, radiusKm == RADIUS_NEARBY_KM),
                OptionItem(RadiusOption.THREE_KM.tag, type, radiusKm == 3),
                OptionItem(RadiusOption.FIVE_KM.tag, type, radiusKm == 5)
            )

            FilterType.SORT -> listOf(
                OptionItem(
                    SortOption.COMPOSITE.tag,
                    type,
                    sortOption == SortOption.COMPOSITE.tag
                ),
                OptionItem(
                    SortOption.PRICE_DESC.tag,
                    type,
                    sortOption == SortOption.PRICE_DESC.tag
                ),
                OptionItem(
                    SortOption.DISTANCE_ASC.tag,
                    type,
                    sortOption == SortOption.DISTANCE_ASC.tag
                )
            )

            FilterType.TAG -> listOf(
                OptionItem(TagOption.ALL.tag, type, selectedTag == TagOption.ALL.tag),
                OptionItem(
                    TagOption.TAG_OPTION_FIRST.tag,
                    type,
                    selectedTag == TagOption.TAG_OPTION_FIRST.tag
                ),
                OptionItem(
                    TagOption.TAG_OPTION_SECOND.tag,
                    type,
                    selectedTag == TagOption.TAG_OPTION_SECOND.tag
                )
            )

            // The category tab uses the chip panel instead, so it has no options here.
            FilterType.CATEGORY -> emptyList()
        }
    }

    /**
     * 设置任务列表
     */
    private fun setupTaskList() {
        binding.rvTasks.run {
            layoutManager = LinearLayoutManager(context)
            adapter = taskListAdapter
        }
        // Child clicks are routed to this view's onItemChildClick, which filters by button id.
        taskListAdapter.setOnItemChildClickListener(this)

        // Any vertical scroll of the task list closes an open filter panel; hidePanel does nothing
        // when the panel is already closed.
        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    hidePanel()
                }
            }
        })

        // Row taps go through the same type guard and double-click guard as the buttons, then pass
        // the row and its position to the listener.
        taskListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val data = item as? TaskMapSearchData ?: return@setOnItemClickListener

            if (ClickUtil.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            listener?.onTaskItemClick(data, position)
        }

        // Paging is driven by the listener: it loads the next page and answers with setTaskData,
        // or with refreshTaskList when there is nothing more.
        taskListAdapter.loadMoreModule.setOnLoadMoreListener {
            listener?.onLoadMore()
        }
    }

    /**
     * Replaces the whole list; names are resolved first so rows bind with taskTypeName already
     * set, and the empty tip shows only for an empty list.
     */
    fun setTaskList(taskMapSearchDataList: List<TaskMapSearchData>) {
        setTaskTypeName(taskMapSearchDataList)
        taskListAdapter.setList(taskMapSearchDataList)
        setEmptyTaskTextVisible(taskMapSearchDataList.isEmpty())
    }

    /**
     * Marks the paging as finished, so the load-more footer stops asking for pages.
     */
    fun refreshTaskList() {
        taskListAdapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * Appends a page and closes the pending load-more request; unlike setTaskList it does not
     * touch the empty-list tip.
     */
    fun setTaskData(taskMapSearchDataList: List<TaskMapSearchData>) {
        setTaskTypeName(taskMapSearchDataList)
        taskListAdapter.addData(taskMapSearchDataList)
        taskListAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * 根据productType和subProductType更新taskTypeName
     */
    fun setTaskTypeName(taskMapSearchDataList: List<TaskMapSearchData>) {
        // Mutates each passed item in place. Example: productType "verify_poi" with subProductType
        // "verify_poi_fake" finds the parent by itemId, sees it has a sub list and yields "基础金矿";
        // productType "road" has no sub list and yields "道路"; an unknown productType yields an
        // empty string.
        taskMapSearchDataList.forEach { data ->
            val productType = taskTypeItems.find { it.itemId == data.productType }
            data.taskTypeName = when {
                productType == null -> ""
                productType.subSelectorList.isNullOrEmpty() -> productType.text ?: ""
                else -> productType.subSelectorList?.find { it.itemId == data.subProductType }?.text ?: ""
            }
        }
    }

    /**
     * 绑定顶部筛选标签点击事件
     */
    fun bindViews() {
        llNearby = binding.llNearby
        llSort = binding.llSort
        llCategory = binding.llCategory

        tvNearby = binding.tvNearby
        tvSort = binding.tvSort
        tvCategory = binding.tvCategory

        ivNearbyArrow = binding.ivNearbyArrow
        ivSortArrow = binding.ivSortArrow
        ivCategoryArrow = binding.ivCategoryArrow

        llTag = binding.llTagFilter
        tvTag = binding.tvTagFilter
        ivTagArrow = binding.ivTagArrow

        // The sort tab is hidden from the start, so users cannot open the sort options from the
        // bar.
        llSort.visibility = View.GONE

        // Each tab toggles the panel for its filter type and then reports the click with the
        // matching FILTER_* text.
        llNearby.setOnClickListener {
            onFilterTypeSelected(FilterType.NEARBY)
            SpmTracker.reportFilterBarClick(FILTER_NEARBY)
        }
        llSort.setOnClickListener {
            onFilterTypeSelected(FilterType.SORT)
            SpmTracker.reportFilterBarClick(FILTER_SORT)
        }
        llCategory.setOnClickListener {
            onFilterTypeSelected(FilterType.CATEGORY)
            SpmTracker.reportFilterBarClick(FILTER_ALL)
        }
        llTag.setOnClickListener {
            onFilterTypeSelected(FilterType.TAG)
            SpmTracker.reportFilterBarClick(FILTER_SURPRISE)
        }

        // Runs once during init, before the filter panel exists, so every tab starts unhighlighted
        // unless its state differs from its default.
        refreshLabels()
    }

    /**
     * 设置筛选面板相关UI
     */
    private fun setupFilterPanel() {
        val context = getContext()
        // The panel is built in code, starts hidden, and is shown and hidden by showFilterPanel
        // and hidePanel.
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.visibility = View.GONE
        // 禁用阴影效果
        panel.elevation = 0f
        panel.translationZ = 0f
        panel.stateListAnimator = null
        panel.clipToOutline = false
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.setColor(android.graphics.Color.WHITE)
        val r = DisplayUtils.dpToPx(12f).toFloat()
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two bottom corners get the 12dp radius.
        bg.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        panel.background = bg
        panel.setPadding(
            DisplayUtils.dpToPx(12f),
            DisplayUtils.dpToPx(8f),
            DisplayUtils.dpToPx(12f),
            DisplayUtils.dpToPx(8f)
        )

        val recycler = RecyclerView(context)
        // Starts with one span; OptionAdapter.updateItems resets spanCount to the item count so
        // all options sit in one row.
        recycler.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(recycler.context, 1, GridLayoutManager.VERTICAL, false)
        recycler.addItemDecoration(
            SpacingDecoration(
                DisplayUtils.dpToPx(6f),
                DisplayUtils.dpToPx(8f)
            )
        )
        recycler.visibility = View.GONE
        optionRecycler = recycler
        // Selecting an option commits it immediately, reports it, and closes the panel, so these
        // tabs need no confirm button.
        optionAdapter = OptionAdapter { item ->
            onFilterItemSelected(item)
            SpmTracker.reportTaskTypeOptionsClick(item.label)
            hidePanel()
        }
        optionRecycler?.adapter = optionAdapter
        panel.addView(
            optionRecycler, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        )

        // The category section stacks a title, a 4-column top-level chip grid, a container for
        // sub-type grids, and the reset and confirm buttons.
        val catPanel = LinearLayout(context)
        catPanel.orientation = LinearLayout.VERTICAL
        catPanel.visibility = View.GONE
        categoryPanel = catPanel

        val catTitle = TextView(context)
        catTitle.text = "任务类型（可多选）"
        catTitle.setTextColor(ContextCompat.getColor(catTitle.context, R.color.black_alpha_90))
        catTitle.textSize = 14f
        catTitle.typeface = Typeface.DEFAULT_BOLD
        categoryTitle = catTitle
        categoryPanel?.addView(
            catTitle,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, DisplayUtils.dpToPx(4f), 0, DisplayUtils.dpToPx(8f))
            }
        )
        val recycler2 = RecyclerView(context)
        recycler2.layoutManager = androidx.recyclerview.widget.GridLayoutManager(recycler2.context, 4)
        recycler2.addItemDecoration(
            SpacingDecoration(
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(10f)
            )
        )
        taskTypeRecycler = recycler2
        // Index 0 acts as the select-all chip, which matches the list createDefaultTaskTypes
        // builds with "全部" first. Tapping it gives every top-level chip its new state; other chips
        // toggle alone. Sub-type grids are rebuilt because the set of selected parents with sub
        // lists may have changed.
        taskTypeAdapter = SelectorChipAdapter { indexClicked ->
            val item = taskTypeAdapter.currentItems()[indexClicked]
            if (indexClicked == 0) {
                val newSelected = !item.selected
                taskTypeAdapter.currentItems().forEach { it.selected = newSelected }
            } else {
                item.selected = !item.selected
            }
            // syncSelections runs before the redraw so the select-all chip already reflects the
            // new state, e.g. deselecting "道路" also clears "全部".
            syncSelections()
            taskTypeAdapter.notifyDataSetChanged()
            rebuildSubTypeSections()
            subAdapters.values.forEach { it.notifyDataSetChanged() }
            SpmTracker.reportTaskTypeOptionsClick(item.text)
        }
        taskTypeRecycler?.adapter = taskTypeAdapter

        categoryPanel?.addView(
            taskTypeRecycler,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        )

        // Holds one title and chip grid per selected parent that has a sub list;
        // rebuildSubTypeSections fills it and hides it when there are none.
        val subContainer = LinearLayout(context)
        subContainer.orientation = LinearLayout.VERTICAL
        subContainer.visibility = View.GONE
        subTypeContainer = subContainer
        categoryPanel?.addView(
            subContainer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, DisplayUtils.dpToPx(8f), 0, 0)
            })

        val btnContainer = LinearLayout(context)
        btnContainer.orientation = LinearLayout.HORIZONTAL
        btnContainer.gravity = Gravity.CENTER_VERTICAL

        val resetBtn = TextView(context)
        resetBtn.text = "重置"
        resetBtn.textSize = 16f
        resetBtn.setTextColor(Color.parseColor("#e6000000"))
        resetBtn.background =
            ContextCompat.getDrawable(resetBtn.context, R.drawable.shape_stroke_66000000_radius_20dp)
        resetBtn.gravity = Gravity.CENTER
        // Alpha doubles as the enabled flag: updateResetConfirmButtons sets 1f when something is
        // checked and 0.5f otherwise, and the click handlers ignore taps below 0.95f.
        resetBtn.alpha = 0.5f
        resetBtn.setOnClickListener {
            // The 0.95f threshold separates the two alpha values that updateResetConfirmButtons
            // uses.
            if (resetBtn.alpha < 0.95f) return@setOnClickListener

            // 只清空选中状态，不实际应用筛选
            taskTypeAdapter.currentItems().forEach { ij ->
                ij.selected = false
                ij.subSelectorList?.forEach { it.selected = false }
            }
            // Resetting clears the flags only; selectedTypeIds keeps the committed value until
            // confirm or an overlay tap applies the new state.
            subAdapters.values.forEach { adapter -> adapter.updateItems(emptyList()) }
            subAdapters.clear()
            subTypeContainer?.removeAllViews()
            subTypeContainer?.visibility = View.GONE
            updateResetConfirmButtons()
            taskTypeAdapter.notifyDataSetChanged()
        }
        resetButton = resetBtn

        val confirmBtn = TextView(context)
        confirmBtn.text = "完成"
        confirmBtn.textSize = 16f
        confirmBtn.setTextColor(Color.WHITE)
        confirmBtn.background =
            ContextCompat.getDrawable(confirmBtn.context, R.drawable.shape_ff5e33_ff7733_lr_20dp)
        confirmBtn.gravity = Gravity.CENTER
        confirmBtn.alpha = 0.5f
        // Confirm is enabled only while getSelectedButtonIdSet is non-empty, so this path never
        // applies an empty selection.
        confirmBtn.setOnClickListener {
            if (confirmBtn.alpha < 0.95f) return@setOnClickListener

            // 应用当前选中的筛选
            applySelection()
        }
        confirmButton = confirmBtn

        val btnHeight = DisplayUtils.dpToPx(40f)
        // Both buttons get weight 1 over a zero width and 4dp of margin on their inner side, so
        // they split the row equally with an 8dp gap.
        btnContainer.addView(
            resetButton,
            LinearLayout.LayoutParams(0, btnHeight).apply {
                weight = 1f
                marginEnd = DisplayUtils.dpToPx(4f)
                setMargins(0, 0, DisplayUtils.dpToPx(4f), 0)
            })
        btnContainer.addView(
            confirmButton,
            LinearLayout.LayoutParams(0, btnHeight).apply {
                weight = 1f
                marginStart = DisplayUtils.dpToPx(4f)
                setMargins(DisplayUtils.dpToPx(4f), 0, 0, 0)
            })

        categoryPanel?.addView(
            btnContainer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(12f))
            })
        panel.addView(
            categoryPanel,
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        )

        // binding.root receives ConstraintLayout params here, which places the panel full width
        // directly under filterLayout.
        val root = binding.root
        // 将面板放到根容器，定位到 filterLayout 下方
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = binding.filterLayout.id
        }
        root.addView(panel, params)
        filterPanel = panel

        // An overlay tap while the category panel is open commits the chip state, even if it is
        // empty, in which case getProductTypeListString falls back to the default set; for the
        // other tabs the overlay only closes the panel.
        binding.overlayView.setOnClickListener {
            val panelNow = filterPanel
            if (panelNow != null && panelNow.visibility == View.VISIBLE && currentFilterType == FilterType.CATEGORY) {
                applySelection()
            } else {
                hidePanel()
            }
        }
    }

    /**
     * 设置任务标签（公共 API）
     */
    fun setTagsFromList(tagList: List<String>) {
        // The set form only speeds up the contains checks; the order of tagList does not matter.
        val set = LinkedHashSet<String>()
        set.addAll(tagList)
        localizationRoad = set.contains("localization_road")
        // Both "high_price" and "zhuanshu_type" together count as no tag filter; one alone selects
        // the matching option. Example: ["high_price"] gives selectedTag "限时高价" with the
        // non-localization texts and selectedTagType "high_price".
        selectedTag = when {
            set.contains("high_price") && set.contains("zhuanshu_type") -> TagOption.ALL.tag
            set.contains("zhuanshu_type") -> TagOption.TAG_OPTION_SECOND.tag
            set.contains("high_price") -> TagOption.TAG_OPTION_FIRST.tag
            else -> TagOption.ALL.tag
        }
        // Must follow the same cases as selectedTag so the label and the query value agree.
        selectedTagType = when {
            set.contains("high_price") && set.contains("zhuanshu_type") -> ""
            set.contains("zhuanshu_type") -> "zhuanshu_type"
            set.contains("high_price") -> "high_price"
            else -> ""
        }
        refreshLabels()
    }

    /**
     * 导出 productType 列表，未勾选时使用默认任务类型
     */
    fun getProductTypeListString(): String {
        // An empty committed selection means the default list. Example: with nothing applied the
        // result starts "verify_poi,road,local_indoor_task".
        val set = if (selectedTypeIds.isEmpty()) getDefaultTaskTypeSet() else selectedTypeIds
        // The select-all id is never sent. When selectedTypeIds is the set in use, the removal
        // also changes that stored set.
        set.remove("local_all_task")
        return set.joinToString(",")
    }

    /**
     * 获取支持的筛选任务半径
     */
    fun getRadius() : Int {
        return radiusKm
    }

    /**
     * 获取缩放等级
     */
    fun getZoom() : Float {
        return zoomLevel
    }

    /**
     * 添加附加监听器
     */
    fun addAttachListener(onChildAttachStateChangeListener: RecyclerView.OnChildAttachStateChangeListener) {
        binding.rvTasks.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    /**
     * 移除附加监听器
     */
    fun removeAttachListener(onChildAttachStateChangeListener: RecyclerView.OnChildAttachStateChangeListener) {
        binding.rvTasks.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    /**
     * 获取标签类型
     */
    fun getTagListString(): String {
        return selectedTagType
    }

    /**
     * 根据选项切换显示内容
     */
    private fun onFilterTypeSelected(type: FilterType) {
        // Does nothing before setupFilterPanel has created the panel.
        val panel = filterPanel ?: return

        // Tapping the tab of the panel that is already open closes it.
        if (panel.visibility == View.VISIBLE && currentFilterType == type) {
            hidePanel()
            return
        }

        currentFilterType = type
        when (type) {
            // Option tabs share one recycler, so switching between them only swaps the items and
            // the span count.
            FilterType.NEARBY, FilterType.SORT, FilterType.TAG -> {
                optionRecycler?.visibility = View.VISIBLE
                categoryPanel?.visibility = View.GONE
                optionAdapter?.updateItems(buildOptions(type))
            }

            // Chip state is reloaded from taskTypeItems on every opening, so the adapter sees a
            // list replaced by setTaskTypeList.
            FilterType.CATEGORY -> {
                optionRecycler?.visibility = View.GONE
                categoryPanel?.visibility = View.VISIBLE

                taskTypeAdapter.updateItems(taskTypeItems)
                rebuildSubTypeSections()
                updateResetConfirmButtons()
                // 强制刷新状态
                taskTypeAdapter.notifyDataSetChanged()
                subAdapters.values.forEach { it.notifyDataSetChanged() }
            }
        }
        // When the panel is already open for another tab, showFilterPanel skips the fade-in and
        // only the content and labels change.
        showFilterPanel()
        refreshLabels()
    }

    /**
     * 滑动参数
     */
    fun setInitialCollapsedHeightPx(heightPx: Int) {
        // Without an attached behavior the call is ignored entirely and the stored height is not
        // changed either.
        bottomSheetBehavior?.let { behavior ->
            collapsedHeightPx = heightPx
            behavior.setPeekHeight(heightPx)
        }
    }

    /**
     * 滑动参数
     */
    fun setBottomSheetBehavior(behavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior = behavior
        setupBottomSheetBehaviorInternally(behavior)
    }

    /**
     * Stored first so the setting also applies to a behavior attached later.
     */
    fun setBehaviorDraggableEnabled(enabled: Boolean) {
        draggableEnabled = enabled
        bottomSheetBehavior?.setDraggable(enabled)
    }

    /**
     * 获取当前的任务状态是否为Expanded状态
     */
    fun isExpanded(): Boolean {
        return getState() == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * 获取当前的任务状态是否为半屏Expanded
     */
    fun isHalfExpanded(): Boolean {
        return getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * 获取当前的任务状态是否为收起状态
     */
    fun isCollapsed(): Boolean {
        return getState() == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * 获取当前的任务状态是否为隐藏状态
     */
    fun isHidden(): Boolean {
        return getState() == BottomSheetBehavior.STATE_HIDDEN
    }

    fun halfExpand() {
        setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    fun expand() {
        setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Without a behavior the state request is dropped silently.
     */
    fun setState(state: Int) {
        bottomSheetBehavior?.let { behavior ->
            behavior.state = state
        }
    }

    /**
     * Falls back to collapsed when no behavior is attached, so isCollapsed is true and isExpanded
     * is false before setup.
     */
    fun getState(): Int {
        return bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Locking disables dragging and skips the collapsed state while fully expanded with the header
     * hidden; unlocking allows dragging and returns to half expanded. Either way it replaces
     * whatever setBehaviorDraggableEnabled set.
     */
    fun setExpandedLocked(locked: Boolean) {
        bottomSheetBehavior?.let { behavior ->

            behavior.isDraggable = !locked
            // With skipCollapsed a downward settle goes past collapsed, and since hiding is
            // disabled the sheet stays open while locked.
            behavior.skipCollapsed = locked
            behavior.isHideable = false

            if (locked) {
                binding.topHeaderView.setGone()
                expand()
            } else {
                binding.topHeaderView.show()
                halfExpand()
            }
        }
    }

    /**
     * 初始化View数据
     */
    fun setListeners(listener: TaskMapListener, pageName: String) {
        // Must be called before user interaction, since every click, paging and sheet callback
        // goes through this listener.
        this.listener = listener
        this.pageName = pageName
    }

    /**
     * 设置左右padding
     */
    fun setPaddingLeftRight(paddingDp: Float) {
        binding.rvTasks.setPadding(DisplayUtils.dpToPx(paddingDp), 0, DisplayUtils.dpToPx(paddingDp), 0)
    }

    fun setEmptyTaskTextVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.tvEmptyTaskTips.visibility = View.VISIBLE
        } else {
            binding.tvEmptyTaskTips.visibility = View.GONE
        }
    }

    /**
     * Turns off paging for the rest of this view's life; nothing in the view turns it back on.
     */
    fun disableLoadMore() {
        taskListAdapter.loadMoreModule.isEnableLoadMore = false
    }

    // 底部 UI 同步逻辑
    private fun syncSelections() {
        // The top-level "全部" chip follows the others: if every other chip is selected it becomes
        // selected, otherwise index 0 is cleared. Example: all seven type chips selected makes
        // "全部" selected as well.
        if (taskTypeAdapter.currentItems().let { list -> list.isNotEmpty() && list.all { it.selected || it.text == "全部" } }) {
            taskTypeAdapter.currentItems().forEach { it.selected = true }
        } else {
            if (taskTypeAdapter.currentItems().isNotEmpty()) taskTypeAdapter.currentItems()[0].selected =
                false
        }

        // Each sub grid gets the same rule through isAllSelected, which treats a missing nested
        // list as satisfied.
        subAdapters.values.forEach { adapter ->
            if (isAllSelected(adapter.currentItems())) {
                adapter.currentItems().forEach { it.selected = true }
            } else {
                if (adapter.currentItems()
                        .isNotEmpty()
                ) adapter.currentItems()[0].selected = false
            }
        }
        updateResetConfirmButtons()
    }

    /**
     * 隐藏筛选面板
     */
    private fun hidePanel() {
        // Only acts when both the panel and the overlay are visible, so repeated calls during the
        // fade-out are ignored.
        val panel = filterPanel ?: return
        if (panel.visibility != View.VISIBLE || binding.overlayView.visibility != View.VISIBLE) return

        // The overlay goes away at once so it stops catching taps while the panel fades.
        binding.overlayView.visibility = View.GONE

        // Fades and lifts the panel by 8dp over 150 ms. currentFilterType is cleared only in the
        // end action, so labels keep the active tab's arrow until the animation finishes.
        panel.animate()
            .alpha(0f)
            .translationY(-DisplayUtils.dpToPx(8f).toFloat())
            .setDuration(150)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                panel.visibility = View.GONE
                currentFilterType = null
                refreshLabels()
            }
            .start()

        // Starts the background fade back to gray at the same time as the panel fade.
        setFilterBackground(false)
    }

    /**
     * 创建任务类型列表
     */
    private fun createDefaultTaskTypes(): MutableList<SelectorItem> {
        // Top-level order matters: index 0 must be the select-all entry for the chip click handler
        // and syncSelections. Each sub list also starts with its own "全部" entry for the same
        // reason.
        val types = mutableListOf<SelectorItem>()
        types.add(SelectorItem("全部", "local_all_task"))

        val jinkuang =
            SelectorItem(
                "金矿",
                "verify_poi"
            )
        jinkuang.subSelectorList =
            mutableListOf<SelectorItem>().apply {
                add(SelectorItem("全部", "verify_poi_all"))
                add(SelectorItem("营业金矿", "verify_poi_ranking"))
                add(SelectorItem("基础金矿", "verify_poi_fake"))
            }
        types.add(jinkuang)

        types.add(SelectorItem("道路", "road"))

        val shinei =
            SelectorItem(
                "室内",
                "local_indoor_task"
            )
        shinei.subSelectorList =
            mutableListOf<SelectorItem>().apply {
                add(SelectorItem("全部", "local_indoor_all"))
                add(SelectorItem("商厦连拍", "indoor"))
                add(SelectorItem("室内验店", "indoor_map"))
            }
        types.add(shinei)

        types.add(SelectorItem("商厦包", "new_area_building"))
        types.add(SelectorItem("充电桩", "charge_station"))
        types.add(SelectorItem("楼栋号", "yard_package"))
        types.add(SelectorItem("区域包", "area_building"))
        return types
    }

    // 筛选面板显示/隐藏时切换根布局背景
    private fun setFilterBackground(isPanelVisible: Boolean) {
        // Layer 0 is the gray background shown while the panel is closed, and layer 1 the white
        // one shown while it is open.
        if (filterBackground == null) {
            // 定义两个状态：0 为浅灰 (代表 Panel 隐藏后的状态)，1 为白 (代表 Panel 显示后的状态)
            val layers = arrayOf(
                ContextCompat.getDrawable(context, R.drawable.bg_bottom_sheet_f6f7f8), // 原灰色
                ContextCompat.getDrawable(context, R.drawable.bg_bottom_sheet_ffffff)  // 原白色
            )
            // With cross-fade off, the first layer stays drawn and only the second layer fades
            // over it.
            filterBackground = TransitionDrawable(layers).apply {
                isCrossFadeEnabled = false
            }
            binding.root.background = filterBackground
        }

        // 再次确保 View 在使用 TransitionDrawable 做背景
        if (binding.root.background !== filterBackground) {
            binding.root.background = filterBackground
        }

        // startTransition fades toward layer 1 and reverseTransition fades back, both over
        // ANIM_DURATION_MS, which matches the 150 ms panel animation.
        if (isPanelVisible) {
            // 显示 Panel：从浅灰 (0) 过渡到白 (1)
            filterBackground?.startTransition(ANIM_DURATION_MS.toInt())
        } else {
            // 隐藏 Panel：从白 (1) 过渡回浅灰 (0) -> 恢复原色
            filterBackground?.reverseTransition(ANIM_DURATION_MS.toInt())
        }
    }

    /**
     * 展示筛选面板
     */
    private fun showFilterPanel() {
        // Requires setupFilterPanel to have run.
        val panel = filterPanel ?: return
        // The category panel is tall, so the sheet is expanded first; this runs even when the
        // panel is already visible.
        if (currentFilterType == FilterType.CATEGORY && getState() != BottomSheetBehavior.STATE_EXPANDED) {
            expand()
        }

        // An already visible panel is not faded in again when switching tabs.
        if (panel.visibility == View.VISIBLE) return

        binding.overlayView.visibility = View.VISIBLE

        panel.alpha = 0f
        panel.translationY = -DisplayUtils.dpToPx(8f).toFloat()
        panel.visibility = View.VISIBLE
        panel.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(150)
            .setInterpolator(DecelerateInterpolator())
            .start()

        setFilterBackground(true)
    }

    /**
     * 顶部筛选标签点击事件
     */
    private fun onFilterItemSelected(item: OptionItem) {
        // CATEGORY options never reach here because buildOptions returns none for it.
        when (item.type) {
            FilterType.NEARBY -> {
                val label = item.label
                // 更新半径和缩放
                if (label == RadiusOption.NEARBY.tag) {
                    radiusKm = RADIUS_NEARBY_KM
                    zoomLevel = RADIUS_NEARBY_ZOOM
                } else if (label == RadiusOption.THREE_KM.tag) {
                    radiusKm = 3
                    zoomLevel = RADIUS_3KM_ZOOM
                } else if (label == RadiusOption.FIVE_KM.tag) {
                    radiusKm = 5
                    zoomLevel = RADIUS_5KM_ZOOM
                }
                // 通知监听器半径变化
                filterListener?.onRadiusChanged(radiusKm, zoomLevel)
                listener?.onFilterChanged()
            }

            // The label text itself becomes the sort value handed to listeners.
            FilterType.SORT -> {
                val label = item.label
                sortOption = label
                filterListener?.onSortChanged(sortOption)
                listener?.onFilterChanged()
            }

            // The label is stored as shown and then mapped back to its query type; the current
            // enum texts decide the match, because refreshLabels may have switched them.
            FilterType.TAG -> {
                val label = item.label
                selectedTag = label
                // "全部" and any unmatched label become an empty type, meaning no tag filter.
                val newSelectedTagType =
                    when {
                        label == TagOption.TAG_OPTION_SECOND.tag -> TagOption.TAG_OPTION_SECOND.type
                        label == TagOption.TAG_OPTION_FIRST.tag -> TagOption.TAG_OPTION_FIRST.type
                        else -> ""
                    }
                selectedTagType = newSelectedTagType
                filterListener?.onTagChanged(selectedTagType)
                listener?.onFilterChanged()
            }

            else -> {}
        }
        refreshLabels()
    }

    /**
     * 刷新标签显示（更新文字和颜色）
     */
    private fun refreshLabels() {
        // Rewrites the var fields of the TagOption enum constants. These constants are shared by
        // every instance in the process, so the localizationRoad setting of the last instance to
        // refresh decides the texts.
        if (localizationRoad) {
            TagOption.TAG_OPTION_SECOND.tag = "可拍摄"
            TagOption.TAG_OPTION_SECOND.type = "can_shoot"
            TagOption.TAG_OPTION_FIRST.tag = "待刷新"
            TagOption.TAG_OPTION_FIRST.type = "wait_refresh"
        } else {
            TagOption.TAG_OPTION_SECOND.tag = "专属任务"
            TagOption.TAG_OPTION_SECOND.type = "zhuanshu_type"
            TagOption.TAG_OPTION_FIRST.tag = "限时高价"
            TagOption.TAG_OPTION_FIRST.type = "high_price"
        }

        // The panel's current visibility decides whether the active tab's arrow points up.
        val isExpanded = filterPanel != null && filterPanel?.visibility == View.VISIBLE

        // Any radius other than RADIUS_NEARBY_KM is shown as a km value, e.g. 5 becomes "5km".
        val nearbyLabel = if (radiusKm == RADIUS_NEARBY_KM) {
            RadiusOption.NEARBY.tag
        } else {
            "${radiusKm}km"
        }
        tvNearby.text = nearbyLabel
        tvSort.text = sortOption
        // 分类标签显示所有选中的任务类型名字
        tvCategory.text = buildCategoryLabel(taskTypeItems)

        // With no tag chosen, the tab shows the ALL constant's type text instead of "全部".
        val defaultTag = if (selectedTag == TagOption.ALL.tag) {
            TagOption.ALL.type
        } else {
            selectedTag
        }
        tvTag.text = defaultTag

        val defaultColor = ContextCompat.getColor(context, R.color.black_alpha_60)
        val highlightColor = ContextCompat.getColor(context, R.color.color_FF5E33)

        // 根据面板是否展开来确定哪个标签显示高亮颜色
        val isHighlightNearby = (currentFilterType == FilterType.NEARBY && isExpanded) || radiusKm != RADIUS_NEARBY_KM
        // A tab is highlighted while its panel is open or while its value differs from the
        // default. The category tab counts as changed only when a selection was applied and not
        // every chip is selected.
        val isHighlightSort = (currentFilterType == FilterType.SORT && isExpanded) || sortOption != SortOption.COMPOSITE.tag
        val isHighlightCategory = (currentFilterType == FilterType.CATEGORY && isExpanded) || (!isAllSelected(taskTypeItems) && selectedTypeIds.isNotEmpty())
        val isHighlightTag = (currentFilterType == FilterType.TAG && isExpanded) || selectedTag != TagOption.ALL.tag

        tvNearby.setTextColor(if (isHighlightNearby) highlightColor else defaultColor)
        tvSort.setTextColor(if (isHighlightSort) highlightColor else defaultColor)
        tvCategory.setTextColor(if (isHighlightCategory) highlightColor else defaultColor)
        tvTag.setTextColor(if (isHighlightTag) highlightColor else defaultColor)

        // 先处理当前活跃的筛选类型
        when (currentFilterType) {
            // Only the active tab can get an up arrow, and only while the panel is visible; after
            // hidePanel clears the type the null branch points every arrow down.
            FilterType.NEARBY -> {
                updateArrow(ivNearbyArrow, isHighlightNearby, isExpanded)
                updateArrow(ivSortArrow, isHighlightSort, false)
                updateArrow(ivCategoryArrow, isHighlightCategory, false)
                updateArrow(ivTagArrow, isHighlightTag, false)
            }

            FilterType.SORT -> {
                updateArrow(ivNearbyArrow, isHighlightNearby, false)
                updateArrow(ivSortArrow, isHighlightSort, isExpanded)
                updateArrow(ivCategoryArrow, isHighlightCategory, false)
                updateArrow(ivTagArrow, isHighlightTag, false)
            }

            FilterType.TAG -> {
                updateArrow(ivNearbyArrow, isHighlightNearby, false)
                updateArrow(ivSortArrow, isHighlightSort, false)
                updateArrow(ivCategoryArrow, isHighlightCategory, false)
                updateArrow(ivTagArrow, isHighlightTag, isExpanded)
            }

            FilterType.CATEGORY -> {
                updateArrow(ivNearbyArrow, isHighlightNearby, false)
                updateArrow(ivSortArrow, isHighlightSort, false)
                updateArrow(ivCategoryArrow, isHighlightCategory, isExpanded)
                updateArrow(ivTagArrow, isHighlightTag, false)
            }

            null -> {
                updateArrow(ivNearbyArrow, isHighlightNearby, false)
                updateArrow(ivSortArrow, isHighlightSort, false)
                updateArrow(ivCategoryArrow, isHighlightCategory, false)
                updateArrow(ivTagArrow, isHighlightTag, false)
            }
        }
    }

    /**
     * 筛选箭头更新绘制
     */
    fun updateArrow(
        iv: ImageView,
        isHighLight: Boolean,
        isPanelVisible: Boolean
    ) {
        // Chooses among four icons: highlighted tabs get the yellow arrow and others the black
        // triangle, each pointing up while that tab's panel is open.
        iv.setImageResource(if (isHighLight) if (isPanelVisible) R.drawable.ic_arrow_top_yellow else R.drawable.ic_arrow_bottom_yellow else if (isPanelVisible) R.drawable.ic_triangle_up_black_40 else R.drawable.ic_triangle_down_black_40)
    }

    /**
     * 按钮选中状态的处理 <br/>
     * 重置和完成按钮动态切换
     */
    private fun updateResetConfirmButtons() {
        // Enabled state comes from the live chip flags rather than the committed selectedTypeIds,
        // so both buttons light up as soon as a chip is checked.
        val anyChecked = getSelectedButtonIdSet().isNotEmpty()
        confirmButton?.alpha = if (anyChecked) 1f else 0.5f
        resetButton?.alpha = if (anyChecked) 1f else 0.5f
    }

    private fun isAllSelected(data: List<SelectorItem>): Boolean {
        // An empty list never counts as all selected. Example: every chip except "全部" selected,
        // and each sub list likewise, returns true.
        if (data.isEmpty()) return false
        return data.all {
            (it.selected || it.text == "全部") && (it.subSelectorList?.all { sub -> sub.selected || sub.text == "全部" } ?: true)
        }
    }

    private fun buildCategoryLabel(data: List<SelectorItem>): String {
        // A selected first item counts as "everything" and returns FILTER_ALL. Otherwise selected
        // names are joined with commas, e.g. "金矿" and "道路" give "金矿,道路"; with nothing selected the
        // result is also FILTER_ALL.
        if (data.isEmpty() || data[0].selected) return FILTER_ALL
        val label = StringBuilder()
        data.forEach { ij ->
            if (ij.selected) {
                label.append(ij.text).append(",")
            }
        }
        val result = label.removeSuffix(",").toString()
        return if (result.isEmpty()) FILTER_ALL else result
    }

    /**
     * 用新的任务类型数据替换当前类型（仅保留已存在的类型），并刷新显示
     */
    fun setTaskTypeList(data: List<SelectorItem>?) {
        // Null or empty input keeps the current types and selection but still refreshes the labels
        // and notifies.
        if (!data.isNullOrEmpty()) {
            // Only incoming types whose itemId already exists are kept, in the incoming order, and
            // the incoming objects replace the old ones, sub lists included. Example: [road,
            // unknown] leaves taskTypeItems as [road].
            val matched = data.filter { item -> taskTypeItems.any { it.itemId == item.itemId } }
            taskTypeItems.clear()
            taskTypeItems.addAll(matched)
            // Every kept type becomes part of the committed selection, regardless of its
            // `selected` flag.
            selectedTypeIds.clear()
            selectedTypeIds.addAll(matched.map { it.itemId })
        }
        // Chips on screen are refreshed only when the category panel is the active one; otherwise
        // the next opening reloads them.
        if (currentFilterType == FilterType.CATEGORY) {
            taskTypeAdapter.updateItems(taskTypeItems)
            rebuildSubTypeSections()
            updateResetConfirmButtons()
            taskTypeAdapter.notifyDataSetChanged()
            subAdapters.values.forEach { it.notifyDataSetChanged() }
        }
        refreshLabels()
        filterListener?.onFilterPanelHidden()
    }

    /**
     * 重建二级任务类型
     */
    private fun rebuildSubTypeSections() {
        // Rebuilds from scratch: all old views and adapters are dropped, so sub adapters never
        // outlive one rebuild.
        val container = subTypeContainer ?: return
        container.removeAllViews()
        subAdapters.clear()

        // Only selected parents that have a sub list get a section, e.g. selecting "金矿" adds a
        // "金矿子类型" grid and selecting only "道路" hides the container.
        val primaryItems = taskTypeAdapter.currentItems()
            .filter { it.selected && !it.subSelectorList.isNullOrEmpty() }

        if (primaryItems.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE

        // Each section is a bold title plus a 4-column chip grid, the same layout as the top
        // level.
        primaryItems.forEach { ij ->
            val title = TextView(context)
            title.text = "${ij.text}子类型"
            title.setTextColor(ContextCompat.getColor(title.context, R.color.black_alpha_90))
            title.textSize = 14f
            title.typeface = Typeface.DEFAULT_BOLD
            val titleLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleLp.setMargins(0, DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(8f))
            container.addView(title, titleLp)

            val recycler = RecyclerView(context)
            recycler.layoutManager = GridLayoutManager(recycler.context, 4)
            recycler.addItemDecoration(
                SpacingDecoration(
                    DisplayUtils.dpToPx(8f),
                    DisplayUtils.dpToPx(10f)
                )
            )

            // The click handler captures the parent id and looks up the live adapter, which
            // returns early if a later rebuild removed it.
            val key = ij.itemId
            val adapter = SelectorChipAdapter { indexClicked ->
                val currentAdapter = subAdapters[key] ?: return@SelectorChipAdapter
                val item = currentAdapter.currentItems().getOrNull(indexClicked) ?: return@SelectorChipAdapter
                // Index 0 is the sub list's select-all chip; tapping it sets every chip in that
                // list to its new state.
                if (indexClicked == 0) {
                    // 全选：同步当前二级列表下所有项的勾选
                    val newSelected = !item.selected
                    currentAdapter.currentItems().forEach { it.selected = newSelected }
                } else {
                    item.selected = !item.selected
                }
                syncSelections()
                currentAdapter.notifyDataSetChanged()
                SpmTracker.reportTaskTypeOptionsClick(item.text)
            }
            // The chips bind to the parent's own sub-item objects, so toggles are visible through
            // taskTypeItems.
            adapter.updateItems(ij.subSelectorList)
            recycler.adapter = adapter
            subAdapters[key] = adapter

            container.addView(
                recycler,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * 获取已选择按钮ID集合
     */
    private fun getSelectedButtonIdSet(): Set<String> {
        // A HashSet, so the order of the returned ids is not defined.
        val leafIds = HashSet<String>()

        // Unselected parents are skipped together with their children, so a child flag only counts
        // when its parent is selected.
        val parentItems = taskTypeAdapter.currentItems()
            .filter { it.selected }

        parentItems.forEach { ij ->
            val children = ij.subSelectorList

            // A parent without children adds its own id, including the select-all entry
            // "local_all_task".
            if (children == null || children.isEmpty()) {
                leafIds.add(ij.itemId)
            } else {
                // The sub list's "全部" chip is excluded, so only real sub types count.
                val selectedChildIds = ij.subSelectorList
                    ?.filter { it.selected && it.text != "全部" } // 视觉空选时，排除“全部”占位符
                    ?.map { it.itemId }
                    ?.toMutableSet()

                // A selected parent with no specific children picked stands for the whole type.
                // Example: "金矿" alone yields "verify_poi"; "金矿" plus "营业金矿" yields
                // "verify_poi_ranking" instead.
                if (selectedChildIds.isNullOrEmpty()) {
                    leafIds.add(ij.itemId)
                } else {
                    // 选中了具体子项，把具体子项的 ID 放进去
                    leafIds.addAll(selectedChildIds)
                }
            }
        }
        return leafIds
    }

    /**
     * 选中后批量勾选 <br/>
     * 管理类型 <br/>
     */
    fun selectTaskTypes(selectList: List<String>) {
        // 1. 清空所有选中状态
        taskTypeItems.forEach { it.selected = false }
        // Children are cleared too, so nothing from the previous selection survives.
        taskTypeItems.forEach { p -> p.subSelectorList?.forEach { c -> c.selected = false } }

        // 2. 根据传入的 ID 重新设置选中状态
        var hasSet = false
        // Each id is looked up among the top-level types first and then among all sub items;
        // unknown ids are skipped.
        selectList.forEach { targetId ->
            val item = taskTypeItems.find { it.itemId == targetId }
                ?: taskTypeItems.flatMap { it.subSelectorList.orEmpty() }
                    .find { it.itemId == targetId }

            // "local_all_task" selects every top-level type but leaves the children unchecked.
            if (item != null) {
                // 选中“全部”时勾选所有一级类型
                if (item.itemId == "local_all_task") {
                    taskTypeItems.forEach { it.selected = true }
                    hasSet = true
                } else {
                    item.selected = true
                    hasSet = true
                }
            }
        }
        // If no id matched, or the list was empty, every top-level type is selected.
        if (!hasSet) {
            taskTypeItems.forEach { p -> p.selected = true }
        }

        // 3. 刷新一级类型列表
        taskTypeAdapter.updateItems(taskTypeItems)
        // The adapter list must be loaded before rebuildSubTypeSections, which reads the selected
        // parents from it.
        taskTypeAdapter.notifyDataSetChanged()

        // 重新构建二级 UI 区域
        rebuildSubTypeSections()

        // 刷新子 Adapter 的数据和状态
        subAdapters.values.forEach { it.notifyDataSetChanged() }

        // 4. 应用当前选择
        applySelection()
    }

    /**
     * 任务筛选选择监听器
     */
    fun setFilterSelectionListener(listener: FilterSelectionListener?) {
        // Null detaches the listener; later changes are then reported only through
        // TaskMapListener.
        this.filterListener = listener
    }

    /**
     * 应用分类选择并收起面板
     */
    private fun applySelection() {
        // Commits the chip state. Example: "道路" selected gives selectedTypeIds {road}, then the
        // listeners and the category label are updated.
        val newIds = getSelectedButtonIdSet()
        selectedTypeIds.clear()
        selectedTypeIds.addAll(newIds)

        // 通知监听器筛选变化
        filterListener?.onTaskTypesChanged(selectedTypeIds, zoomLevel)
        // filterListener gets the new ids first, then TaskMapListener is told that some filter
        // changed.
        listener?.onFilterChanged()

        val newLabel = buildCategoryLabel(taskTypeItems)

        // 更新标签显示
        tvCategory.text = newLabel
        // Closes the panel if it is open; when called from selectTaskTypes with the panel closed,
        // only the state and label change.
        hidePanel()
    }


    /**
     * 获取默认任务类型集合
     */
    private fun getDefaultTaskTypeSet(): MutableSet<String> {
        // Returns a new set on each call, so the removal done by getProductTypeListString never
        // changes a later default.
        val set = LinkedHashSet<String>()
        set.add("local_all_task")
        set.add("verify_poi")
        set.add("road")
        set.add("local_indoor_task")
        set.add("indoor")
        set.add("indoor_map")
        set.add("new_area_building")
        set.add("charge_station")
        set.add("yard_package")
        set.add("area_building")
        return set
    }

    /**
     * 通用筛选选项适配器 <br/>
     * 用于主筛选面板 <br/>
     */
    inner class OptionAdapter(private val onClick: (OptionItem) -> Unit) :
        RecyclerView.Adapter<OptionAdapter.VH>() {
        /**
         * Holds the current options; updateItems replaces them whole. It is an inner class because
         * it reads optionRecycler and the outer context.
         */
        private val items = mutableListOf<OptionItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val tv = TextView(parent.context)
            val lp = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            tv.layoutParams = lp
            tv.setPadding(
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(8f)
            )
            tv.textSize = 14f
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.black_alpha_90))
            tv.gravity = Gravity.CENTER
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.background =
                ContextCompat.getDrawable(tv.context, R.drawable.bg_filter_option)
            return VH(tv)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * Sets the span count to the item count, so three options lay out as three equal columns;
         * an empty list still gets one span.
         */
        fun updateItems(newItems: List<OptionItem>) {
            items.clear()
            items.addAll(newItems)
            // 动态更新GridLayoutManager的span count
            val layoutManager =
                (optionRecycler?.layoutManager as? androidx.recyclerview.widget.GridLayoutManager)
            layoutManager?.spanCount = newItems.size.coerceAtLeast(1)
            notifyDataSetChanged()
        }

        inner class VH(val tv: TextView) : RecyclerView.ViewHolder(tv) {
            /**
             * The highlight comes from the isSelected value fixed in buildOptions; it changes only
             * when the options are rebuilt.
             */
            fun bind(item: OptionItem) {
                tv.text = item.label
                // 设置文字颜色：选中时为高亮色，未选中时为默认色
                val textColor = if (item.isSelected) {
                    ContextCompat.getColor(context, R.color.color_FF5E33)
                } else {
                    ContextCompat.getColor(context, R.color.black_alpha_90)
                }
                tv.setTextColor(textColor)
                // Passes the bound item to the click callback given to the adapter.
                tv.setOnClickListener { onClick(item) }
            }
        }
    }

    /**
     * 为RecyclerView配置间距的ItemDecoration
     * 支持Grid和Linear两种布局
     */
    inner class SpacingDecoration(
        private val spacingHorizontal: Int,
        private val spacingVertical: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Offsets are only added to the right and bottom, so the first column sits flush with the
         * left edge.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views being removed have no adapter position and get no offset.
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return

            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                // Grid布局：处理横向和纵向间距
                val spanCount = layoutManager.spanCount
                // Example with spanCount 4: position 5 is column 1 and gets right spacing, while
                // position 3 is column 3, the last, and gets none.
                val column = position % spanCount

                outRect.left = 0
                outRect.right = if (column < spanCount - 1) spacingHorizontal else 0
                outRect.top = 0
                outRect.bottom = spacingVertical
            } else {
                // Linear布局：只处理纵向间距
                outRect.left = 0
                // Non-grid managers get both right and bottom spacing on every item.
                outRect.right = spacingHorizontal
                outRect.top = 0
                outRect.bottom = spacingVertical
            }
        }
    }

    /**
     * 通用类型的RecyclerView筛选按钮适配器
     */
    class SelectorChipAdapter(val onItemClick: (Int) -> Unit) :
        RecyclerView.Adapter<SelectorChipAdapter.VH>() {
        /**
         * A copy of the list given to updateItems, but the SelectorItem objects in it are shared
         * with the caller's list.
         */
        private val items = mutableListOf<SelectorItem>()

        /**
         * Callers change item flags through this list and then redraw with notifyDataSetChanged
         * themselves.
         */
        fun currentItems(): List<SelectorItem> = items

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val tv = TextView(parent.context)
            val lp = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            tv.layoutParams = lp
            tv.setPadding(
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(8f)
            )
            tv.textSize = 12f
            tv.gravity = Gravity.CENTER
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.background =
                ContextCompat.getDrawable(parent.context, R.drawable.bg_filter_option)
            return VH(tv)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // The click passes the position at bind time; every change in this view calls
            // notifyDataSetChanged, so the positions are rebound.
            holder.bind(items[position], position, onItemClick)
        }

        override fun getItemCount(): Int = items.size

        /**
         * Color is the only sign of selection; the background drawable stays the same.
         */
        class VH(val tv: TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(item: SelectorItem, position: Int, onClick: (Int) -> Unit) {
                tv.text = item.text
                val activeColor = ContextCompat.getColor(tv.context, R.color.color_FF5E33)
                val grayColor = ContextCompat.getColor(tv.context, R.color.black_alpha_90)
                tv.setTextColor(if (item.selected) activeColor else grayColor)
                tv.setOnClickListener { onClick(position) }
            }
        }

        /**
         * Null clears the chips, the same as an empty list.
         */
        fun updateItems(list: List<SelectorItem>?) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * FILTER_* texts are both tracking values for tab clicks, and FILTER_ALL is also the category
     * label for "everything".
     */
    companion object {
        const val TAG = "CustomBottomSheetView"

        // 筛选标签文本常量
        const val FILTER_ALL = "全部"
        /**
         * Reported when the tag tab is clicked.
         */
        const val FILTER_SURPRISE = "惊喜"
        const val FILTER_NEARBY = "附近"
        const val FILTER_SORT = "排序"

        // 类型安全的筛选类型
        enum class FilterType {
            /**
             * Selects which panel content is shown and which tab label gets the up arrow.
             */
            NEARBY,
            SORT,
            CATEGORY,
            TAG
        }

        // 半径选项枚举
        enum class RadiusOption(val tag: String) {
            /**
             * These texts are the labels that onFilterItemSelected matches to set radius and zoom.
             */
            NEARBY("附近"),
            THREE_KM("3km"),
            FIVE_KM("5km")
        }

        // 半径和缩放级别常量
        const val RADIUS_NEARBY_KM = 10
        /**
         * Zoom levels paired with the radius options in onFilterItemSelected.
         */
        const val RADIUS_3KM_KM = 50
        const val RADIUS_NEARBY_ZOOM = 12.8f
        const val RADIUS_3KM_ZOOM = 14.5f
        const val RADIUS_5KM_ZOOM = 13.8f

        /**
         * The tag text is both the option label and the sort value handed to listeners.
         */
        enum class SortOption(val tag: String) {
            COMPOSITE("综合排序"),
            PRICE_DESC("价格最高"),
            DISTANCE_ASC("距离最近")
        }

        /**
         * Fields are var because refreshLabels rewrites the texts of the two tag options depending
         * on localizationRoad; ALL keeps its values, and its type is the label shown when no tag
         * is chosen.
         */
        enum class TagOption(var tag: String, var type: String) {
            ALL("全部", "惊喜"),
            TAG_OPTION_FIRST("限时高价", "high_price"),
            TAG_OPTION_SECOND("专属任务", "zhuanshu_type")
        }

        // 动画相关
        const val ANIM_DURATION_MS = 150L

        // 半展开占屏幕的比例
        const val HALF_EXPANDED_RATIO = 0.5f
    }
}
