/*
 * Shows a screen of community pack records in three tabs: waiting to submit, pending audit and
 * audit result. A ViewPager holds the tab pages, built by RecordFragmentPagerAdapter, and LiveData
 * counts from CommunityPackRecordViewModel fill the tab titles. onCreate sets up the view model
 * before the views, and the observers registered there deliver only once the activity is started,
 * after the tabs exist. Delete selection mode is stored only as the delete menu item's title: "取消"
 * while selecting and "删除" otherwise. isSelectionMode, the toolbar click handler and the list
 * click listener all read that title. After the first resume, every return to the screen destroys
 * the fragments and reloads the counts.
 */
package lorvario.task.aoi.pkg.record.list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.alsavio.basic.widget.loading.LoadingView
import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.databinding.ActivityAoiPackRecordBinding
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity
import lorvario.task.aoi.pkg.record.detail.community.view.CommunityPackRecordDetailActivity
import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import lorvario.task.aoi.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.aoi.pkg.record.list.view.viewpager.RecordFragmentPagerAdapter
import lorvario.task.aoi.pkg.record.list.viewmodel.CommunityPackRecordViewModel
import unnamed.AppContext
import unnamed.AppResources2
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import unnamed.DensityUtils
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager
import unnamed.NetworkUtil2
import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitManager
import lorvario.task.aoi.pkg.record.list.view.bundle.FragmentParamWrapper
import unnamed.SharedPrefsHelper2
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * AOI 社区包任务记录页：「待提交 / 待审核 / 审核结果」三个 Tab。
 */
@SuppressLint("SetTextI18n")
class AoiCommunityPackRecordActivity : AppCompatActivity() {

    companion object {

        /**
         * Stores uid under userIdExtraKey. initViewModel and the wait-submit click listener read
         * it back from the intent.
         */
        fun launch(activity: Activity, uid: String) {
            val intent = Intent(activity, AoiCommunityPackRecordActivity::class.java)
            intent.putExtra(userIdExtraKey, uid)
            activity.startActivity(intent)
        }

        /**
         * Each tab has two entries: index 2*position is the unselected icon and 2*position+1 the
         * selected one. For example, tab 1 uses indices 2 and 3.
         */
        fun getTabIconResIds(): List<Int> = tabIconResIds

        const val userIdExtraKey = "用户ID"

        /**
         * 每个 Tab 依次为未选中、选中两个图标。
         */
        private val tabIconResIds = listOf(
            AppResources2.drawable.ic_segment_icon_submit,
            AppResources2.drawable.ic_segment_icon_submit_selected,
            AppResources2.drawable.ic_segment_icon_audit,
            AppResources2.drawable.ic_segment_icon_audit_selected,
            AppResources2.drawable.ic_segment_icon_valid,
            AppResources2.drawable.ic_segment_icon_valid_selected
        )
    }

    /**
     * Assigned in initViewModel, which onCreate calls before initViews. Everything that touches
     * the view model depends on that order.
     */
    private lateinit var viewModel: CommunityPackRecordViewModel

    private lateinit var binding: ActivityAoiPackRecordBinding

    /**
     * Stays null until onCreateOptionsMenu runs, so every use is null-safe. Its title also serves
     * as the selection-mode flag.
     */
    private var deleteMenuItem: MenuItem? = null

    /**
     * The first onResume skips the reload because onCreate has already called loadCounts.
     */
    private var isFirstResume = true

    private var infoMenuItem: MenuItem? = null

    /**
     * Name of the preferences file. roadgroupNoteGuideKey is the boolean in that file that records
     * whether the guide bubble was tapped.
     */
    private var helpGuideStatusKey = "help_guide_tips_status"

    private var roadgroupNoteGuideKey = "click_roadgroup_note_guide"

    private var guidePopup: PopupWindow? = null

    /**
     * Holds the last recordCount value. Only 0 hides the delete menu, so a null count still shows
     * it.
     */
    private var waitSubmitCount: Int? = 0

    private var userId: String? = null

    private var pagerAdapter: RecordFragmentPagerAdapter? = null

    /**
     * Compares against the same title strings that enterSelectionMode and exitSelectionMode set.
     * If the menu has not been created yet, this returns false.
     */
    fun isSelectionMode(): Boolean = deleteMenuItem?.title == "取消"

    /**
     * Resets the title first so the screen leaves selection mode, then restores the bottom bar and
     * refresh. A null orderId comes from the delete-all dialog and calls deleteAll. A non-null id
     * comes from the long-press dialog and calls deleteOrder. Unlike exitSelectionMode, it does
     * not call unselectAll.
     */
    fun performDelete(orderId: String?) {
        deleteMenuItem?.title = "删除"
        pagerAdapter?.getSubmitFragment()?.hideBottomDeleteView()
        pagerAdapter?.getSubmitFragment()?.setRefreshEnabled(true)
        if (orderId == null) {
            viewModel.deleteAll()
        } else {
            viewModel.deleteOrder(orderId)
        }
    }

    /**
     * Called whenever viewModel.toastMessage emits. The message itself is ignored, and only the
     * wait-submit page reloads.
     */
    fun refreshList() {
        viewModel.unselectAll()
        pagerAdapter?.getSubmitFragment()?.loadData()
    }

    fun exitSelectionMode() {
        deleteMenuItem?.title = "删除"
        viewModel.unselectAll()
        pagerAdapter?.getSubmitFragment()?.hideBottomDeleteView()
        pagerAdapter?.getSubmitFragment()?.setRefreshEnabled(true)
    }

    /**
     * Turning refresh off stops a pull-to-refresh from reloading the list while items are being
     * chosen. exitSelectionMode and performDelete turn it back on.
     */
    fun enterSelectionMode() {
        deleteMenuItem?.title = "取消"
        viewModel.markLocallyMissing()
        pagerAdapter?.getSubmitFragment()?.attachBottomDeleteView()
        pagerAdapter?.getSubmitFragment()?.setRefreshEnabled(false)
    }

    /**
     * If the guide bubble is showing, tapping help also saves the clicked flag. The page-scroll
     * listener then never shows the bubble again. The help page opens either way.
     */
    fun showHelp() {
        guidePopup?.let {
            if (it.isShowing) {
                dismissGuidePopup()
                // 记录引导气泡已被点击过
                SharedPrefsHelper2.editSp(this, helpGuideStatusKey) {
                    putBoolean(roadgroupNoteGuideKey, true)
                }
            }
        }
        AoiCommunityModule.getWebNavigator().openWebView(this, "https://cdn.example/help/index.html", "楼栋号")
    }

    /**
     * The info menu stays hidden on the first tab. The delete menu appears only when the stored
     * count is not 0.
     */
    fun updateMenuForWaitSubmit() {
        deleteMenuItem?.isVisible = waitSubmitCount != 0
        infoMenuItem?.isVisible = false
    }

    fun updateMenuForOtherTabs() {
        deleteMenuItem?.isVisible = false
        infoMenuItem?.isVisible = true
    }

    /**
     * Without a network connection it shows a toast and queues nothing. Otherwise it queues the
     * bundle's category, which is null for a null bundle, and rebinds the item view so the row
     * reflects the new queue state.
     */
    fun submitWaitItem(view: WaitSubmitItemView, bundle: Bundle?) {
        if (!NetworkUtil2.isNetworkConnected(AppContext.getAppContext())) {
            Toast.makeText(this, "当前网络已断开，请连接网络后再试~", Toast.LENGTH_SHORT).show()
            return
        }
        getDataManager().pushPackageToSubmitQueue(bundle?.category, true, false)
        view.bindData(bundle)
    }

    /**
     * Posts to the main thread, tears down the pager's fragments and reloads the counts. If the
     * screen was in selection mode, it also leaves it so the menu title matches the rebuilt pages.
     */
    fun scheduleReload() {
        ThreadDispatcher2.runOnMain {
            pagerAdapter?.destroyFragments()
            viewModel.loadCounts()
            if (isSelectionMode()) {
                exitSelectionMode()
            }
        }
    }

    /**
     * Only the positive button calls cancelSubmitPackage; "返回" simply closes the dialog.
     */
    fun showCancelSubmitDialog(orderID: String) {
        val dialog = DialogFragment.Builder(this)
            .setMessage("是否取消提交？")
            .setNegativeButton("返回", null)
            .setPositiveButton("取消提交") { _, _ ->
                getDataManager().cancelSubmitPackage(orderID)
            }
            .build()
        dialog.show(supportFragmentManager, "取消提交的对话框")
    }

    /**
     * Opened from the submit fragment's onDone callback once hasValidSelection passes. Outside
     * taps cannot dismiss it.
     */
    fun showDeleteAllDialog() {
        val dialog = DialogFragment.Builder(this)
            .setMessage("确认删除这些区域内包任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { _, _ ->
                performDelete(null)
            }
            .build()
        dialog.show(supportFragmentManager, "确定是否删除的对话框")
    }

    /**
     * Reached by long-pressing a wait-submit item. orderId is that item's category and may be
     * null.
     */
    fun showDeleteCurrentAreaDialog(orderId: String?) {
        val dialog = DialogFragment.Builder(this)
            .setMessage("确认删除当前区域包任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { _, _ ->
                performDelete(orderId)
            }
            .build()
        dialog.show(supportFragmentManager, "确定是否删除的对话框")
    }

    /**
     * Anchors the bubble at the container's top-right, 65 dp down. It does nothing before
     * createGuidePopup has run.
     */
    fun showGuidePopup() {
        guidePopup?.showAtLocation(binding.container, Gravity.TOP or Gravity.RIGHT, 0, DensityUtils.dpToPx(this, 65))
    }

    fun getDataManager(): ICommunityPackSubmitManager = CommunityPackSubmitManager.getInstance()

    /**
     * A null count is shown as text. For example, a count of 4 gives "审核结果(4)".
     */
    fun updateAuditResultTab(count: Int?) {
        // 审核结果是第三个 tab（idx=2）。
        val tab = binding.mTabLayout.getTabAt(2)
        val titleView = tab?.customView?.findViewById<TextView>(AppResources2.id.item_tab_title)
        titleView?.text = "审核结果($count)"
    }

    /**
     * Position 2, and any other value, clears and hides the tip line.
     */
    fun updateTipText(position: Int) {
        when (position) {
            0 -> {
                binding.mRecordTips.text = "任务提交前请不要使用手机清理软件，避免数据丢失"
                binding.mRecordTips.visibility = View.VISIBLE
            }

            1 -> {
                binding.mRecordTips.text = "审核需7-10天，审核繁忙时会有延迟，请耐心等待"
                binding.mRecordTips.visibility = View.VISIBLE
            }

            else -> {
                binding.mRecordTips.text = ""
                binding.mRecordTips.visibility = View.GONE
            }
        }
    }

    fun updatePendingAuditTab(count: Int?) {
        // pendingAudit 是第二个 tab（idx=1）。
        val tab = binding.mTabLayout.getTabAt(1)
        val titleView = tab?.customView?.findViewById<TextView>(AppResources2.id.item_tab_title)
        titleView?.text = "待审核($count)"
    }

    /**
     * The count is stored even when another tab is showing, so updateMenuForWaitSubmit can use it
     * when the user comes back to tab 0.
     */
    fun updateWaitSubmitTab(count: Int?) {
        // waitSubmit 是第一个 tab（idx=0）。
        val tab = binding.mTabLayout.getTabAt(0)
        val titleView = tab?.customView?.findViewById<TextView>(AppResources2.id.item_tab_title)
        titleView?.text = "待提交($count)"

        waitSubmitCount = count
        // 删除菜单只在当前停留在待提交页时随数量刷新
        if (binding.mViewPager.currentItem == 0) {
            deleteMenuItem?.isVisible = waitSubmitCount != 0
        }
    }

    /**
     * Listeners must be injected into the tab config before the adapter is built from it.
     */
    private fun setupViewPager(bundle: android.os.Bundle?) {
        val pagerConfig = viewModel.buildTabConfig()

        bindListItemListeners(pagerConfig)

        pagerAdapter = RecordFragmentPagerAdapter(
            supportFragmentManager,
            bundle,
            pagerConfig
        )
        binding.mViewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so getSubmitFragment stays usable
        // while other tabs are showing.
        binding.mViewPager.offscreenPageLimit = 3

        binding.mViewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // 滑动停止后：引导未点击过且帮助菜单可见时显示引导气泡，否则关闭
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The bubble is dismissed if the saved flag is true or the info menu is
                    // missing or hidden. So it shows only on the audit tabs, and only until the
                    // user has tapped it.
                    val isShowRoadGroupNote = (SharedPrefsHelper2.getSp(this@AoiCommunityPackRecordActivity, helpGuideStatusKey).getBoolean(roadgroupNoteGuideKey, false) || infoMenuItem == null || infoMenuItem?.isVisible == false)
                    if (isShowRoadGroupNote) {
                        dismissGuidePopup()
                    } else {
                        showGuidePopup()
                    }
                }
            }
        })

        // Set after the adapter exists. The done action opens the delete-all dialog only when the
        // view model reports a valid selection.
        pagerAdapter?.getSubmitFragment()?.onDone = {
            if (!viewModel.hasValidSelection()) {
                ToastUtils.showShort("没有可删除数据")
            } else {
                showDeleteAllDialog()
            }
        }
    }

    /**
     * The pager must have its adapter before setupTabLayout links the tabs to it. The bubble is
     * created last, so nothing can show it before it exists.
     */
    private fun initViews(bundle: android.os.Bundle?) {
        setupToolbar()
        setupViewPager(bundle)
        setupTabLayout()
        createGuidePopup()

        // The loading indicator follows viewModel.loadingState for the activity's lifetime.
        val loadingView = LoadingView(this)
        loadingView.bindOnActivity(this, viewModel.loadingState)
    }

    fun dismissGuidePopup() {
        guidePopup?.dismiss()
    }

    fun createGuidePopup() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(AppResources2.layout.pop_aoi_guide_layout, null, true)
        val guideTextView: TextView = popupView.findViewById(AppResources2.id.tv_help_guide)
        guideTextView.text = "点击可查看任务教程"
        guideTextView.setOnClickListener {
            showHelp()
        }
        // The last argument, false, makes the popup non-focusable, so the screen underneath keeps
        // taking input.
        guidePopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    }

    /**
     * The selected listener is added only after the custom views are in place, so tab 0 gets its
     * selected icon and colour set by hand here.
     */
    private fun setupTabLayout() {
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
        for (i in 0 until 3) {
            val tab = binding.mTabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = pagerAdapter?.createTabView(i, this)
                if (i == 0) {
                    val iconView = tab.customView!!.findViewById<ImageView>(AppResources2.id.item_tab_icon)
                    val titleView = tab.customView!!.findViewById<TextView>(AppResources2.id.item_tab_title)
                    iconView.setImageResource(tabIconResIds[1])
                    titleView.setTextColor(Color.parseColor("#F19E46"))
                }
            }
        }
        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val iconView = tab.customView!!.findViewById<ImageView>(AppResources2.id.item_tab_icon)
                val titleView = tab.customView!!.findViewById<TextView>(AppResources2.id.item_tab_title)
                // Example: selecting tab 2 gives index 5, the selected audit-result icon.
                iconView.setImageResource(getTabIconResIds()[tab.position * 2 + 1])
                titleView.isSelected = true
                titleView.setTextColor(Color.parseColor("#F19E46"))
                // Keeps the pager in step with the tab, then updates the tip text and the menus
                // for the new position.
                binding.mViewPager.currentItem = tab.position
                updateTipText(tab.position)
                if (tab.position == 0) {
                    updateMenuForWaitSubmit()
                } else {
                    updateMenuForOtherTabs()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val iconView = tab.customView!!.findViewById<ImageView>(AppResources2.id.item_tab_icon)
                val titleView = tab.customView!!.findViewById<TextView>(AppResources2.id.item_tab_title)
                titleView.isSelected = false
                // Index 2*position is the unselected icon. For example, tab 1 gives index 2.
                iconView.setImageResource(getTabIconResIds()[tab.position * 2])
                titleView.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""
        binding.mToolbar.setNavigationOnClickListener { onBackPressed() }
        // Items are matched by their current titles, so the delete item's title alone decides
        // between entering and leaving selection mode.
        binding.mToolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.title) {
                "删除" -> {
                    enterSelectionMode()
                    true
                }

                "取消" -> {
                    exitSelectionMode()
                    true
                }

                "帮助" -> {
                    showHelp()
                    true
                }

                else -> false
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CommunityPackRecordViewModel::class.java)
        // Any emission reloads the wait-submit list and clears the selection.
        viewModel.toastMessage.observe(this) {
            refreshList()
        }
        val stringExtra = intent.getStringExtra(userIdExtraKey)
        userId = stringExtra
        if (stringExtra != null) {
            viewModel.setUserId(stringExtra)
        }

        // Counts start loading before the observers are attached. Their values reach the tab
        // titles once the activity starts.
        viewModel.loadCounts()
        viewModel.recordCount.observe(this) { count ->
            updateWaitSubmitTab(count)
        }
        viewModel.pendingTaskCount.observe(this) { count ->
            updatePendingAuditTab(count)
        }
        viewModel.taskCount.observe(this) { count ->
            updateAuditResultTab(count)
        }
    }

    /**
     * 注入待提交与审核结果列表的点击事件。
     *
     * <p>待提交条目点击：</p>
     * <ul>
     *   <li>删除模式下，未选中的条目切换为选中；</li>
     *   <li>已选中 → 弹出取消提交对话框；</li>
     *   <li>否则在 {@code description} 为空时跳转到概览页。</li>
     * </ul>
     */
    private fun bindListItemListeners(pagerConfig: FragmentParamWrapper) {
        // Rows with an empty category are ignored. isSelected means the pack is already queued or
        // being submitted.
        pagerConfig.waitSubmit.itemClickListener = GGCRecyclerView.ItemClickListener { _, bundle ->
            if (TextUtils.isEmpty(bundle.category)) return@ItemClickListener
            val isSelected = getDataManager().isPackageInQueueOrSubmitting(bundle.category)
            // In selection mode only packs that are not queued can be toggled, and queued ones do
            // nothing. Outside selection mode, a queued pack opens the cancel dialog. Any other
            // pack opens the overview only when its description is empty.
            if (isSelectionMode()) {
                // 删除模式下：点击仅选中，不跳转。
                if (!isSelected) {
                    bundle.toggleChosenStatus()
                }
            } else if (isSelected) {
                showCancelSubmitDialog(bundle.category!!)
            } else if (TextUtils.isEmpty(bundle.description)) {
                val userId = intent.getStringExtra(userIdExtraKey)
                PackOverviewActivity.Companion.start(this, userId, bundle.category!!, bundle.name!!)
            }
        }
        // 条目上的提交按钮事件
        val actionListener = object : WaitSubmitItemView.OnItemActionListener {
            override fun onClick(view: WaitSubmitItemView, bundle: Bundle?) {
                submitWaitItem(view, bundle)
            }

            override fun onLongClick(view: WaitSubmitItemView, bundle: Bundle?) {
                showDeleteCurrentAreaDialog(bundle?.category)
            }
        }
        // The submit and long-press actions reach each item view through this extras map rather
        // than the click listener.
        pagerConfig.waitSubmit.setItemExtras(
            mapOf("提交按钮的点击事件" to actionListener)
        )

        // Audit-result rows open the detail screen for their category. Rows with an empty category
        // are ignored.
        pagerConfig.auditResult.itemClickListener = GGCRecyclerView.ItemClickListener { _: AuditResultItemView, bundle ->
            if (TextUtils.isEmpty(bundle.category)) return@ItemClickListener
            CommunityPackRecordDetailActivity.Companion.start(this, bundle.category!!, bundle.name!!)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(null)
        binding = ActivityAoiPackRecordBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        StatusBarUtils.setLightStatusBar(this)

        // The view model is created first because initViews reads buildTabConfig and loadingState
        // from it.
        initViewModel()
        initViews(null)
    }

    /**
     * Both items start hidden. updateWaitSubmitTab and the tab-selection handler make them visible
     * later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(AppResources2.menu.menu_community_record, menu)
        deleteMenuItem = menu.findItem(AppResources2.id.delete)
        deleteMenuItem?.isVisible = false
        infoMenuItem = menu.findItem(AppResources2.id.info)
        infoMenuItem?.isVisible = false
        return true
    }

    /**
     * A PopupWindow that is still showing is dismissed before the activity's window goes away.
     */
    override fun onDestroy() {
        if (guidePopup?.isShowing == true) {
            dismissGuidePopup()
        }
        super.onDestroy()
    }

    /**
     * isFirstResume is cleared after the check, so every resume after the first one reloads.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            scheduleReload()
        }
        isFirstResume = false
    }
}
