/*
 * Shows a three-page record screen of community pack tasks: waiting to submit, waiting for audit,
 * and audit results. Each page has a tab that shows its count. The view model is created first,
 * because the pager adapter, the item click handlers and the loading view all read from it. Counts
 * and deletions come back through LiveData observers that relabel the tabs and reload the
 * wait-submit page. Toolbar menu items, tips text and a one-time guide popup change with the
 * current page. The delete item's title doubles as the delete-mode flag.
 */
package lorvario.task.community.pkg.record.list.view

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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.autonavi.floor.android.kotlin.extension.editSp
import com.autonavi.floor.android.kotlin.extension.sp
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity
import com.autonavi.gxdtaojin.router.RouterUtils
import com.google.android.material.tabs.TabLayout
import com.prinefen.thread.dispatcher.ThreadDispatcher
import kotlinx.android.synthetic.main.activity_community_pack_record.*
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.dip
import lorvario.task.community.pkg.overview.view.PackOverviewActivity
import lorvario.task.community.pkg.record.detail.community.view.CommunityPackRecordDetailActivity
import lorvario.task.community.pkg.record.list.view.bundle.Bundle
import lorvario.task.community.pkg.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.community.pkg.record.list.view.viewpager.RecordFragmentPagerAdapter
import lorvario.task.community.pkg.record.list.viewmodel.CommunityPackRecordViewModel
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager
import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitManager
import lorvario.task.community.pkg.submit.util.NetUtils
import lorvario.task.overview.view.TaskOverviewFragment

/**
 * The lint suppression covers tab labels and other texts built by string templates, such as
 * "待审核(${it})".
 */
@SuppressLint("SetTextI18n")
class CommunityPackRecordActivity : AppCompatActivity() {

    companion object {

        /**
         * The intent extra key for the user id; both start and the item click handler read it.
         */
        private const val userIdKey = "用户ID"

        // 每个标签依次为未选中、选中图标
        val icons = listOf(
                R.drawable.ic_segment_icon_submit,
                R.drawable.ic_segment_icon_submit_selected,
                R.drawable.ic_segment_icon_audit,
                R.drawable.ic_segment_icon_audit_selected,
                R.drawable.ic_segment_icon_valid,
                R.drawable.ic_segment_icon_valid_selected
        )

        /**
         * Opens the screen for a user; without the uid extra, the view model is never initialised
         * and the "全部" action does nothing.
         */
        fun start(activity: Activity, uid: String) {
            val intent = Intent(activity, CommunityPackRecordActivity::class.java)
            intent.putExtra(userIdKey, uid)
            activity.startActivity(intent)
        }
    }

    /**
     * Names of the preferences file and key for a flag. The flag becomes true once help is opened
     * by tapping the guide popup while it is showing, and after that the popup is no longer shown.
     */
    private var SP_NAME_SAVE_TIPS_STATUS = "help_guide_tips_status"
    private var SP_KEY_SAVE_CLICK_HELP_GUIDE = "click_roadgroup_note_guide"

    /**
     * Three menu item handles, filled in by onCreateOptionsMenu. Until then they are null, so
     * every use goes through a null-safe call.
     */
    private var deleteMenuItem: MenuItem? = null
    private var infoMenu: MenuItem? = null
    private var jumpAllMenuItem: MenuItem? = null

    private var uid: String? = null
    /**
     * Lets onResume skip the first resume, because initViewModel has already queried the counts
     * and the new adapter loads its own pages.
     */
    private var isFirstResume = true

    private var viewPagerAdapter: RecordFragmentPagerAdapter? = null
    private lateinit var mViewModel: CommunityPackRecordViewModel

    /**
     * The last wait-submit count seen. Null or any non-zero value keeps the delete item visible on
     * page 0, and 0 hides it.
     */
    private var waitSubmitCount: Int? = 0
    private var guidePopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_pack_record)
        StatusBarUtils.setLightStatusBar(this)

        // Must run before initViews: setupViewPager and the loading view use the lateinit
        // mViewModel, which would throw if it were not yet assigned.
        initViewModel()
        initViews(savedInstanceState)
    }

    /**
     * The delete and info items start hidden and the jump-all item visible. The page-change
     * listener, updateTips and updateWaitSubmitTab switch them later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_record, menu)
        return true.also {
            deleteMenuItem = menu.findItem(R.id.delete)
            deleteMenuItem?.isVisible = false

            infoMenu = menu.findItem(R.id.info)
            infoMenu?.isVisible = false

            jumpAllMenuItem = menu.findItem(R.id.jumpAll)
            jumpAllMenuItem?.isVisible = true
        }
    }

    override fun onDestroy() {
        // Dismisses a popup that is still showing, so its window does not outlive the activity.
        guidePopup?.takeIf { it.isShowing }?.let { dismissGuidePopup() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On every resume after the first, for example after returning from a detail page, lists
        // and counts are refreshed.
        if (!isFirstResume) {
            reloadData()
        }
        isFirstResume = false
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the adapter write its fragment state into outState. setupViewPager passes the saved
        // bundle back to the adapter on recreation.
        viewPagerAdapter?.also { it.onActivitySaveInstance(supportFragmentManager, outState) }
    }

    /**
     * The work is handed to ThreadDispatcher.mainThread: it reloads every page, re-queries the
     * counts and leaves delete mode if it was active, so selections are not kept across a reload.
     */
    fun reloadData() {
        ThreadDispatcher.mainThread(Runnable {
            viewPagerAdapter?.reloadAll()
            mViewModel.queryTaskCount()
            if (isDeleteMode()) {
                exitDeleteMode()
            }
        })
    }

    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(CommunityPackRecordViewModel::class.java)

        // Any change to the deleted data clears delete mode and reloads the wait-submit page; see
        // onDeleteDataChanged.
        mViewModel.deleteData.observe(this, Observer { onDeleteDataChanged() })

        uid = intent.getStringExtra(userIdKey)
        uid?.also { mViewModel.init(it) }

        // Counts are queried before the observers are attached. Tab labels are set only once a
        // count value is delivered.
        mViewModel.queryTaskCount()
        mViewModel.waitSubmitCount.observe(this, Observer { updateWaitSubmitTab(it) })
        mViewModel.waitAuditCount.observe(this, Observer { updateAuditTab(it) })
        mViewModel.auditResultCount.observe(this, Observer { updateAuditResultTab(it) })
    }

    private fun initViews(savedInstanceState: android.os.Bundle?) {
        initToolbar()
        setupViewPager(savedInstanceState)
        setupTabs()
        createGuidePopup()
        // Ties a loading view to showLoading for as long as this activity's lifecycle lasts.
        LoadingView(this).observe(this, mViewModel.showLoading)
    }

    /**
     * Click rules for the wait-submit list. Items without an order id are ignored. In delete mode,
     * a tap toggles the selection unless the package is queued or submitting. Outside delete mode,
     * a queued or submitting package asks whether to cancel. A package without error info opens
     * its overview. A package with an error does nothing.
     */
    private fun setupItemListeners(wrapper: FragmentParamWrapper) {
        wrapper.waitSubmit.onClickListener = GGCRecyclerView.OnItemClickListener<WaitSubmitItemView, Bundle> { view, bundle ->
            if (TextUtils.isEmpty(bundle.orderID)) return@OnItemClickListener
            val isSubmittingOrInQueue = submitManager().isPackageInQueueOrSubmitting(bundle.orderID)
            if (isDeleteMode()) {
                // 删除的时候，排队中和正在提交的数据不可以选中
                if (!isSubmittingOrInQueue) {
                    bundle.toggleChosenStatus()
                }
            } else if (isSubmittingOrInQueue) {
                // 正在排队中或正在提交的数据，需要展示取消提交的对话框
                confirmCancelSubmit(bundle.orderID!!)
            } else if (TextUtils.isEmpty(bundle.errorInfo)) {
                // 没有错误的作业包，点击的时候跳转到作业包详情页面。
                PackOverviewActivity.start(this@CommunityPackRecordActivity,
                        intent.getStringExtra(userIdKey),
                        bundle.orderID!!, bundle.name!!)
            }
        }

        // Passes one listener to every item: tapping submit queues the package, and a long press
        // asks to delete just that order.
        wrapper.waitSubmit.dataForEachItem = mapOf("提交按钮的点击事件" to object : WaitSubmitItemView.OnSubmitClickListener {
            override fun onSubmitClick(view: WaitSubmitItemView, bundle: Bundle?) {
                submitPackage(view, bundle)
            }

            override fun onLongClickListener(view: WaitSubmitItemView, bundle: Bundle?) {
                confirmDeleteOne(bundle?.orderID)
            }

        })

        // Audit-result items open their detail page, and items without an order id are skipped.
        wrapper.auditResult.onClickListener = GGCRecyclerView.OnItemClickListener<AuditResultItemView, Bundle> { _, bundle ->
            if (TextUtils.isEmpty(bundle.orderID)) return@OnItemClickListener
            CommunityPackRecordDetailActivity.start(this@CommunityPackRecordActivity, bundle.orderID!!, bundle.name!!)
        }
    }

    private fun setupViewPager(savedInstanceState: android.os.Bundle?) {
        val wrapper = mViewModel.createFragmentParams()
        setupItemListeners(wrapper)
        viewPagerAdapter = RecordFragmentPagerAdapter(supportFragmentManager, savedInstanceState, wrapper)
        mViewPager.adapter = this@CommunityPackRecordActivity.viewPagerAdapter
        // With pages 0 to 2 in use, a limit of 3 keeps all of them loaded while paging.
        mViewPager.offscreenPageLimit = 3
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Menus and tips are updated only once a swipe or programmatic move settles. Page
                // 0 shows delete and hides info, and other pages do the reverse.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val position = mViewPager.currentItem
                    updateTips(position)
                    if (position == 0) {
                        showWaitSubmitMenu()
                    } else {
                        showInfoMenu()
                    }

                    // The guide popup shows only while info is visible, so only on pages 1 and 2,
                    // and only until the preference flag is set.
                    if (!this@CommunityPackRecordActivity.sp(SP_NAME_SAVE_TIPS_STATUS).getBoolean(SP_KEY_SAVE_CLICK_HELP_GUIDE, false) && infoMenu?.isVisible == true) {
                        showGuidePopup()
                    } else {
                        dismissGuidePopup()
                    }
                }
            }
        })

        // The bottom delete button confirms a bulk delete only when the view model reports at
        // least one chosen item; otherwise it shows a toast.
        viewPagerAdapter?.waitSubmitFragment?.setOnDeleteButtonClickListener {
            if (!mViewModel.hasItemChosen()) {
                KxToast.showShort("没有可删除数据")
                return@setOnDeleteButtonClickListener
            }
            confirmDeleteAll()
        }
    }

    private fun setupTabs() {
        // Tabs 0 to 2 get custom views. Tab 0 is highlighted by hand, because the selection
        // listener is added afterwards and does not fire for the initial tab.
        mTabLayout.setupWithViewPager(mViewPager)
        (0..2).forEach { position ->
            val tab = mTabLayout.getTabAt(position) ?: return@forEach
            tab.customView = viewPagerAdapter?.getTabView(position, this@CommunityPackRecordActivity)
            if (position == 0) {
                val imageView = tab.customView?.findViewById<View>(R.id.item_tab_icon) as ImageView
                val textView = tab.customView?.findViewById<View>(R.id.item_tab_title) as TextView
                imageView.setImageResource(icons.get(1))
                textView.setTextColor(Color.parseColor("#F19E46"))
            }
        }

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val imageView = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val textView = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                textView.isSelected = false
                // Icons are stored in pairs per tab: position*2 is unselected and position*2+1
                // selected. For example, tab 1 uses index 2 when idle and index 3 when selected.
                imageView.setImageResource(icons[tab.position * 2])
                textView.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val imageView = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val textView = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                imageView.setImageResource(icons[tab.position * 2 + 1])
                textView.isSelected = true
                textView.setTextColor(Color.parseColor("#F19E46"))
                // Selecting a tab moves the pager and updates the tips. The menu items change only
                // after the pager's scroll settles.
                mViewPager.currentItem = tab.position
                updateTips(tab.position)
            }
        })
    }

    private fun initToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.title = ""
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // Items are dispatched by title. The delete item is relabelled "取消" in delete mode, so the
        // same item both enters and leaves delete mode.
        mToolbar.setOnMenuItemClickListener {
            when (it.title) {
                "删除" -> {
                    enterDeleteMode()
                    return@setOnMenuItemClickListener true
                }
                "帮助" -> {
                    showHelp()
                    return@setOnMenuItemClickListener true
                }
                "取消" -> {
                    exitDeleteMode()
                    return@setOnMenuItemClickListener true
                }
                "全部" -> {
                    openAllTasks()
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }
    }

    private fun showHelp() {
        // The preference flag is written only when the popup was showing, because the chain stops
        // at takeIf when it was not.
        guidePopup?.takeIf { it.isShowing }?.let { dismissGuidePopup() }?.also { editSp(SP_NAME_SAVE_TIPS_STATUS) { putBoolean(SP_KEY_SAVE_CLICK_HELP_GUIDE, true) } }
        RouterUtils.startActivity("/app/WebViewActivity", HashMap<String, String>().apply {
            // A random number is appended to the query, so every launch builds a different URL.
            put("key_url", "https://guide.example/static/index.html?type=inneryard&n=${Math.random()}")
            put("key_title", "院内包任务")
        })
    }

    private fun openAllTasks() {
        // Does nothing without a uid; otherwise opens the overview fragment with the uid under the
        // key "uid".
        if (TextUtils.isEmpty(uid)) return
        val bundle = android.os.Bundle()
        bundle.putString("uid", uid)
        FragmentContainerActivity.launch(this, TaskOverviewFragment::class.java, bundle)
    }

    private fun updateAuditResultTab(it: Int?) {
        mTabLayout.getTabAt(2)?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text = "审核结果(${it})"
    }

    /**
     * Page 0 shows the data-loss tip and the jump-all item, page 1 shows the audit-delay tip, and
     * any other page hides both.
     */
    private fun updateTips(position: Int) {
        when (position) {
            0 -> {
                mRecordTips.text = "任务提交前请不要使用手机清理软件，避免数据丢失"
                mRecordTips.visibility = View.VISIBLE
                jumpAllMenuItem?.isVisible = true
            }
            1 -> {
                mRecordTips.text = "审核需7-10天，审核繁忙时会有延迟，请耐心等待"
                mRecordTips.visibility = View.VISIBLE
                jumpAllMenuItem?.isVisible = false
            }
            else -> {
                mRecordTips.text = ""
                jumpAllMenuItem?.isVisible = false
                mRecordTips.visibility = View.GONE
            }
        }
    }

    private fun updateAuditTab(it: Int?) {
        mTabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text = "待审核(${it})"
    }

    /**
     * Stores the count and changes the delete item only while page 0 is current. For example, 0
     * hides it, while 3 or null shows it.
     */
    private fun updateWaitSubmitTab(it: Int?) {
        mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.item_tab_title)?.text = "待提交(${it})"
        waitSubmitCount = it
        if (mViewPager.currentItem == 0) {
            deleteMenuItem?.isVisible = waitSubmitCount == null || waitSubmitCount != 0
        }
    }

    /**
     * Leaves delete mode first. A null order id takes the bulk path used by confirmDeleteAll, and
     * a given id deletes only that order.
     */
    private fun deleteTasks(orderId: String?) {
        deleteMenuItem?.title = "删除"
        viewPagerAdapter?.waitSubmitFragment?.hideDeleteBottomView()

        if (orderId == null) {
            mViewModel.deleteTask()
        } else {
            mViewModel.deleteCurrentTask(orderId)
        }
    }

    /**
     * Runs whenever deleteData changes: it resets the view model's delete state and reloads the
     * wait-submit list.
     */
    private fun onDeleteDataChanged() {
        mViewModel.notifyCancelDeleteEvent()
        viewPagerAdapter?.waitSubmitFragment?.reload()
    }

    private fun enterDeleteMode() {
        deleteMenuItem?.title = "取消"
        mViewModel.notifyDeleteEvent()
        viewPagerAdapter?.waitSubmitFragment?.showDeleteBottomView()
    }

    private fun exitDeleteMode() {
        deleteMenuItem?.title = "删除"
        mViewModel.notifyCancelDeleteEvent()
        viewPagerAdapter?.waitSubmitFragment?.hideDeleteBottomView()
    }

    private fun showWaitSubmitMenu() {
        deleteMenuItem?.isVisible = waitSubmitCount == null || waitSubmitCount != 0
        infoMenu?.isVisible = false
    }

    private fun showInfoMenu() {
        deleteMenuItem?.isVisible = false
        infoMenu?.isVisible = true
    }

    /**
     * Delete mode is read from the delete item's title. Before the menu exists the title is null,
     * so this returns false.
     */
    private fun isDeleteMode(): Boolean {
        return "取消" == deleteMenuItem?.title
    }

    /**
     * Without a network connection only a toast appears. Otherwise the order is queued with the
     * flags true and false, and the item view is redrawn from its bundle.
     */
    private fun submitPackage(view: WaitSubmitItemView, bundle: Bundle?) {
        if (!NetUtils.isNetConnected()) {
            Toast.makeText(this, "当前网络已断开，请连接网络后再试~", Toast.LENGTH_SHORT).show()
        } else {
            submitManager().pushPackageToSubmitQueue(bundle?.orderID, true, false)
            view.updateUIWithBundle(bundle)
        }
    }

    /**
     * Confirming tells the submit manager to cancel that order's queued or running submission.
     */
    private fun confirmCancelSubmit(orderId: String) {
        (DialogFragment.Builder(this))
                .setMessage("是否取消提交？")
                .setNegative("返回", null)
                .setPositive("取消提交", { _, _ ->
                    submitManager().cancelSubmitPackage(orderId)
                }).build().show(supportFragmentManager, "取消提交的对话框")
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must confirm or cancel
     * explicitly.
     */
    private fun confirmDeleteAll() {
        (DialogFragment.Builder(this)).setMessage("确认删除这些院内包任务吗？删除后不可恢复。")
                .setNegative("取消", null)
                .setCancelable(false)
                .setPositive("确认删除") { _, _ ->
                    deleteTasks(null)
                }.build().show(supportFragmentManager, "确定是否删除的对话框")
    }

    /**
     * Same dialog flow as confirmDeleteAll, but it deletes only the given order id, which can be
     * null.
     */
    private fun confirmDeleteOne(orderId: String?) {
        (DialogFragment.Builder(this)).setMessage("确认删除当前院内包任务吗？删除后不可恢复。")
                .setNegative("取消", null)
                .setCancelable(false)
                .setPositive("确认删除") { _, _ ->
                    deleteTasks(orderId)
                }.build().show(supportFragmentManager, "确定是否删除的对话框")
    }

    /**
     * Built once in initViews and shown or dismissed later. Tapping its text opens help, which
     * also sets the preference flag. The popup is created non-focusable.
     */
    private fun createGuidePopup() {
        val mLayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = mLayoutInflater.inflate(R.layout.pop_guide_layout, null, true)
        (contentView.findViewById<View>(R.id.tv_help_guide) as TextView).apply {
            text = "点击可查看任务教程"
            setOnClickListener { showHelp() }
        }
        guidePopup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    }

    private fun showGuidePopup() {
        // Anchored at the top right of the root layout, 65 dip down.
        guidePopup?.showAtLocation(mConstraintLayout, Gravity.TOP or Gravity.RIGHT, 0, dip(65))
    }

    private fun dismissGuidePopup() {
        guidePopup?.dismiss()
    }

    /**
     * Returns CommunityPackSubmitManager.getInstance() on each call instead of caching it in a
     * field.
     */
    private fun submitManager(): ICommunityPackSubmitManager {
        return CommunityPackSubmitManager.getInstance()
    }
}
