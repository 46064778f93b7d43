/*
 * Shows a three-page record screen (pending submission, pending audit, audit results) whose tab
 * titles, toolbar menus and tip text follow the current page and the counts published by
 * YardPoiRecordViewModel. onCreate builds the view model before the views, because initViewPager
 * gets its fragment parameters from it and initViews observes its loading flag. A change in the
 * database count, a deletion, or any resume after the first leads to reloading the pages and
 * re-querying the counts. Clicks on pending items are debounced and then handed to SubmitRunnable
 * on a serial background queue. That runnable picks one action: ask to cancel a submission, open
 * the work screen, or toggle the item's selection, with UI work posted back to the main thread.
 */
package lorvario.task.aoi.single.record.list.view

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinefen.thread.dispatcher.ThreadDispatcher
import kotlinx.android.synthetic.main.activity_aoi_yard_poi_record.*
import lorvario.task.aoi.R
import lorvario.task.aoi.pkg.record.detail.single.view.SinglePoiRecordDetailActivity
import lorvario.task.aoi.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.record.list.view.fragment.YardPoiWaitSubmitFragment
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.aoi.single.record.list.view.viewpager.RecordFragmentPagerAdapter
import lorvario.task.aoi.single.record.list.view.views.YardPoiBottomDeleteView
import lorvario.task.aoi.single.record.list.viewmodel.YardPoiRecordViewModel
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.task.aoi.single.work.view.CommunitySingleWorkActivity

@SuppressLint("SetTextI18n")
class AoiCommunitySingleRecordActivity : AppCompatActivity() {

    companion object {
        private const val UID_EXTRA_KEY = "用户ID"
        /**
         * Puts the uid under the same key that initViewModel reads back, so the view model is only
         * initialised when a uid was passed.
         */
        fun start(activity: Activity, uid: String) {
            val intent = Intent(activity, AoiCommunitySingleRecordActivity::class.java)
            intent.putExtra(UID_EXTRA_KEY, uid)
            activity.startActivity(intent)
        }

        /**
         * Holds pairs of drawables per tab: the plain icon at position*2 and the selected one at
         * position*2+1, so tab 2 uses index 4 when unselected and 5 when selected.
         */
        val icons = listOf(
            R.drawable.ic_segment_icon_submit,
            R.drawable.ic_segment_icon_submit_selected,
            R.drawable.ic_segment_icon_audit,
            R.drawable.ic_segment_icon_audit_selected,
            R.drawable.ic_segment_icon_valid,
            R.drawable.ic_segment_icon_valid_selected
        )
    }


    private var infoMenu: MenuItem? = null
    private var pagerAdapter: RecordFragmentPagerAdapter? = null
    /**
     * Stays null if the intent carried no uid, in which case mViewModel.init is never called.
     */
    internal var mUid: String? = null
    private var jumpAllMenu: MenuItem? = null
    internal lateinit var mViewModel: YardPoiRecordViewModel
    private var firstResume = true

    /**
     * Mirrors the last value from the view model's wait-submit count; null means unknown and still
     * shows the delete menu.
     */
    internal var waitSubmitCount: Int? = 0

    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(YardPoiRecordViewModel::class.java)
        mUid = intent.getStringExtra(UID_EXTRA_KEY)
        // init runs before any observers are attached, since the count LiveData observed below is
        // read from the view model only after init.
        mUid?.let { mViewModel.init(it) }
        mViewModel.deleteInvalidData.observe(this, Observer {
            reloadFragment()
        })
        // Queued after init's assignment; observe itself must run on the main thread.
        ThreadDispatcher.serialQueue {
            ThreadDispatcher.mainThread {
                mViewModel.mYardPoiCountFromDb?.observe(this, Observer {
                    onSubmitCountChanged(it)
                })
            }
        }
        // The count queries are started before their observers are attached; LiveData still
        // delivers the latest value once each observer is registered.
        mViewModel.queryTaskCount()
        mViewModel.waitSubmitCount.observe(this, Observer {
            updateWaitSubmitTab(it)
        })
        mViewModel.waitAuditCount.observe(this, Observer {
            updateAuditTabTitle(it)
        })
        mViewModel.auditResultCount.observe(this, Observer {
            updateAuditResultTab(it)
        })
    }

    //上次从数据库读到的记录条数，变化时刷新列表
    private var lastWaitSubmitCount = 0

    /**
     * Reloads only when the stored count changes or arrives as null; e.g. last 3 and new 3 does
     * nothing, new 2 reloads and stores 2, and null reloads every time and stores 0.
     */
    private fun onSubmitCountChanged(it: Int?) {
        val last = lastWaitSubmitCount
        if (it == null || last != it) {
            reloadData()
            lastWaitSubmitCount = it ?: 0
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aoi_yard_poi_record)
        StatusBarUtils.setLightStatusBar(this)

        initViewModel()
        initViews(savedInstanceState)
    }

    private fun initViews(bundle: Bundle?) {
        initToolbar()
        initViewPager(bundle)
        setupTabs()
        LoadingView(this).observe(this, mViewModel.showLoading)
    }

    private fun initToolbar() {
        setSupportActionBar(mToolbar)
        // setSupportActionBar on the line above makes supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.title = ""
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // Menu items are matched by their title text rather than by id, so the delete item's title
        // switching to the cancel label changes which handler runs.
        mToolbar.setOnMenuItemClickListener { item ->
            when {
                "删除" == item.title -> {
                    onMenuDeleteClick()
                    true
                }
                "帮助" == item.title -> {
                    onMenuInfoClick()
                    true
                }
                "取消" == item.title -> {
                    onMenuCancelClick()
                    true
                }
                "全部" == item.title -> {
                    onMenuAllClick()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewPager(bundle: Bundle?) {
        // Item listeners are set on the params before the adapter receives them.
        val params = mViewModel.createFragmentParams(this)
        bindItemListeners(params)
        // The saved bundle lets the adapter restore its fragments from what onSaveInstanceState
        // stored.
        pagerAdapter = RecordFragmentPagerAdapter(supportFragmentManager, bundle, params)
        mViewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps the other pages alive while one is shown.
        mViewPager.offscreenPageLimit = 3
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Menus and tips are switched only once the scroll settles, so a drag that returns
                // to the same page leaves them unchanged; page 0 gets the submit menus and every
                // other page gets the audit menus.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val position = mViewPager.currentItem
                    updateRecordTips(position)
                    when (position) {
                        0 -> {
                            showSubmitMenus()
                        }

                        else -> {
                            showAuditMenus()
                        }
                    }
                }
            }
        })
        val fragment = waitSubmitFragment
        // Listeners are attached only if the adapter already holds the pending fragment at this
        // point; otherwise none are set here.
        if (fragment != null) {
            fragment.setOnDeleteButtonClickListener {
                onDeleteButtonClicked()
            }
            fragment.setOnSelectAllButtonClickListener {
                onSelectAllButtonClicked(it)
            }
            fragment.setOnSubmitBatchButtonClickListener {
                onSubmitBatchButtonClicked()
            }
            fragment.setOnSubmitToServerButtonClickListener {
                onSubmitToServerButtonClicked()
            }
        }
    }

    //只有在"待提交"页面中才可以批量删除
    internal fun isDeleteModeActive(): Boolean {
        // Delete mode requires both that the delete menu currently shows the cancel label and that
        // the pending page's bottom bar shows its delete button; a missing menu or fragment counts
        // as not active.
        return ("取消" == deleteMenu?.title)
                && (waitSubmitFragment?.getCurrentBottomViewBundle()?.isDeleteButtonVisible ?: false)
    }

    private fun reloadFragment() {
        pagerAdapter?.yardPoiWaitSubmitFragment?.reload()
    }

    private fun showSubmitMenus() {
        // The delete menu is hidden only when the pending count is exactly 0.
        deleteMenu?.isVisible = waitSubmitCount == null || waitSubmitCount != 0
        infoMenu?.isVisible = false
    }

    private fun showAuditMenus() {
        deleteMenu?.isVisible = false
        infoMenu?.isVisible = true
    }

    //只有在"待提交"页面中才能批量删除
    internal var deleteMenu: MenuItem? = null

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onCreate has just loaded everything; later resumes,
        // such as returning from the work or detail screen, reload all pages.
        if (!firstResume) {
            reloadData()
        }
        firstResume = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_record, menu)
        // Delete and info start hidden and are shown by the page and count handlers; before this
        // runs those fields are null and their updates are skipped.
        deleteMenu = menu.findItem(R.id.delete)?.apply {
            isVisible = false
        }
        infoMenu = menu.findItem(R.id.info)?.apply {
            isVisible = false
        }
        jumpAllMenu = menu.findItem(R.id.jumpAll)?.apply {
            isVisible = true
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the adapter's fragment state into the same bundle that initViewPager passes back
        // on recreation.
        pagerAdapter?.onActivitySaveInstance(supportFragmentManager, outState)
    }

    private fun setupTabs() {
        mTabLayout.setupWithViewPager(mViewPager)
        // Exactly three tabs get custom views; tab 0 is drawn highlighted up front because it
        // starts selected without any selection callback.
        for (index in 0..2) {
            mTabLayout.getTabAt(index)?.let {
                it.customView = pagerAdapter?.getTabView(index, this)
                if (index == 0) {
                    val icon = it.customView?.findViewById<View>(R.id.item_tab_icon) as ImageView
                    val title = it.customView?.findViewById<View>(R.id.item_tab_title) as TextView
                    icon.setImageResource(icons[1])
                    title.setTextColor(Color.parseColor("#F19E46"))
                }
            }
        }

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val icon = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val title = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                title.isSelected = false
                // Restores the plain icon (even index) and black title.
                icon.setImageResource(icons[tab.position * 2])
                title.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val icon = tab.customView!!.findViewById<View>(R.id.item_tab_icon) as ImageView
                val title = tab.customView!!.findViewById<View>(R.id.item_tab_title) as TextView
                // Uses the selected icon (odd index) and the highlight color, then moves the pager
                // to the tab and updates the tip text.
                icon.setImageResource(icons[tab.position * 2 + 1])
                title.isSelected = true
                title.setTextColor(Color.parseColor("#F19E46"))
                mViewPager.currentItem = tab.position
                updateRecordTips(tab.position)
            }
        })
    }

    private fun updateAuditResultTab(it: Int?) {
        val tab = mTabLayout.getTabAt(2) ?: return
        val title = tab.customView?.findViewById<TextView>(R.id.item_tab_title)
        // A null count is shown as the literal text null inside the brackets.
        title?.text = "审核结果($it)"
    }

    /**
     * Page 0 shows the data-loss tip together with the jump-all menu, page 1 shows the audit delay
     * tip without it, and any other page hides the tip and the menu.
     */
    private fun updateRecordTips(position: Int) {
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

    internal fun updateSelectAllButton() {
        // True when no item is finished, error-free and still unchosen; an empty list also gives
        // true. For example, one finished, error-free item left unchosen makes it false.
        val allChosen = mViewModel.allWaitSubmitItemBundles.none {
            it.isFinished && TextUtils.isEmpty(it.errorInfo) && !it.isChosen()
        }
        waitSubmitFragment?.updateSelectAllButton(allChosen)
    }

    private fun updateAuditTabTitle(
        it: Int?
    ) {
        val tab = mTabLayout.getTabAt(1) ?: return
        val title = tab.customView?.findViewById<TextView>(R.id.item_tab_title)
        title?.text = "待审核($it)"
    }

    private fun updateWaitSubmitTab(it: Int?) {
        val tab = mTabLayout.getTabAt(0)
        val title = tab?.customView?.findViewById<TextView>(R.id.item_tab_title)
        title?.text = "待提交($it)"
        waitSubmitCount = it
        // The delete menu is only adjusted while page 0 is shown, because the other pages always
        // hide it.
        if (mViewPager.currentItem == 0) {
            deleteMenu?.isVisible = waitSubmitCount == null || waitSubmitCount != 0
        }
        waitSubmitFragment?.showDeleteBottomView(
            YardPoiBottomDeleteView.Bundle.createSubmitBundle(
                it ?: 0 > 0
            )
        )
    }


    //过滤重复点击
    private var lastClickTime = 0L

    private fun bindItemListeners(params: FragmentParamWrapper) {
        params.waitSubmit.onClickListener = object :
            GGCRecyclerView.OnItemClickListener<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle> {
            override fun onItemClick(
                view: YardPoiWaitSubmitItemView,
                data: YardPoiRecordItemBundle
            ) {
                handleItemClick(data)
            }
        }

        val listener =
            object : YardPoiWaitSubmitItemView.OnSubmitClickListener {
                override fun onLongClickListener(
                    view: YardPoiWaitSubmitItemView,
                    bundle: YardPoiRecordItemBundle?
                ) {
                    onItemLongClick(bundle?.orderID, bundle?.errorInfo)
                }

                override fun onSubmitClick(
                    view: YardPoiWaitSubmitItemView,
                    bundle: YardPoiRecordItemBundle?
                ) {
                    onItemSubmitClick(view, bundle)
                }
            }
        // Every pending item receives the submit listener and this activity under these two string
        // keys.
        params.waitSubmit.dataForEachItem = mapOf(
            "提交按钮的点击事件" to listener,
            "ACTIVITY" to this
        )

        params.auditResult.onClickListener = object :
            GGCRecyclerView.OnItemClickListener<YardPoiAuditResultItemView, YardPoiRecordItemBundle> {
            override fun onItemClick(
                view: YardPoiAuditResultItemView,
                data: YardPoiRecordItemBundle
            ) {
                openRecordDetail(data)
            }
        }
    }

    private fun openRecordDetail(data: YardPoiRecordItemBundle) {
        // Does nothing if the order id or the name is missing; the name is passed as the yard id.
        val orderId = data.orderID ?: return
        val yardId = data.name ?: return
        SinglePoiRecordDetailActivity.start(this, orderId, yardId, "院内单点任务")
    }

    internal val waitSubmitFragment: YardPoiWaitSubmitFragment?
        get() = pagerAdapter?.yardPoiWaitSubmitFragment

    private class SubmitRunnable(
        val activity: AoiCommunitySingleRecordActivity,
        val bundle: YardPoiRecordItemBundle
    ) : Runnable {

        /**
         * Runs on the serial queue, and the checks are ordered: delete mode on an idle order
         * toggles selection, a submitting or waiting order asks to cancel, an error stops, a
         * normal status opens the work screen, a visible delete button toggles, and a finished
         * item toggles; anything else does nothing.
         */
        override fun run() {
            // handleItemClick only queues this runnable for a non-empty order id.
            val isSubmitting: Boolean = SubmitManager.isSubmittingOrWaiting(bundle.orderID!!)
            if (activity.isDeleteModeActive() && !isSubmitting) {
                ThreadDispatcher.mainThread(ToggleChosenOnCancelRunnable())
                return
            }
            if (isSubmitting) {
                bundle.orderID?.let { ThreadDispatcher.mainThread { activity.confirmCancelSubmit(it) } }
                return
            }
            if (!TextUtils.isEmpty(bundle.errorInfo)) {
                return
            }
            if (bundle.isStatusNormal()) {
                ThreadDispatcher.mainThread(StartWorkRunnable())
                return
            }
            if (activity.waitSubmitFragment?.getCurrentBottomViewBundle()?.isDeleteButtonVisible == true) {
                ThreadDispatcher.mainThread(ToggleChosenOnDeleteRunnable())
                return
            }
            if (bundle.isFinished) {
                ThreadDispatcher.mainThread(ToggleChosenOnFinishedRunnable())
                return
            }
        }

        /**
         * Each inner runnable touches the bundle and the activity's UI, so it is always posted to
         * the main thread rather than run on the queue.
         */
        private inner class ToggleChosenOnFinishedRunnable : Runnable {
            override fun run() {
                bundle.toggleChosenStatus()
                activity.updateSelectAllButton()
            }
        }

        private inner class ToggleChosenOnDeleteRunnable : Runnable {
            override fun run() {
                bundle.toggleChosenStatus()
                activity.updateSelectAllButton()
            }
        }

        private inner class StartWorkRunnable : Runnable {
            override fun run() {
                CommunitySingleWorkActivity.start(activity, bundle.orderID!!)
            }
        }

        private inner class ToggleChosenOnCancelRunnable : Runnable {
            override fun run() {
                bundle.toggleChosenStatus()
                activity.updateSelectAllButton()
            }
        }
    }


    internal fun confirmCancelSubmit(orderId: String) {
        DialogFragment.Builder(this)
            .setMessage("是否取消提交？")
            .setNegative("返回", null)
            .setPositive("取消提交", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Only the positive button cancels the order's submission through
                    // SubmitManager.
                    SubmitManager.cancel(orderId)
                }
            }).build().show(supportFragmentManager, "取消提交的对话框")
    }

    private fun handleItemClick(data: YardPoiRecordItemBundle) {
        val now = System.currentTimeMillis()
        // Only normal-status items are debounced: a second click on one within 1000 ms is dropped.
        // lastClickTime is still updated by clicks on other items, and by clicks with an empty
        // order id.
        if (data.isStatusNormal() && now - lastClickTime < 1000) {
            return
        }
        lastClickTime = now
        if (TextUtils.isEmpty(data.orderID)) {
            return
        }
        ThreadDispatcher.serialQueue(SubmitRunnable(this, data))
    }

    private fun reloadData() {
        // Posted to the main thread because it can be reached from database-count observers and
        // touches the adapter and menus; it also ends delete mode if that was active.
        ThreadDispatcher.mainThread {
            pagerAdapter?.reloadAll()
            mViewModel.queryTaskCount()
            if (isDeleteModeActive()) {
                onMenuCancelClick()
            }
        }
    }

}
