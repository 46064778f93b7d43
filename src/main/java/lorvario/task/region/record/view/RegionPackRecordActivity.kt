/*
 * Shows a user's region-pack task records as three tabbed pages (waiting to submit, under audit,
 * audit results) and lets the user submit, cancel a submission, multi-select and delete waiting
 * items, or open a help page. The view model is set up first; the view pager, tabs, help popup and
 * loading view are built after it, because they read the view model's pager config and loading
 * state. Count LiveData from the view model rename the tab titles and decide which toolbar item is
 * shown. The delete menu item's title is the only record of whether selection mode is on. Every
 * later resume reloads all pages and counts.
 */
package lorvario.task.region.record.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.alsavio.basic.utils.StatusBarUtils
import com.alsavio.basic.widget.loading.LoadingView
import lorvario.task.region.databinding.ActivityRegionPackRecordBinding
import lorvario.task.region.detail.view.RegionDetailActivity
import lorvario.task.region.record.view.bundle.Bundle
import lorvario.task.region.record.view.bundle.FragmentParamWrapper
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView
import lorvario.task.region.record.view.viewpager.RecordFragmentPagerAdapter
import lorvario.task.region.record.viewmodel.RegionPackRecordViewModel
import lorvario.task.region.submit.RegionPackSubmitManager
import lorvario.task.region.submit.interfaces.IRegionPackSubmitManager
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import lorvario.task.region.record.view.recyclerview.AuditResultItemView
import unnamed.AppContext
import unnamed.DensityUtils
import unnamed.NetworkUtil2
import unnamed.R
import unnamed.RouterHelper
import unnamed.SharedPrefsHelper2
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * Holds the mutable UI state between lifecycle callbacks; the menu items stay null until
 * onCreateOptionsMenu runs, so every use of them is null-safe.
 */
@SuppressLint("SetTextI18n")
class RegionPackRecordActivity : AppCompatActivity() {

    /**
     * Built once in createPopup; shown or dismissed whenever the pager settles, depending on the
     * stored guide flag.
     */
    var popupWindow: PopupWindow? = null
    lateinit var binding: ActivityRegionPackRecordBinding
    var uid: String? = null
    var pagerAdapter: RecordFragmentPagerAdapter? = null
    lateinit var mViewModel: RegionPackRecordViewModel
    /**
     * Its title is read by isCancelMode, so changing the title text here or in the menu changes
     * which mode the screen thinks it is in.
     */
    var deleteItem: MenuItem? = null // 删除/取消
    var infoItem: MenuItem? = null // 帮助菜单
    /**
     * The first resume is skipped because setupViewModel has already requested the counts.
     */
    var isFirstResume = true
    /**
     * Name of the preferences file, read with regionNoteGuideKey to know whether the guide popup
     * was already used.
     */
    private var helpGuideTipsKey = "help_guide_tips_status"
    private var regionNoteGuideKey = "click_region_note_guide" //区域包备注
    /**
     * Null means no count has arrived yet; applyMenuVisibility then keeps the delete item shown.
     */
    var waitSubmitCount: Int? = 0


    /**
     * Must run before setupViews, since initViewPager and the loading view read mViewModel.
     */
    private fun setupViewModel() {
        mViewModel = ViewModelProviders.of(this).get(RegionPackRecordViewModel::class.java)

        // The posted message text is not displayed here; any emission only clears the selection
        // and reloads the waiting-to-submit page.
        mViewModel.getToastMessage().observe(this) {
            reloadCurrentFragment()
        }

        // The user id is forwarded only when the launching intent carried it under userIdKey, as
        // open does.
        uid = intent.getStringExtra(userIdKey)
        uid?.let {
            mViewModel.setUserUid(userUid = it)
        }
        // 初始化时加载数据

        mViewModel.requestRecordCount()
        // 绑定等待提交的数量
        mViewModel.getWaitSubmitCount().observe(this) {
            // Also stores the count and refreshes the menu, so this observer drives the
            // delete/help item choice on the first tab.
            updateWaitSubmitTab(it)
        }
        // 绑定审核中的数量
        mViewModel.getAuditingCount().observe(this) {
            updateAuditingTab(it)
        }
        // 绑定审核完成的数量
        mViewModel.getAuditResultCount().observe(this) {
            updateAuditResultTab(it)
        }
    }


    /**
     * Order matters: initViewPager creates pagerAdapter and sets it on the pager, and setupTabs
     * needs both to build the custom tab views.
     */
    private fun setupViews(savedInstanceState: android.os.Bundle?) {
        setupToolbar()
        initViewPager(savedInstanceState)
        setupTabs()
        createPopup()
        LoadingView(this).bindOnActivity(this, mViewModel.getLoadingState())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Items are routed by their current title, not by id, so the same delete item switches
        // between entering and leaving selection mode as its title flips.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.title == "删除") {
                enterSelectMode()
                true
            } else if (it.title == "帮助") {
                showHelpPage()
                true
            } else if (it.title == "取消") {
                enterDeleteMode()
                true
            } else {
                false
            }
        }
    }

    private fun applyMenuVisibility() {
        // For example count 5 or null shows delete and hides help; count 0 hides delete and shows
        // help.
        deleteItem?.isVisible = (waitSubmitCount == null || waitSubmitCount != 0)
        infoItem?.isVisible = (waitSubmitCount != null && waitSubmitCount == 0)
    }

    /**
     * Pages other than the first have nothing to delete, so only help is offered there.
     */
    private fun applyInfoMenuVisibility() {
        deleteItem?.isVisible = false
        infoItem?.isVisible = true
    }

    private fun showHelpPage() {
        // The guide flag is saved only when the help page is opened while the popup is showing,
        // which stops the popup from appearing again.
        popupWindow?.takeIf { it.isShowing }?.apply {
            dismissPopup()
            SharedPrefsHelper2.editSp(this@RegionPackRecordActivity, helpGuideTipsKey) { putBoolean(regionNoteGuideKey, true) }
        }
        val hashMap = hashMapOf(
            "key_url" to "https://cache.taskhelp.example/activity/lowcode/h5/JcFCfHo1/index.html",
            "key_title" to "区域包任务"
        )
        RouterHelper.navigate("/app/WebViewActivity", hashMap)
    }

    private fun setupTabs() {
        // 创建TabLayout并将其与ViewPager关联
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // 自定义Tab项
        for (index in 0 until 3) {
            // Tabs are created by setupWithViewPager, so getTabAt can return null only if the
            // adapter has fewer than three pages.
            val tab = binding.tabLayout.getTabAt(index)
            tab?.setCustomView(pagerAdapter?.createTabView(index, this))
            if (tab != null && index == 0) {
                val item_tab_icon: ImageView = tab.customView!!.findViewById(R.id.item_tab_icon)!!
                val item_tab_title: TextView = tab.customView!!.findViewById(R.id.item_tab_title)!!
                // Tab 0 starts selected, so it is given by hand the selected icon (index 1) and
                // highlight colour that onTabSelected gives to the other tabs.
                item_tab_icon.setImageResource(tabIcons[index * 2 + 1])
                item_tab_title.setTextColor(Color.parseColor("#F19E46"))
            }
        }
        // 添加TabLayout的页面切换监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Icons come in unselected/selected pairs per tab: tab 1 selected uses tabIcons[3],
            // unselected tabIcons[2].
            override fun onTabSelected(tab: TabLayout.Tab) {
                val item_tab_icon: ImageView = tab.customView!!.findViewById(R.id.item_tab_icon)!!
                val item_tab_title: TextView = tab.customView!!.findViewById(R.id.item_tab_title)!!
                val position = tab.position
                item_tab_icon.setImageResource(tabIcons[position * 2 + 1])
                item_tab_title.isSelected = true
                val skins = Color.parseColor("#F19E46")
                item_tab_title.setTextColor(skins)
                binding.viewPager.currentItem = tab.position
                updatePositionHint(tab.position)
                if (tab.position == 0) {
                    applyMenuVisibility()
                } else {
                    // Any tab other than the first hides delete and shows help regardless of the
                    // waiting count.
                    applyInfoMenuVisibility()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val item_tab_icon: ImageView = tab.customView!!.findViewById(R.id.item_tab_icon)!!
                val item_tab_title: TextView = tab.customView!!.findViewById(R.id.item_tab_title)!!
                item_tab_title.isSelected = false
                val position = tab.position
                // Restores the unselected icon at the even index and black text.
                item_tab_icon.setImageResource(tabIcons[position * 2])
                item_tab_title.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * 更新等待提交的数量
     */
    fun updateWaitSubmitTab(info: Int?) {
        // Overwrites the whole title, so a null count is shown literally inside the parentheses.
        val tab = binding.tabLayout.getTabAt(0)
        tab?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text =
            "待提交($info)"
        waitSubmitCount = info
        // The menu is touched only when the first tab is current, so counts arriving while another
        // tab is open don't bring back the delete item there.
        if (binding.viewPager.currentItem == 0) {
            applyMenuVisibility()
        }
    }

    /**
     * 更新审核中的数量
     */
    fun updateAuditingTab(info: Int?) {
        val tab = binding.tabLayout.getTabAt(1)
        tab?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text =
            "审核中(${info})"
    }

    /**
     * 更新审核完成的数量
     */
    fun updateAuditResultTab(info: Int?) {
        val tab = binding.tabLayout.getTabAt(2)
        tab?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text =
            "审核结果(${info})"
    }

    /**
     * Position 0 and 1 get a fixed hint; any other position clears and hides the hint bar.
     */
    fun updatePositionHint(position: Int) {
        if (position == 0) {
            binding.recordTips.text = "任务提交前请不要使用手机清理软件，避免数据丢失"
            binding.recordTips.visibility = View.VISIBLE
        } else if (position == 1) {
            binding.recordTips.text = "审核需7-10天，审核繁忙时会有延迟，请耐心等待"
            binding.recordTips.visibility = View.VISIBLE
        } else {
            binding.recordTips.text = ""
            binding.recordTips.visibility = View.GONE
        }
    }

    /**
     * Has to run before the adapter is built from these params, as initViewPager does, so the
     * pages receive the listeners.
     */
    fun bindItemCallbacks(params: FragmentParamWrapper) {
        params.waitSubmit.itemClickListener = GGCRecyclerView.ItemClickListener<WaitSubmitItemView, Bundle> { _, bundle ->
            if (!TextUtils.isEmpty(bundle.buildingName)) {
                // The submitting state comes from the shared submit manager, keyed by the item's
                // building name.
                val isSubmitting = getDataManager().isPackageSubmitting(bundle.buildingName)
                // In selection mode a tap only toggles the choice, and items being submitted
                // cannot be chosen.
                if (isCancelMode()) { //删除
                    if (!isSubmitting) {
                        //只有不是提交中的数据才能删除
                        bundle.toggleChosenStatus()
                    }
                } else if (isSubmitting) {//提交中的数据才能取消
                    showCancelSubmitDialog(bundle.buildingName!!)
                } else {
                    // An item with a remark shows the remark instead of opening; without one, an
                    // enabled item is reported as finished and any other opens the detail screen.
                    if (TextUtils.isEmpty(bundle.remark)) {
                        if (bundle.enabled) {//任务已完成，无法修改
                            ToastUtils.showMessage("任务已完成，无法修改")
                        } else {
                            RegionDetailActivity.start(this, bundle.buildingName)
                        }
                    } else {
                        ToastUtils.showMessage(bundle.remark)
                    }
                }
            }
        }

        val itemActionListener = object : WaitSubmitItemView.ItemActionListener {
            override fun onItemClick(v: WaitSubmitItemView, bundle: Bundle?) {
                submitBundle(v, bundle)
            }

            override fun onItemLongClick(v: WaitSubmitItemView, bundle: Bundle?) {
            }
        }

        // The item view looks up its submit-button listener by this exact key, so the key text
        // must match on both sides.
        params.waitSubmit.itemExtras = mapOf("提交按钮的点击事件" to itemActionListener)

        params.auditResult.itemClickListener = GGCRecyclerView.ItemClickListener<AuditResultItemView, Bundle> { _, bundle ->
            TextUtils.isEmpty(bundle.buildingName)
        }
    }

    private fun submitBundle(
        v: WaitSubmitItemView,
        bundle: Bundle?
    ) {
        // Without a network the item is not queued and the view is not rebound.
        if (!NetworkUtil2.isNetworkAvailable(AppContext.getAppContext())) {
            Toast.makeText(this, "当前网络已断开，请连接网络后再试~", Toast.LENGTH_SHORT).show()
            return
        }
        getDataManager().pushPackageToSubmitQueue(bundle?.buildingName, true, false)
        // Rebinding the same bundle redraws the row so it reflects the state after queueing.
        v.bindBundle(bundle)
    }


    /**
     * Selection is cleared first so the reloaded list doesn't keep stale chosen items.
     */
    private fun reloadCurrentFragment() {
        mViewModel.clearSelection()
        val waitSubmitFragment =
            pagerAdapter?.getWaitSubmitFragment()
        waitSubmitFragment?.loadData()
    }

    /**
     * 刷新所有界面
     */
    fun postRefreshAll() {
        // 放入主线程
        ThreadDispatcher2.runOnMain {
            // 重新加载
            pagerAdapter?.refreshAllFragments()
            // Counts are re-requested because the fragments' reload doesn't update the tab titles.
            mViewModel.requestRecordCount()
            // A refresh while in selection mode also leaves it, since selections may refer to
            // items that are no longer listed.
            if (isCancelMode()) {
                enterDeleteMode()
            }
        }
    }

    /**
     * Reloads only the waiting-to-submit page and leaves the counts untouched.
     */
    fun postRefreshPager() {
        // 放入主线程
        ThreadDispatcher2.runOnMain {

            pagerAdapter?.refreshWaitSubmitFragment()
            if (isCancelMode()) {
                enterDeleteMode()
            }

        }
    }


    /**
     * Puts the delete title back, which makes isCancelMode false, clears the selection, hides the
     * bottom delete bar and re-enables pull-to-refresh.
     */
    private fun enterDeleteMode() {
        deleteItem?.title = "删除"
        mViewModel.clearSelection()

        // 隐藏删除按钮
        val waitSubmitFragment =
            pagerAdapter?.getWaitSubmitFragment()
        waitSubmitFragment?.hideBottomDeleteView()

        // 允许下拉刷新
        waitSubmitFragment?.setRefreshEnabled(true)
    }

    // 进入可选择状态
    private fun enterSelectMode() {
        // Setting this title is what switches the screen into selection mode; pull-to-refresh is
        // turned off so a reload can't replace the list while items are chosen.
        deleteItem?.title = "取消"
        mViewModel.markLocalMissing()

        // 显示删除按钮
        pagerAdapter?.getWaitSubmitFragment()?.showBottomDeleteView()

        // 禁止下拉刷新
        pagerAdapter
            ?.getWaitSubmitFragment()
            ?.setRefreshEnabled(false)
    }

    /**
     * Returns false before the menu exists, because deleteItem is still null.
     */
    private fun isCancelMode(): Boolean {
        return "取消" == deleteItem?.title
    }

    /**
     * A null id deletes every selected order; a non-null id deletes only that order. Selection
     * mode is left first in both cases.
     */
    private fun doDelete(orderID: String?) {
        deleteItem?.title = "删除"
        val waitSubmitFragment =
            pagerAdapter?.getWaitSubmitFragment()
        waitSubmitFragment?.hideBottomDeleteView()
        waitSubmitFragment?.setRefreshEnabled(true)
        orderID?.let {
            mViewModel.deleteOrder(orderId = it)
        } ?: kotlin.run {
            mViewModel.deleteAllOrders()
        }
    }

    private fun createPopup() {
        // 使用获取的自定义布局文件来创建PopupWindow
        val view =
            (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.pop_aoi_guide_layout,
                null,
                true
            )
        val textView = view.findViewById<TextView>(R.id.tv_help_guide)!!
        textView.text = "点击可查看任务教程"
        textView.setOnClickListener { showHelpPage() }
        // Not focusable, so the popup doesn't take touches or back presses away from the activity.
        popupWindow = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false)
    }

    private fun showPopupGuide() {
        // Anchored to the top-right of the content, pushed down 65dp.
        popupWindow?.showAtLocation(binding.contentLayout, Gravity.RIGHT or Gravity.TOP, 0, DensityUtils.dp2px(this, 65))
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    private fun getDataManager(): IRegionPackSubmitManager {
        return RegionPackSubmitManager.getInstance()
    }

    companion object {
        /**
         * Intent extra key shared by open and setupViewModel.
         */
        const val userIdKey = "用户ID"

        /**
         * Two drawables per tab in tab order, unselected first, so a tab's index doubled picks the
         * unselected one and plus one picks the selected one.
         */
        val tabIcons = listOf(
            R.drawable.ic_segment_icon_submit, R.drawable.ic_segment_icon_submit_selected, R.drawable.ic_segment_icon_audit, R.drawable.ic_segment_icon_audit_selected, R.drawable.ic_segment_icon_valid,
            R.drawable.ic_segment_icon_valid_selected
        )

        /**
         * Launches the screen with the user id that setupViewModel passes to the view model.
         */
        fun open(activity: Activity, uid: String) {
            val intent = Intent(activity, RegionPackRecordActivity::class.java)
            intent.putExtra(userIdKey, uid)
            activity.startActivity(intent)
        }
    }

    /**
     * The negative button only closes the dialog; confirming asks the submit manager to cancel
     * that building's submission.
     */
    private fun showCancelSubmitDialog(orderID: String) {
        DialogFragment.Builder(this@RegionPackRecordActivity)
            .setMessage("是否取消提交？")
            .setNegativeButton("返回", null)
            .setPositiveButton("取消提交") { _, _ ->
                getDataManager().cancelSubmitPackage(orderID)
            }
            .build()
            .show(supportFragmentManager, "取消提交的对话框")
    }

    /**
     * Not cancelable, so the user has to pick one of the two buttons; confirming deletes through
     * doDelete with no id.
     */
    fun showDeleteAllDialog() {
        DialogFragment.Builder(this@RegionPackRecordActivity)
            .setMessage("确认删除这些区域内包任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { _, _ ->
                doDelete(null)
            }
            .build()
            .show(supportFragmentManager, "确定是否删除的对话框")
    }


    /**
     * Same confirmation as showDeleteAllDialog, but deletes only the given order.
     */
    fun showDeleteOrderDialog(orderId: String) {
        DialogFragment.Builder(this@RegionPackRecordActivity)
            .setMessage("确认删除当前区域包任务吗？删除后不可恢复。")
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setPositiveButton("确认删除") { _, _ ->
                doDelete(orderId)
            }
            .build()
            .show(supportFragmentManager, "确定是否删除的对话框")
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(null)
        // The binding must exist before setupViewModel, because its observers write into the tab
        // views and the menu.
        binding = ActivityRegionPackRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarBackground(this)
        // 使用 ViewModel 初始化
        setupViewModel()
        // 初始化视图和 TabLayout
        setupViews(null)
    }

    private fun initViewPager(savedInstanceState: android.os.Bundle?) {
        // The view model supplies the page params; callbacks are attached to them before the
        // adapter takes them.
        val pageParams = mViewModel.createPagerConfig()
        bindItemCallbacks(pageParams)
        // 创建 FragmentPagerAdapter
        pagerAdapter = RecordFragmentPagerAdapter(supportFragmentManager, savedInstanceState, pageParams)
        // 设置适配器
        binding.viewPager.adapter = pagerAdapter
        // 设置预加载页面数量
        binding.viewPager.offscreenPageLimit = 3
        // The guide popup is judged only once a swipe has settled, when the help item's visibility
        // for the new tab is already set.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val hasClickedGuide = SharedPrefsHelper2.getSp(this@RegionPackRecordActivity, helpGuideTipsKey).getBoolean(regionNoteGuideKey, false)
                    // Shows the guide only while the help item is visible and the flag is unset;
                    // every other case dismisses it.
                    if (!hasClickedGuide && infoItem != null && infoItem!!.isVisible) {
                        showPopupGuide()
                    } else {
                        dismissPopup()
                    }
                }
            }
        })

        // The waiting page's bottom action confirms a bulk delete, or shows a hint when nothing is
        // selected.
        pagerAdapter?.getWaitSubmitFragment()?.setBackAction {
            if (!mViewModel.hasSelectedOrders()) {
                ToastUtils.showHint("没有可删除数据")
                return@setBackAction
            }
            showDeleteAllDialog()
        }
    }

    /**
     * Starts with delete shown and help hidden; the first count update corrects this through
     * applyMenuVisibility.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_record, menu)
        deleteItem = menu.findItem(R.id.delete)
        deleteItem?.isVisible = true
        infoItem = menu.findItem(R.id.info)
        infoItem?.isVisible = false
        return true
    }

    /**
     * A popup still showing is dismissed before the activity is destroyed.
     */
    override fun onDestroy() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            dismissPopup()
        }
        super.onDestroy()
    }

    /**
     * Every resume after the first reloads all pages and counts, so changes made on screens opened
     * from here appear on return.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            postRefreshAll()
        }
        isFirstResume = false
    }
}
