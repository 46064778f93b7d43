/*
 * Shows the user's task records for one task type as three swipeable tabs: not yet submitted,
 * under review, and review finished. The launch intent supplies the task type, which picks the tab
 * titles, the list tips and the help destination. RecordNumPresenter fetches the per-tab counts
 * and calls back into loadRecordSuccess, which writes them into the tab labels. The first tab's
 * fragment reports data changes and submissions back here, so the counts and the other two lists
 * are refreshed. A one-time help popup and a toolbar menu that switches between delete and info
 * depend on the selected tab.
 */
package com.autonavi.gxdtaojin.function.chargestation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.commonRecord.BaseFragmentPagerAdapter
import com.autonavi.gxdtaojin.function.commonRecord.CommonRecordListFragment
import com.autonavi.gxdtaojin.function.mygold.UnSubmitFragment
import com.autonavi.gxdtaojin.function.webview.WebViewActivity
import com.google.android.material.tabs.TabLayout
import com.alsavio.basic.utils.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtils
import org.greenrobot.eventbus.EventBus
import com.autonavi.gxdtaojin.function.commonRecord.RecordNumData
import com.autonavi.gxdtaojin.function.commonRecord.RecordNumPresenter
import com.autonavi.gxdtaojin.function.commonRecord.RecordNumPresenter.IRecordNumView
import unnamed.RefreshEvent
import unnamed.SharedPrefsHelper2
import unnamed.SkipRouter
import unnamed.SpmTracker
import unnamed.ToastUtils

@SuppressLint("SetTextI18n")
class ChargeStationRecordActivity : AppCompatActivity(), IRecordNumView {

    /**
     * Wraps the three fragments in tab order; tab index, page index and list index all match.
     */
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var toolbar: Toolbar
    private lateinit var constraintLayout: ConstraintLayout

    private var deleteMenuItem: MenuItem? = null
    private var infoMenuItem: MenuItem? = null
    private var guidePopup: PopupWindow? = null

    /**
     * Backs tab 0, which is the only tab whose records can be deleted through the edit mode driven
     * from the toolbar.
     */
    private lateinit var unSubmitFragment: UnSubmitFragment
    private lateinit var auditListFragment: CommonRecordListFragment
    private lateinit var resultListFragment: CommonRecordListFragment
    /**
     * Holds the previously selected page until onPageSelected overwrites it, so the tab-switch
     * report can name both the old and the new tab.
     */
    private var currentPosition = 0
    /**
     * Guards the localization exposure report so it is sent at most once per activity instance,
     * even though counts reload on every resume.
     */
    private var localizationTipShown = false

    companion object {
        /**
         * Both extras are required in practice: a missing taskType makes the lazy property throw
         * on first use during onCreate.
         */
        fun start(activity: Activity, taskTitle: String, taskType: String) {
            val intent = Intent(activity, ChargeStationRecordActivity::class.java)
            intent.putExtra("taskTitle", taskTitle)
            intent.putExtra("taskType", taskType)
            activity.startActivity(intent)
        }
    }

    private val taskType by lazy {
        intent.getStringExtra("taskType")
            ?: throw IllegalArgumentException("taskType is null")
    }

    /**
     * Name of the preferences store used for the help-guide flag; clickGuideKey is the boolean key
     * inside it.
     */
    private var helpGuideTipsKey = "help_guide_tips_status"
    private var clickGuideKey = "click_fine_indoor_note_guide"
    private val recordNumPresenter by lazy {
        RecordNumPresenter(taskType, this)
    }

    // 添加Tab标题和图标数据
    private val titles by lazy {
        // Each title ends in a "(0)" placeholder that loadRecordSuccess replaces with the live
        // count, and that onPageSelected strips to get the bare tab name.
        if (taskType == "localization_road") listOf("待提交(0)", "待核实(0)", "核实完成(0)") else listOf(
            "待提交(0)",
            "审核中(0)",
            "审核完成(0)"
        )
    }
    /**
     * Holds two drawables per tab, unselected then selected, so tab p uses index p*2 or p*2+1. For
     * example, tab 2 uses 4 and 5.
     */
    private val tabIcons = listOf(
        R.drawable.ic_segment_icon_submit,
        R.drawable.ic_segment_icon_submit_selected,
        R.drawable.ic_segment_icon_audit,
        R.drawable.ic_segment_icon_audit_selected,
        R.drawable.ic_segment_icon_valid,
        R.drawable.ic_segment_icon_valid_selected
    )

    private fun showGuidePopup() {
        // Anchors the popup to the top-right of the root layout, 65dp down, roughly under the
        // toolbar's menu area.
        guidePopup?.showAtLocation(constraintLayout, Gravity.TOP or Gravity.RIGHT, 0, DensityUtils.dpToPx(this, 65))
    }

    /**
     * Called by RecordNumPresenter with the three counts, given in tab order.
     */
    override fun loadRecordSuccess(data: RecordNumData) {
        val newCounts = listOf(
            data.unSubmitNum,
            data.auditNum,
            data.resultNum
        )

        for (i in 0 until 3) {
            // Rebuilds each label from the untouched lazy title rather than the current text, so
            // repeated updates never stack. For example, "待提交(0)" with unSubmitNum 12 becomes
            // "待提交(12)", because replaceFirst swaps the first "0" character, which here is the
            // placeholder.
            tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.item_tab_title)
                ?.let { it.text = titles[i].replaceFirst("0", newCounts[i].toString()) }
        }

        if (taskType == "localization_road" && !localizationTipShown) {
            localizationTipShown = true
            SpmTracker.reportTaskRecordPageExposure(
                data.unSubmitNum,
                data.auditNum,
                data.resultNum
            )
        }
    }


    /**
     * Starts every tab in its unselected look (icon p*2). initTabs then restyles tab 0 as
     * selected.
     */
    private fun createTabView(position: Int, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_aoi_tab_layout, null)
        val tabIcon = view.findViewById<ImageView>(R.id.item_tab_icon)
        val tabTitle = view.findViewById<TextView>(R.id.item_tab_title)
        tabTitle.text = titles[position]
        tabIcon.setImageResource(tabIcons[position * 2])
        return view
    }

    private fun createGuidePopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the attach flag has no effect and the inflated view becomes the popup
        // content directly.
        val view = inflater.inflate(R.layout.pop_aoi_guide_layout, null, true)
        val textView = view.findViewById<TextView>(R.id.tv_help_guide)
        textView.text = "点击可查看任务教程"
        textView.setOnClickListener {
            onMenuInfoClick()
        }
        // The last argument is false, so the popup is not focusable and the page underneath stays
        // usable while it is shown.
        guidePopup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    }

    /**
     * Order matters here. The views must be bound before the toolbar and the pager use them, and
     * the adapter must exist before initTabs, because setupWithViewPager creates tabs from it. The
     * popup must exist before any pager scroll can try to show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_station_record)
        StatusBarUtils.setStatusBarBackground(this)
        initViews()
        initToolbar()
        initFragments()
        initTabs()
        createGuidePopup()
        refreshRecordCounts()
        EventBus.getDefault().register(this)
    }

    /**
     * The delete item starts visible because tab 0 is selected at first; onTabSelected switches
     * visibility later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // 加载菜单
        menuInflater.inflate(R.menu.menu_community_record, menu)
        deleteMenuItem = menu.findItem(R.id.delete)
        deleteMenuItem?.isVisible = true
        deleteMenuItem!!.setOnMenuItemClickListener { item ->
            if (unSubmitFragment.getTaskCount() == 0) {
                ToastUtils.show("数量为空")
                return@setOnMenuItemClickListener true
            }

            // The current title is the only record of the edit state, so it must stay in step with
            // setEditMode wherever either is changed.
            if (item.title!! == "取消") {
                item.title = "删除"
                unSubmitFragment.setEditMode(false)
            } else {
                item.title = "取消"
                unSubmitFragment.setEditMode(true)
            }
            true
        }

        infoMenuItem = menu.findItem(R.id.info)
        infoMenuItem?.isVisible = false
        return true
    }

    override fun onDestroy() {
        // Dismisses a popup that is still showing so it is not left attached to a window that is
        // going away.
        guidePopup?.let {
            if (it.isShowing) {
                dismissGuidePopup()
            }
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because loadTasks updates the fragment's UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(refreshEvent: RefreshEvent?) {
        unSubmitFragment.loadTasks()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the counts each time the page returns to the foreground. On first start, this
        // follows the request already made in onCreate.
        recordNumPresenter.updateRecordNum()
    }


    private fun initTabs() {

        tabLayout.setupWithViewPager(viewPager)
        // 自定义Tab视图
        for (i in 0 until 3) {
            // getTabAt returns null if the adapter produced fewer tabs; the loop assumes exactly
            // three pages.
            tabLayout.getTabAt(i)?.let { tab ->
                tab.customView = createTabView(i, this@ChargeStationRecordActivity)
                if (i == 0) {
                    val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                    val tabTitle = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                    tabIcon.setImageResource(tabIcons[1]) // 默认选中第一个
                    tabTitle.setTextColor(Color.parseColor("#F19E46"))
                }
            }
        }

        // 设置Tab切换监听器
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                val tabTitle = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                tabTitle.isSelected = false
                // Falls back to the even (unselected) icon for this tab's position.
                tabIcon.setImageResource(tabIcons[tab.position * 2]) // 未选中状态
                tabTitle.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                val tabTitle = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                tabIcon.setImageResource(tabIcons[tab.position * 2 + 1]) // 选中状态
                tabTitle.isSelected = true
                tabTitle.setTextColor(Color.parseColor("#F19E46"))
                // Keeps the pager in step when the user taps a tab rather than swiping.
                viewPager.currentItem = tab.position

                // Leaving edit mode on every return to tab 0 keeps the delete title and the
                // fragment state consistent.
                if (tab.position == 0) {
                    showDeleteMenu()
                    unSubmitFragment.setEditMode(false)
                    deleteMenuItem?.title = "删除"
                } else {
                    showInfoMenu()
                }
            }
        })
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Matches menu items by their visible title, so renaming the help item's text would break
        // this routing.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.title) {
                "帮助" -> {
                    onMenuInfoClick()
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun initFragments() {
        // 初始化一个tab（待提交）
        unSubmitFragment = UnSubmitFragment.newInstance(taskType)
        // Connects the first tab's events back to this activity: count refresh, resetting the edit
        // state after a reload, and reloading both review lists after a submit.
        unSubmitFragment.setPageOperateListener(object : UnSubmitFragment.PageOperateListener {
            override fun onDataChanged() {
                recordNumPresenter.updateRecordNum()
            }

            override fun onDataLoaded() {
                deleteMenuItem?.title = "删除"
                unSubmitFragment.setEditMode(false)
            }

            override fun onSubmitSuccess() {
                auditListFragment.reloadData()
                resultListFragment.reloadData()
            }

        })
        // 初始化二tab（审核中）
        auditListFragment =
            CommonRecordListFragment.newInstance(taskType, CommonRecordListFragment.TaskStatus.Audit.status)
        if (taskType == "localization_road") {
            auditListFragment.setTips("")
        } else {
            auditListFragment.setTips("审核需7-10天，审核繁忙时会有延迟，请耐心等待")
        }

        // 初始化三tab（审核完成）
        resultListFragment =
            CommonRecordListFragment.newInstance(taskType, CommonRecordListFragment.TaskStatus.Result.status)
        if (taskType == "indoor") {
            resultListFragment.setTips("当前仅展示半年内的审核结果")
        }

        val fragmentList = mutableListOf<Fragment>(unSubmitFragment, auditListFragment, resultListFragment)

        pagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        viewPager.adapter = pagerAdapter

        // With three pages, this keeps all of them alive, so the fragment fields stay usable when
        // the user is on any tab.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // Decides whether to show the guide only once a swipe settles. The popup stays
                // hidden after the user has tapped it once, and when the info item is hidden,
                // which is the case on tab 0.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 没有手动点击隐藏引导时，下次滑动还是展示，直到手动点击
                    val tipsSP =
                        SharedPrefsHelper2.getSp(this@ChargeStationRecordActivity, helpGuideTipsKey)
                    val haveClick = tipsSP.getBoolean(clickGuideKey, false)
                    if (haveClick || infoMenuItem?.isVisible != true) {
                        dismissGuidePopup()
                    } else {
                        showGuidePopup()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                if (taskType == "localization_road") {
                    // currentPosition still holds the old page here, so the report names the tab
                    // left and the tab entered.
                    SpmTracker.reportAuditTabSwitch(
                        titles[currentPosition].removeSuffix("(0)"),
                        titles[position].removeSuffix("(0)")
                    )
                }
                currentPosition = position
            }
        })
    }

    private fun initViews() {
        tabLayout = findViewById(R.id.mTabLayout)
        viewPager = findViewById(R.id.mViewPager)
        toolbar = findViewById(R.id.mToolbar)
        constraintLayout = findViewById(R.id.mConstraintLayout)

        // 使用启动参数中的任务标题
        intent?.getStringExtra("taskTitle")?.let {
            // A blank or missing title keeps the layout's default text.
            if (it.isNotBlank()) {
                findViewById<TextView>(R.id.toolbar_title).text = it
            }
        }
    }

    private fun onMenuInfoClick() {
        // The tapped flag is saved only when the popup was actually showing, which stops it from
        // reappearing on later swipes. Opening help from the menu while the popup is hidden saves
        // nothing.
        if (guidePopup?.isShowing == true) {
            dismissGuidePopup()
            SharedPrefsHelper2.editSp(
                this@ChargeStationRecordActivity,
                helpGuideTipsKey
            ) {
                putBoolean(clickGuideKey, true)
            }
        }
        // Picks the help destination by task type; any other type opens nothing.
        if (taskType == "charge_station") {
            SkipRouter.openOfferLowcodePage()
        } else if (taskType == "indoor") {
            SkipRouter.openMallShootPage()
        } else if (taskType == "new_area_building") {
            WebViewActivity.openUrl(this, "https://cache.example/activity/lowcode/h5/YrSyJSaH/index.html")
        } else if (taskType == "localization_road") {
            SkipRouter.openJieLowcodePage()
            SpmTracker.reportTaskRecordTutorialClick()
        }
    }

    private fun refreshRecordCounts() {
        recordNumPresenter.updateRecordNum()
    }

    private fun dismissGuidePopup() {
        guidePopup?.dismiss()
    }

    /**
     * Puts the toolbar in tab 0 mode: delete is offered and help is hidden; showInfoMenu does the
     * reverse for the review tabs.
     */
    private fun showDeleteMenu() {
        deleteMenuItem?.isVisible = true
        infoMenuItem?.isVisible = false
    }

    private fun showInfoMenu() {
        deleteMenuItem?.isVisible = false
        infoMenuItem?.isVisible = true
    }
}
