/*
 * Shows a user's task records in three tabs (待提交, 待审核, 审核结果), using a ViewPager whose pages come
 * from RecordFragmentPagerAdapter and a TabLayout with custom tab views. onCreate builds the view
 * model before the views, because the pager setup and the loading view both read mViewModel.
 * LiveData from the view model updates the tab counts and the delete menu, and a change in the
 * database count reloads the lists, as does every resume after the first. A tap on a 待提交 item goes
 * from submitItem into ItemClickRunnable on ThreadDispatcher.serialQueue, which picks one action
 * and posts the UI work back through ThreadDispatcher.mainThread. Delete mode is not a field: it
 * holds only while deleteMenu's title is "取消" and the fragment's bottom delete button is visible.
 */
package lorvario.task.community.single.record.list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinefen.thread.dispatcher.ThreadDispatcher
import kotlinx.android.synthetic.main.activity_yard_poi_record.*
import lorvario.task.community.R
import lorvario.task.community.pkg.record.detail.single.view.SinglePoiRecordDetailActivity
import lorvario.task.community.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.community.single.record.list.view.fragment.YardPoiWaitSubmitFragment
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.community.single.record.list.view.viewpager.RecordFragmentPagerAdapter
import lorvario.task.community.single.record.list.view.views.YardPoiBottomDeleteView
import lorvario.task.community.single.record.list.viewmodel.YardPoiRecordViewModel
import lorvario.task.community.single.submit.SubmitManager
import lorvario.task.community.single.work.view.CommunitySingleWorkActivity

@SuppressLint("SetTextI18n")
class CommunitySingleRecordActivity : AppCompatActivity() {

    companion object {

        /**
         * The uid goes into the extras under EXTRA_UID, and initViewModel reads it back with the
         * same key.
         */
        fun start(activity: Activity, uid: String) {
            val intent = Intent(activity,CommunitySingleRecordActivity::class.java)
            intent.putExtra(EXTRA_UID,uid)
            activity.startActivity(intent)
        }

        private const val EXTRA_UID = "用户ID"

        /**
         * Holds two icons per tab in tab order. Index position*2 is the unselected icon and
         * position*2+1 the selected one, so tab 1 selected uses icons[3].
         */
        val icons = listOf(
            R.drawable.ic_segment_icon_submit, R.drawable.ic_segment_icon_submit_selected,
            R.drawable.ic_segment_icon_audit, R.drawable.ic_segment_icon_audit_selected,
            R.drawable.ic_segment_icon_valid, R.drawable.ic_segment_icon_valid_selected
        )
    }

    /**
     * Stays null until initViewPager runs, so waitSubmitFragment also returns null until then.
     */
    private var viewPagerAdapter: RecordFragmentPagerAdapter? = null
    /**
     * Read only by submitItem's 1000 ms throttle.
     */
    private var lastClickTime: Long = 0
    /**
     * The last database count seen by onYardPoiCountFromDb. It starts at 0, so a first count of 0
     * does not trigger a reload.
     */
    private var lastCount: Int = 0

    /**
     * These menu items are null until onCreateOptionsMenu runs, and every use goes through ?., so
     * visibility changes made before that do nothing.
     */
    private var infoMenu: MenuItem? = null
    internal var deleteMenu: MenuItem? = null
    private var jumpAllMenu: MenuItem? = null

    /**
     * 用户id
     */
    internal var mUid: String? = null
    /**
     * Makes the first onResume, which comes right after onCreate, skip reloadData; every later
     * resume reloads.
     */
    private var firstResume = true

    /**
     * 待提交的数量，与删除状态有关联
     */
    internal var waitSubmitCount: Int? = 0

    /**
     * Assigned in initViewModel, which must run before initViews because the pager and the loading
     * view read it.
     */
    internal lateinit var mViewModel: YardPoiRecordViewModel

    /**
     * Attaches the item handlers to the fragment parameters before the adapter is built from them.
     * 待提交 taps go to submitItem, long presses and submit buttons go to the onItem* handlers, and
     * 审核结果 taps open the detail screen.
     */
    private fun setupFragmentListeners(params: FragmentParamWrapper) {
        // 待提交页面
        params.waitSubmit.onClickListener = GGCRecyclerView.OnItemClickListener { _, data ->
            submitItem((data as YardPoiRecordItemBundle))
        }
        val submitClickListener = object : YardPoiWaitSubmitItemView.OnSubmitClickListener {

            override fun onLongClickListener(view: YardPoiWaitSubmitItemView,
                                             bundle: YardPoiRecordItemBundle?) {
                // When the bundle is null, null orderID and errorInfo are passed on.
                onItemLongClick(this@CommunitySingleRecordActivity,
                    bundle?.orderID, bundle?.errorInfo)
            }

            override fun onSubmitClick(view: YardPoiWaitSubmitItemView,
                                       bundle: YardPoiRecordItemBundle?) {
                onItemSubmitClick(this@CommunitySingleRecordActivity, view, bundle)
            }
        }
        // Passes the listener and the activity to each item under these literal keys, so any
        // reader must use exactly the same text.
        params.waitSubmit.dataForEachItem = mapOf("提交按钮的点击事件" to submitClickListener,
            "ACTIVITY" to this)

        // 审核结果
        params.auditResult.onClickListener = GGCRecyclerView.OnItemClickListener { _, data ->
            openDetail(data as YardPoiRecordItemBundle)
        }
    }

    private fun openDetail(bundle: YardPoiRecordItemBundle) {
        val id = bundle.orderID
        val poiName = bundle.name
        // A record with no id or no name opens nothing, and the user gets no feedback.
        if (id == null || poiName == null) return

        // 可以查看详情
        SinglePoiRecordDetailActivity.start(this, id, poiName, "院内单点任务")
    }

    /**
     * Must run after the pager has its adapter, because setupWithViewPager builds the tabs from it
     * and getTabView fills in their custom views.
     */
    private fun setupTabs() {
        mTabLayout.setupWithViewPager(mViewPager)
        // Covers the three pages. A tab index that does not exist is skipped.
        for (i in 0..2) {
            val tabAt = mTabLayout.getTabAt(i)
            if (tabAt == null) continue
            tabAt.customView = viewPagerAdapter?.getTabView(i, this)
            // Tab 0 is styled as selected by hand, because the listener added below reacts only to
            // later selection changes.
            if (i == 0) {
                // The casts need the custom view to contain both ids; a null view or a missing id
                // makes the cast throw.
                val title = tabAt.customView?.findViewById<View>(R.id.item_tab_icon) as ImageView
                val name = tabAt.customView?.findViewById<View>(R.id.item_tab_title) as TextView
                title.setImageResource(icons[1])
                name.setTextColor(Color.parseColor("#F19E46"))
            }
        }
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val icon = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val name = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                icon.setImageResource(icons[tab.position * 2 + 1])
                name.isSelected = true
                name.setTextColor(Color.parseColor("#F19E46"))
                // Keeps the pager in step when the user taps a tab instead of swiping.
                mViewPager.currentItem = tab.position

                // 更新顶部提示的内容
                updateTipsForPosition(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val icon = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val name = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                name.isSelected = false
                icon.setImageResource(icons[tab.position * 2])
                name.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * The listeners are set on the parameters first, and the same savedInstanceState is passed to
     * the adapter so it can restore the fragments that onSaveInstanceState saved.
     */
    private fun initViewPager(savedInstanceState: Bundle?) {
        val fragmentWrapper = mViewModel.createFragmentParams(this)
        setupFragmentListeners(fragmentWrapper)
        viewPagerAdapter = RecordFragmentPagerAdapter(supportFragmentManager, savedInstanceState,
            fragmentWrapper)
        mViewPager.adapter = viewPagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        mViewPager.offscreenPageLimit = 3

        // ViewPager 的滑动事件
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Tips and menus are updated only once a scroll settles, not on every frame of a
            // swipe. Page 0 gets the delete menu and the other pages get the help menu.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val currentItem = mViewPager.currentItem
                    updateTipsForPosition(currentItem)
                    if (currentItem == 0) {
                        showWaitSubmitMenu()
                    } else {
                        showInfoMenu()
                    }
                }
            }
        })

        // The bottom-bar listeners are attached only if the adapter already holds the wait-submit
        // fragment at this point.
        val waitSubmitFragment = this.waitSubmitFragment
        if (waitSubmitFragment != null) {
            // 删除按钮的点击事件
            waitSubmitFragment.setOnDeleteButtonClickListener { onDeleteButtonClicked(this) }
            // 全选按钮
            waitSubmitFragment.setOnSelectAllButtonClickListener { onSelectAllButtonClicked(this, it) }
            // 批量提交按钮
            waitSubmitFragment.setOnSubmitBatchButtonClickListener { onSubmitBatchButtonClicked(this) }
            // 提交按钮
            waitSubmitFragment.setOnSubmitToServerButtonClickListener { onSubmitToServerButtonClicked(this) }
        }
    }

    /**
     * Reads through the adapter on every access instead of caching the fragment.
     */
    internal val waitSubmitFragment: YardPoiWaitSubmitFragment?
        get() = viewPagerAdapter?.yardPoiWaitSubmitFragment

    /**
     * Both conditions must hold. A null menu or fragment, or a hidden bottom view bundle, counts
     * as not in delete mode.
     */
    internal fun isDeleteModeActive(): Boolean {
        return "取消" == deleteMenu?.title
                && (waitSubmitFragment?.currentBottomViewBundle?.isDeleteButtonVisible ?: false)
    }

    private fun reloadWaitSubmit() {
        waitSubmitFragment?.reload()
    }

    private fun showWaitSubmitMenu() {
        // A null count is not equal to 0, so the delete menu stays visible until a real 0 arrives.
        deleteMenu?.isVisible = waitSubmitCount != 0
        infoMenu?.isVisible = false
    }

    private fun showInfoMenu() {
        deleteMenu?.isVisible = false
        infoMenu?.isVisible = true
    }

    /**
     * Reloads when the count differs from the last one or is null, and stores null as 0. With
     * lastCount 0, a count of 3 reloads and stores 3, a repeat 3 does nothing, and null reloads
     * every time.
     */
    private fun onYardPoiCountFromDb(count: Int?) {
        // 数据库有变化的时候刷新列表
        if (lastCount != count || count == null) {
            reloadData()
            lastCount = count ?: 0
        }
    }

    private fun initToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.title = ""
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // Menu actions are chosen by title text, not by id, so these literals must match the menu
        // titles exactly. That includes "取消", which deleteMenu carries while delete mode is on
        // (see isDeleteModeActive).
        mToolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {

            override fun onMenuItemClick(item: MenuItem): Boolean {
                return when(item.title) {
                    "删除" -> {
                        onMenuDeleteClick(this@CommunitySingleRecordActivity)
                        true
                    }
                    "帮助" -> {
                        onMenuInfoClick(this@CommunitySingleRecordActivity)
                        true
                    }
                    "取消" -> {
                        onMenuCancelClick(this@CommunitySingleRecordActivity)
                        true
                    }
                    "全部" -> {
                        onMenuAllClick(this@CommunitySingleRecordActivity)
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * If the intent has no uid, mViewModel.init is skipped, but the observers are still
     * registered.
     */
    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(YardPoiRecordViewModel::class.java)
        mUid = intent.getStringExtra(EXTRA_UID)
        mUid?.let { mViewModel.init(it) }
        mViewModel.deleteInvalidData.observe(this, Observer {
            reloadWaitSubmit()
        })
        // If the view model exposes no count LiveData, database changes never trigger
        // onYardPoiCountFromDb.
        mViewModel.mYardPoiCountFromDb?.observe(this, Observer {
            onYardPoiCountFromDb(it)
        })
        // 请求任务数量
        mViewModel.queryTaskCount()
        // 监听任务数量的变化
        mViewModel.waitSubmitCount.observe(this, Observer {
            updateWaitSubmitTab(it)
        })
        mViewModel.waitAuditCount.observe(this, Observer {
            updateWaitAuditTab(it)
        })
        mViewModel.auditResultCount.observe(this, Observer {
            updateAuditResultTab(it)
        })
    }

    /**
     * The toolbar is set up first, then the pager, then the tabs, because setupTabs needs the
     * pager's adapter.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        initToolbar()
        initViewPager(savedInstanceState)
        setupTabs()
        val loadingView = LoadingView(this)
        loadingView.observe(this, mViewModel.showLoading)
    }

    /**
     * The negative button has a null listener, so it only closes the dialog. The positive button
     * asks SubmitManager to cancel that order.
     */
    internal fun showCancelSubmitDialog(orderId: String) {
        DialogFragment.Builder(this)
            .setMessage("是否取消提交？")
            .setNegative("返回", null)
            .setPositive("取消提交",DialogInterface.OnClickListener { _, _ ->
                SubmitManager.cancel(orderId)
            })
            .build()
            .show(supportFragmentManager,"取消提交的对话框")
    }

    private fun updateAuditResultTab(count: Int?) {
        val tabAt = mTabLayout.getTabAt(2)
        val itemTabTitle = tabAt?.customView?.findViewById<TextView>(R.id.item_tab_title)
        // A null count is shown as the text "null" inside the brackets.
        itemTabTitle?.text = "审核结果($count)"
    }

    /**
     * Only page 0 shows the "全部" menu. Page 1 shows the review-time tip, and every other position
     * hides the tip row entirely.
     */
    private fun updateTipsForPosition(position: Int) {
        when (position) {
            0 -> {
                mRecordTips.text = "任务提交前请不要使用手机清理软件，避免数据丢失"
                mRecordTips.visibility = View.VISIBLE
                jumpAllMenu?.isVisible = true
            }
            1 -> {
                mRecordTips.text = "审核需7-10天，审核繁忙时会有延迟，请耐心等待"
                mRecordTips.visibility = View.VISIBLE
                jumpAllMenu?.isVisible = false
            }
            else -> {
                mRecordTips.text = ""
                mRecordTips.visibility = View.GONE
                jumpAllMenu?.isVisible = false
            }
        }
    }

    /**
     * The button reads as all selected when no item is finished, free of errors and unchosen. An
     * empty list therefore counts as all selected. With two submittable items, one chosen and one
     * not, isAll is false.
     */
    internal fun updateSelectAll() {
        val allWaitSubmitItemBundles = mViewModel.allWaitSubmitItemBundles
        val isAll = allWaitSubmitItemBundles.none {
            it.isFinished && TextUtils.isEmpty(it.errorInfo) && !it.isChosen
        }
        waitSubmitFragment?.updateSelectAllButton(isAll)
    }

    private fun updateWaitAuditTab(count: Int?) {
        val tabAt = mTabLayout.getTabAt(1)
        val itemTabTitle = tabAt?.customView?.findViewById<TextView>(R.id.item_tab_title)
        itemTabTitle?.text = "待审核($count)"
    }

    private fun updateWaitSubmitTab(count: Int?) {
        val tabAt = mTabLayout.getTabAt(0)
        val itemTabTitle = tabAt?.customView?.findViewById<TextView>(R.id.item_tab_title)
        itemTabTitle?.text = "待提交($count)"
        // The count is stored for showWaitSubmitMenu, but the menu changes right away only while
        // page 0 is showing.
        waitSubmitCount = count
        if (mViewPager.currentItem == 0) {
            deleteMenu?.isVisible = waitSubmitCount != 0
        }
        // The elvis binds before the comparison, so the flag is (count ?: 0) > 0. A null count
        // gives false and a count of 5 gives true.
        waitSubmitFragment?.showDeleteBottomView(YardPoiBottomDeleteView.Bundle.createSubmitBundle(count ?: 0 > 0))
    }

    /**
     * Taps on normal-status items are throttled. A second tap within 1000 ms of the previous tap
     * is dropped. Other items are never dropped, but their taps still update lastClickTime.
     */
    private fun submitItem(bundle: YardPoiRecordItemBundle) {
        // 检查是否可用
        val currentTimeMillis = System.currentTimeMillis()
        if (bundle.isStatusNormal && currentTimeMillis - lastClickTime < 1000) return
        lastClickTime = currentTimeMillis
        // Rejects a null or empty order id, which lets ItemClickRunnable use orderID!! safely.
        if (TextUtils.isEmpty(bundle.orderID)) return
        ThreadDispatcher.serialQueue(ItemClickRunnable(this, bundle))
    }

    /**
     * Posted to the main thread so it can also be called from LiveData callbacks or from onResume.
     * It reloads every page, re-queries the counts and leaves delete mode if it was active.
     */
    private fun reloadData() {
        ThreadDispatcher.mainThread(object : Runnable {

            override fun run() {
                viewPagerAdapter?.reloadAll()
                mViewModel.queryTaskCount()
                if (this@CommunitySingleRecordActivity.isDeleteModeActive()) {
                    onMenuCancelClick(this@CommunitySingleRecordActivity)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yard_poi_record)
        StatusBarUtils.setLightStatusBar(this)
        initViewModel()
        initViews(savedInstanceState)
    }

    /**
     * Everything starts hidden except "全部". The pager, the tabs and the counts then decide what is
     * visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_record, menu)
        deleteMenu = menu.findItem(R.id.delete)
        deleteMenu?.isVisible = false
        infoMenu = menu.findItem(R.id.info)
        infoMenu?.isVisible = false
        jumpAllMenu = menu.findItem(R.id.jumpAll)
        jumpAllMenu?.isVisible = true
        return true
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            reloadData()
        }
        firstResume = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter writes its fragment state into the same bundle that initViewPager later
        // hands back to it.
        viewPagerAdapter?.onActivitySaveInstance(supportFragmentManager, outState)
    }

    /**
     * Decides what a tap on a 待提交 item does, then posts the UI work to the main thread. It reads
     * activity state and SubmitManager while it runs.
     */
    private class ItemClickRunnable(private val activity: CommunitySingleRecordActivity,
                                    private val bundle: YardPoiRecordItemBundle) : Runnable {

        /**
         * This runnable and the two below do the same thing: toggle the item's chosen flag and
         * recompute the select-all button. They differ only in which branch of run posts them.
         */
        class ToggleChosenAfterDeleteModeRunnable(private val itemClick: ItemClickRunnable)
            : Runnable {

            override fun run() {
                itemClick.bundle.toggleChosenStatus()
                itemClick.activity.updateSelectAll()
            }
        }

        class OpenWorkRunnable(private val itemClick: ItemClickRunnable) : Runnable {

            override fun run() {
                // orderID is non-null here because submitItem rejected empty ids.
                CommunitySingleWorkActivity.start(itemClick.activity, itemClick.bundle.orderID!!)
            }
        }

        class ToggleChosenOnDeleteButtonRunnable(private val itemClick: ItemClickRunnable)
            : Runnable {

            override fun run() {
                itemClick.bundle.toggleChosenStatus()
                itemClick.activity.updateSelectAll()
            }
        }


        class ToggleChosenOnFinishedRunnable(private val itemClick: ItemClickRunnable) : Runnable {

            override fun run() {
                itemClick.bundle.toggleChosenStatus()
                itemClick.activity.updateSelectAll()
            }
        }

        /**
         * The checks are ordered and the first match wins. Delete mode on an item that is not
         * uploading toggles it, even when the item has errorInfo. An uploading item offers
         * cancellation. An item with errors does nothing. A normal item opens its work screen. A
         * visible delete button toggles the item. A finished item toggles. Anything else is
         * ignored.
         */
        override fun run() {
            val submittingOrWaiting = SubmitManager.isSubmittingOrWaiting(bundle.orderID!!)
            // 删除模式启动，并且不是正在上传的item
            if (activity.isDeleteModeActive() && !submittingOrWaiting) {
                ThreadDispatcher.mainThread(ToggleChosenAfterDeleteModeRunnable(this))
                return
            }

            // 正在提交
            if (submittingOrWaiting) {
                val orderID = bundle.orderID
                if (orderID != null) {
                    // The order id is copied into a local first, so the posted dialog uses the id
                    // read here.
                    ThreadDispatcher.mainThread(Runnable { activity.showCancelSubmitDialog(orderID) })
                }
                return
            }

            // 有错误信息
            if (!TextUtils.isEmpty(bundle.errorInfo)) return

            // 正常状态
            if (bundle.isStatusNormal) {
                ThreadDispatcher.mainThread(OpenWorkRunnable(this))
                return
            }

            // 删除按钮可见时切换选中状态
            val fragment = activity.waitSubmitFragment
            // This repeats part of the delete-mode test without the menu title, so the toggle
            // happens whenever the bottom delete button is showing.
            if (fragment != null) {
                val currentBottomViewBundle = fragment.currentBottomViewBundle
                if (currentBottomViewBundle != null && currentBottomViewBundle.isDeleteButtonVisible) {
                    ThreadDispatcher.mainThread(ToggleChosenOnDeleteButtonRunnable(this))
                    return
                }
            }

            // 已完成的数据
            if (!bundle.isFinished) return


            ThreadDispatcher.mainThread(ToggleChosenOnFinishedRunnable(this))
        }


    }


}
