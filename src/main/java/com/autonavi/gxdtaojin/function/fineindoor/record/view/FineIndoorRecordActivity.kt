/*
 * Shows a user's indoor task records on three swipeable pages (waiting to submit, under audit,
 * audit results), with a tab strip, a toolbar menu for delete or help, and a one-time help popup.
 * onCreate inflates the binding, wires the ViewModel's three count streams into the tab titles,
 * then builds the toolbar, pager, tabs, popup and loading view. Taps on the first page depend on
 * two things: whether delete mode is on, which is read from the delete menu item's title, and
 * whether the submit manager reports the batch as submitting. Submitting checks the network, asks
 * for confirmation when not on WiFi, then queues the batch with the submit manager.
 * scheduleRefresh and scheduleReloadAll post reloads to the main thread and leave delete mode.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle as AndroidBundle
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.databinding.ActivityFineIndoorRecordBinding
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitSubmitItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.viewpager.RecordFragmentPagerAdapter
import com.autonavi.gxdtaojin.function.fineindoor.record.viewmodel.FineIndoorRecordViewModel
import com.autonavi.gxdtaojin.widget.CPCommonDialog
import com.google.android.material.tabs.TabLayout
import com.alsavio.basic.utils.StatusBarUtils
import com.alsavio.basic.widget.loading.LoadingView

import unnamed.DensityUtils
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.FineIndoorSubmitManager
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitManager
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.FragmentParamWrapper
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.AuditResultItemView
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import unnamed.NetworkUtil2
import unnamed.SharedPrefsHelper2
import unnamed.SkipRouter
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * 精细室内任务记录主界面
 * 显示任务的待提交、审核中、审核结果等记录
 */
@SuppressLint("SetTextI18n")
class FineIndoorRecordActivity : AppCompatActivity() {

    /**
     * Icons are indexed by tab position p: 2p is the normal icon and 2p+1 the selected one, so
     * position 2 uses indices 4 and 5.
     */
    companion object {
        /**
         * Tab图标资源配置，每两个为一组（普通/选中）
         */
        private val TAB_ICONS = listOf(
            R.drawable.ic_segment_icon_submit,           // 待提交-普通
            R.drawable.ic_segment_icon_submit_selected,  // 待提交-选中
            R.drawable.ic_segment_icon_audit,            // 审核中-普通
            R.drawable.ic_segment_icon_audit_selected,   // 审核中-选中
            R.drawable.ic_segment_icon_valid,            // 审核结果-普通
            R.drawable.ic_segment_icon_valid_selected    // 审核结果-选中
        )

        /**
         * 获取Tab图标列表
         */
        fun getTabIcons(): List<Int> = TAB_ICONS

        /**
         * Key written by start and read back in initViewModel.
         */
        const val EXTRA_USER_ID = "用户ID"

        /**
         * 启动记录界面
         * @param activity 调用方Activity
         * @param uid 用户ID
         */
        fun start(activity: Activity, uid: String) {
            // The caller's uid travels as an Intent extra; the record screen never receives it any
            // other way.
            val intent = Intent(activity, FineIndoorRecordActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, uid)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned first in onCreate; every other member relies on it already existing.
     */
    private lateinit var binding: ActivityFineIndoorRecordBinding

    /**
     * Stays null until initViewPager runs, so every use goes through a safe call.
     */
    private var pagerAdapter: RecordFragmentPagerAdapter? = null
    /**
     * Besides its visibility, this item's title is the delete-mode flag: "取消" means delete mode is
     * on and "删除" means it is off. Both menu items stay null until onCreateOptionsMenu runs.
     */
    private var deleteMenuItem: MenuItem? = null
    private var infoMenuItem: MenuItem? = null
    private var userId: String? = null
    /**
     * Last total from totalCountData, starting at 0; refreshMenuVisibility treats null as "show
     * delete".
     */
    private var submitCount: Int? = 0

    private var popupWindow: PopupWindow? = null

    // 引导提示的SharedPreferences Key
    private val helpGuideKey = "help_guide_tips_status"
    /**
     * helpGuideKey is the first argument to every SharedPrefsHelper2 call here, and noteGuideKey
     * is the boolean stored under it, set to true once the guide is opened while the popup is
     * showing.
     */
    private val noteGuideKey = "click_fine_indoor_note_guide"

    private lateinit var mViewModel: FineIndoorRecordViewModel

    override fun onCreate(savedInstanceState: AndroidBundle?) {
        // Saved state is dropped here and again in initContent(null), so after the activity is
        // recreated the pager always builds fresh fragments instead of restoring old ones.
        super.onCreate(null)
        binding = ActivityFineIndoorRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarBackground(this)

        // Must run before initContent: initViewPager and the loading view read mViewModel, a
        // lateinit that throws if it has not been assigned.
        initViewModel()
        initContent(null)
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this)[FineIndoorRecordViewModel::class.java]

        // Any emission triggers a reload of the waiting page, whatever it contains; the message
        // text is not shown here.
        mViewModel.toastMessage.observe(this, Observer {
            refreshCurrentFragment() // 刷新
        })

        // 从Intent获取userId并初始化ViewModel
        userId = intent.getStringExtra(EXTRA_USER_ID)
        // With no user id in the Intent, setUserId is skipped but the counts are still requested.
        if (userId != null) {
            mViewModel.setUserId(userId!!)
        }
        // Each of the three observers below rewrites one tab title; the first one also updates the
        // menu.
        mViewModel.requestTaskCount() // 拉取三个数量
        mViewModel.totalCountData.observe(this) { updateSubmitTab(it) }
        mViewModel.pendingCountData.observe(this) { updateAuditingTab(it) }
        mViewModel.reviewCountData.observe(this) { updateAuditResultTab(it) }
    }

    private fun initContent(savedInstanceState: AndroidBundle?) {
        setupToolbar()
        initViewPager(savedInstanceState)
        setupTabs()
        createHelpPopup()
        val lodingView = LoadingView(this)
        lodingView.bindOnActivity(this, mViewModel.getLoadingState())
    }

    /**
     * 设置ViewPager和适配器
     */
    private fun initViewPager(savedInstanceState: AndroidBundle?) {
        // The wrapper's listeners are filled in by setupItemCallbacks before the adapter receives
        // it.
        val adapters = mViewModel.createTabConfigs()
        setupItemCallbacks(adapters)
        pagerAdapter = RecordFragmentPagerAdapter(supportFragmentManager, savedInstanceState, adapters)
        binding.mViewPager.setAdapter(pagerAdapter)
        // No page can have more than two neighbours, so a limit of 3 keeps every page alive and
        // getWaitSubmitFragment can still reach the first page from any tab.
        binding.mViewPager.setOffscreenPageLimit(3) // 保持所有3个页面都不销毁
        binding.mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Each time a swipe settles, the popup is shown only if the guide flag is unset
                // and the help item is visible; otherwise it is dismissed.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val isGuideShown = SharedPrefsHelper2.getPreferences(this@FineIndoorRecordActivity, helpGuideKey)
                        .getBoolean(noteGuideKey, false)

                    if (!isGuideShown && infoMenuItem != null && infoMenuItem!!.isVisible) {
                        showHelpPopup()
                    } else {
                        dismissPopup()
                    }
                }
            }
        })
        // Action for the waiting page's bulk delete: a toast when there is nothing to delete,
        // otherwise the confirm-all dialog.
        pagerAdapter?.getWaitSubmitFragment()?.setPendingAction {
            val hasData = mViewModel.hasSubmittableBundle() // 是否有可删除的数据
            if(hasData == false){
                ToastUtils.show("没有可删除数据")
            }else{
                showDeleteAllDialog()
            }
        }
    }

    /**
     * 初始化Item回调
     */
    private fun setupItemCallbacks(adapters: FragmentParamWrapper) {
        // 待提交Item点击
        adapters.waitSubmit.itemClickListener = GGCRecyclerView.ItemClickListener<WaitSubmitItemView, Bundle> { v, data ->
            if (!TextUtils.isEmpty(data.batchId)) {
                // Items with an empty batchId are ignored. In delete mode a tap toggles selection,
                // except for a batch that is being submitted. Outside delete mode, a submitting
                // batch offers cancellation and any other batch opens the detail screen.
                val isSubmitting = getTaskManager().isSubmitting(data.batchId)
                if(isInCancelMode()){
                    if(isSubmitting == false){
                        data.toggleChosenStatus() // 删除逻辑
                    }
                }else{ // 非删除模式
                    if(isSubmitting == true){ // 正在提交中
                        showCancelSubmitDialog(data.batchId!!)
                    }else{
                        FineIndoorDetailActivity.start(this, data.batchId) // 跳转详情页
                    }
                }
            }
        }

        // 待提交提交按钮
        val itemListen = object : WaitSubmitItemView.OnItemActionListener {
            // Submit and long-press actions reach the item views only through itemExtras under the
            // exact key string set below.
            override fun onSubmitClick(view: WaitSubmitItemView, data: Bundle?) {
                submitTask(view, data) // 提交
            }

            // Passes the ids through to the single-task dialog; if either id is null, deleteTasks
            // takes the all-tasks branch.
            override fun onItemLongClick(view: WaitSubmitItemView, data: Bundle?) {
                showDeleteTaskDialog(data?.batchId,data?.taskId)
            }
        }
        adapters.waitSubmit.itemExtras = mapOf(
            "提交按钮的点击事件" to itemListen
        )

        // 审核结果Item点击
        adapters.auditResult.itemClickListener = GGCRecyclerView.ItemClickListener<AuditResultItemView, Bundle> { _, data ->
            if (TextUtils.isEmpty(data.batchId)) {
            }
        }
    }

    /**
     * 设置Tab
     */
    private fun setupTabs() {
        // This creates one tab per adapter page; each tab's view is then replaced with a custom
        // view from the adapter.
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)

        // The loop is fixed at three tabs; getTabAt returning null simply skips that position.
        for (i in 0 until 3) {
            val tab = binding.mTabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(pagerAdapter?.createTabView(i, this))

                // Tab 0 is styled as selected by hand, because the selection listener is added
                // later and does not fire for the tab that is already selected.
                if (i == 0) {
                    // A custom view without these ids fails the cast to a non-null type and
                    // throws.
                    val icon = tab.customView?.findViewById<View>(R.id.item_tab_icon) as ImageView
                    val title = tab.customView?.findViewById<View>(R.id.item_tab_title) as TextView
                    icon.setImageResource(getTabIcons()[1])
                    title.setTextColor(Color.parseColor("#F19E46"))
                }
            }
        }

        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selected icon index is 2p+1, so selecting position 1 loads index 3, the selected
            // audit icon. The handler then moves the pager, updates the hint and updates the menu.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)!!
                    .setImageResource(getTabIcons()[tab.position * 2 + 1])
                val title = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)!!
                title.isSelected = true
                title.setTextColor(Color.parseColor("#F19E46"))
                binding.mViewPager.currentItem = tab.position

                // 切换Tab时更新底部提示
                updateTabHint(tab.position)

                // 切换Tab时更新菜单
                if (tab.position == 0) { // 第一页按待提交数量显示
                    refreshMenuVisibility()
                } else { // 其它页面显示帮助
                    showInfoMenu()
                }
            }

            // Restores the normal icon at index 2p and a black title.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)!!
                    .setImageResource(getTabIcons()[tab.position * 2])
                val title = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)!!
                title.isSelected = false
                title.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    // ========== 事件处理 ==========
    private fun getTaskManager() : ISubmitManager{
        return FineIndoorSubmitManager.getInstance()
    }

    private fun refreshMenuVisibility() {
        // Count 0 hides delete and shows help; count 5 shows delete and hides help; null shows
        // delete and hides help.
        deleteMenuItem?.setVisible(submitCount == null || submitCount != 0)
        infoMenuItem?.setVisible(submitCount != null && submitCount == 0)
    }

    /**
     * Used on the audit pages, where deleting does not apply.
     */
    private fun showInfoMenu() {
        deleteMenuItem?.setVisible(false)
        infoMenuItem?.setVisible(true)
    }

    /**
     * Delete mode exists only as this title comparison; it stays correct only because each mode
     * change also sets the title. A null item reads as false.
     */
    private fun isInCancelMode(): Boolean {
        return "取消" == deleteMenuItem?.title
    }

    /**
     * Pull-to-refresh is turned off so the list cannot reload while the user is selecting items.
     */
    private fun enterEditMode() {
        deleteMenuItem?.setTitle("取消")
        mViewModel.refreshLocalState()
        pagerAdapter?.getWaitSubmitFragment()?.showBottomDeleteView() // 展示底部删除View
        pagerAdapter?.getWaitSubmitFragment()?.setRefreshEnabled(false)
    }

    /**
     * Reverses enterEditMode and also clears the ViewModel's selection.
     */
    private fun exitEditMode() {
        deleteMenuItem?.setTitle("删除")
        mViewModel.clearSelection()
        pagerAdapter?.getWaitSubmitFragment()?.resetBottomDeleteView() // 撤消所有的选中状态
        pagerAdapter?.getWaitSubmitFragment()?.setRefreshEnabled(true)
    }

    /**
     * 更新Tab提示
     */
    private fun updateTabHint(position: Int) {
        // Position 0 and 1 get a fixed hint; any other position hides and empties it.
        if (position == 0) {
            binding.mRecordTips.setText("任务提交前请不要使用手机清理软件，避免数据丢失")
            binding.mRecordTips.setVisibility(View.VISIBLE)
        } else if (position == 1) {
            binding.mRecordTips.setText("审核需7-10天，审核繁忙时会有延迟，请耐心等待")
            binding.mRecordTips.setVisibility(View.VISIBLE)
        } else {
            binding.mRecordTips.setText("")
            binding.mRecordTips.setVisibility(View.GONE)
        }
    }

    /**
     * Passes null ids so deleteTasks deletes every task.
     */
    private fun showDeleteAllDialog() {
        val dialog = DialogFragment.Builder(this)
            .setMessage("确认删除这些室内验店任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { dialog, which ->
                deleteTasks(null,null) // 删除逻辑
            }
            .build()
        dialog.show(getSupportFragmentManager(), "确定是否删除的对话框")
    }

    /**
     * Leaves delete mode by resetting the title, bottom view and refresh directly. With both ids
     * present one task is deleted; otherwise all tasks are.
     */
    private fun deleteTasks(zhudianId:String?,taskId:String?) { // 删除任务
        deleteMenuItem?.setTitle("删除") // 取消删除模式
        pagerAdapter?.getWaitSubmitFragment()?.resetBottomDeleteView()
        pagerAdapter?.getWaitSubmitFragment()?.setRefreshEnabled(true)

        if(zhudianId!=null && taskId!=null){ // 单个任务
            mViewModel.deleteTask(zhudianId,taskId)
        }else{ // 全部任务
            mViewModel.deleteAllTasks()
        }
    }

    /**
     * Asks for confirmation before removing the long-pressed task.
     */
    private fun showDeleteTaskDialog(zhudianId:String?,taskId:String?) { // 展示删除当前任务的弹框
        val dialog = DialogFragment.Builder(this)
            .setMessage("确认删除当前室内验店任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { dialog, which -> deleteTasks(zhudianId,taskId) } // 删除
            .build()
        dialog.show(getSupportFragmentManager(), "确定是否删除的对话框")
    }

    /**
     * With no network it shows a toast and returns. On WiFi it queues the batch at once and
     * rebinds the item view. On other networks the same two steps wait for the confirm dialog.
     */
    private fun submitTask(view: WaitSubmitItemView, data: Bundle?) {
        val isNetwork  = NetworkUtil2.isNetworkAvailable(this)

        if(isNetwork == false){ // 没有网络
            Toast.makeText(this, "当前网络已断开，请连接网络后再试~", Toast.LENGTH_SHORT).show()
            return
        }

        if (NetworkUtil2.isWifi(this)) {
            getTaskManager().pushTaskToSubmitQueue(data?.batchId, false) // WiFi网络
            view.bind(data) // 提交
        } else {
            val dialog = CPCommonDialog(this)
            dialog.showTwoButtonDialog(null, "当前处于非WiFi网络，提交任务将消耗较多流量，您确认要提交吗？",
                "确认", "取消", SubmitConfirmListener(dialog, this,data,view))
                .show()
        }

    }

    /**
     * Dialog callback holding the activity, data and item view so that onRightClick can repeat the
     * WiFi path after confirmation.
     */
    private class SubmitConfirmListener(private val dialog: CPCommonDialog,
        private val activity: FineIndoorRecordActivity,
        private val bundle: Bundle?,
        private val view: WaitSubmitItemView
    ) : CPCommonDialog.ConfirmCallback {

        override fun onRightClick() {
            dialog.dismiss()
            val manager = activity.getTaskManager()
            manager.pushTaskToSubmitQueue(bundle?.batchId, false)
            view.bind(bundle) // 提交回调
        }

        override fun onLeftClick() {
            dialog.dismiss()
        }

    }

    /**
     * 刷新所有页面
     */
    fun scheduleRefresh() { // 刷新当前页面数据
        // Posted to the main thread so it can be called from any thread. It drops all cached
        // fragments, re-requests the three counts and leaves delete mode.
        ThreadDispatcher2.runOnMain {
            pagerAdapter?.clearFragments()
            mViewModel.requestTaskCount()
            if (isInCancelMode()) {
                exitEditMode() // 退出删除模式
            }
        }
    }

    /**
     * 重新加载待提交页面
     */
    fun scheduleReloadAll() {
        // Lighter than scheduleRefresh: it clears only the waiting page and does not re-request
        // counts.
        ThreadDispatcher2.runOnMain {
            pagerAdapter?.clearWaitSubmitFragment()
            if (isInCancelMode()) {
                exitEditMode() // 退出删除模式
            }
        }
    }

    /**
     * 刷新当前Fragment
     */
    private fun refreshCurrentFragment() {
        // Always reloads the waiting page, whichever tab is currently shown.
        mViewModel.clearSelection()
        pagerAdapter?.getWaitSubmitFragment()?.loadData()
    }

    /**
     * Runs after onCreate, so menu calls made earlier do nothing; the starting state is delete
     * shown and help hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_record, menu)
        deleteMenuItem = menu.findItem(R.id.delete)
        deleteMenuItem?.setVisible(true)
        infoMenuItem = menu.findItem(R.id.info)
        infoMenuItem?.setVisible(false)
        return true
    }



    private fun setupToolbar() {
        // Menu clicks are dispatched by title, so the labels in the menu resource and in setTitle
        // must match these strings exactly; "删除" and "取消" are the same item with different titles.
        setSupportActionBar(binding.mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle("")
        binding.mToolbar.setNavigationOnClickListener(View.OnClickListener { this.onBackPressed() }) // 点击返回符号调用此方法
        binding.mToolbar.setOnMenuItemClickListener { item: MenuItem ->
                when (item.title) {
                    "删除" -> {
                        enterEditMode()
                        true
                    }

                    "帮助" -> {
                        showHelpGuide()
                        true
                    }

                    "取消" -> {
                        exitEditMode()
                        true
                    }

                    else -> false
                }
            }
    }

    /**
     * 显示帮助引导Popup
     */
    private fun showHelpPopup() {
        // Anchored to the top right of the root layout, 65dp below the top edge.
        if (popupWindow != null) {
            popupWindow!!.showAtLocation(
                binding.mConstraintLayout, Gravity.TOP or Gravity.RIGHT, 0,
                DensityUtils.dp2px(this, 65)
            )
        }
    }

    private fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    private fun createHelpPopup() {
        // Built once at startup and not focusable; tapping its text opens the guide.
        val popupView = (this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_aoi_guide_layout, null, true)
        val helpGuide = popupView.findViewById<View>(R.id.tv_help_guide) as TextView
        helpGuide.setText("点击可查看任务教程")

        helpGuide.setOnClickListener(View.OnClickListener { v: View? -> showHelpGuide() })

        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    }

    /** 显示帮助指引 */
    private fun showHelpGuide() {
        // Opening the guide while the popup is showing also dismisses the popup and saves the
        // flag, so the swipe listener will not show it again. The guide page opens in every case.
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                dismissPopup()
                SharedPrefsHelper2.editSp(this, helpGuideKey) {
                    putBoolean(noteGuideKey, true)
                }
            }
        }
        SkipRouter.openIndoorStoreCheckPage()
    }

    /**
     * 更新待提交Tab数量
     */
    private fun updateSubmitTab(count: Int?) {
        // A count of 3 gives the title "待提交(3)".
        val tab = binding.mTabLayout.getTabAt(0)
        val title = tab?.customView?.findViewById<TextView>(R.id.item_tab_title)
        title?.setText("待提交(" + count + ")")

        // Kept so that refreshMenuVisibility can use the count again when the user returns to tab
        // 0.
        this.submitCount = count
        // Delete and help visibility follow the count only on the first tab. The other tabs keep the help
        // item that showInfoMenu set.
        if (binding.mViewPager.currentItem == 0) {
            refreshMenuVisibility()
        }
    }

    /**
     * 更新审核中Tab数量
     */
    private fun updateAuditingTab(count: Int?) {
        // Same pattern as the first tab, but without any menu update.
        val tab = binding.mTabLayout.getTabAt(1)
        val title = tab?.customView?.findViewById<TextView>(R.id.item_tab_title)
        title?.setText("审核中(" + count + ")")
    }

    /**
     * 更新审核结果Tab数量
     */
    private fun updateAuditResultTab(count: Int?) {
        val tab = binding.mTabLayout.getTabAt(2)
        val title = tab?.customView?.findViewById<TextView>(R.id.item_tab_title)
        title?.setText("审核结果(" + count + ")")
    }

    override fun onDestroy() {
        // Dismisses the popup before the activity goes away, so its window does not outlive the
        // activity.
        if (popupWindow != null && popupWindow!!.isShowing) {
            dismissPopup()
        }
        super.onDestroy()
    }

    /**
     * Unlike the delete dialogs, this one stays cancelable; confirming asks the submit manager to
     * cancel the batch with this id.
     */
    private fun showCancelSubmitDialog(orderID:String){
        val dialog = DialogFragment.Builder(this)
            .setMessage("是否取消提交？")
            .setNegativeButton("返回", null)
            .setPositiveButton("取消提交") { dialog, which -> getTaskManager().cancelSubmitPackage(orderID)}
            .build()
        dialog.show(getSupportFragmentManager(), "取消提交的对话框")
    }
}
