/*
 * Shows a user's submitted new-place records as three tabbed pages, each backed by one list from
 * the shared view model. onCreate reads the uid from the launching intent into the view model. The
 * view model then builds the list holder, whose item clicks open the detail screen, and the pager
 * adapter and custom tab views are built on top of it. Whenever paging settles, a help guide popup
 * is shown or hidden from a stored flag and the help menu item. Opening the help page from the
 * popup sets that flag for good. Every resume after the first reloads all pages.
 */
package com.autonavi.gxdtaojin.function.discovernew.record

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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.discovernew.record.viewmodel.AdRecordViewModel
import com.autonavi.gxdtaojin.function.discovernew.record.viewpager.APRecordFragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.alsavio.basic.utils.StatusBarUtils
import com.alsavio.basic.widget.loading.LoadingView
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import unnamed.ThreadDispatcher2
import unnamed.RouterHelper
import unnamed.AuditListHolder
import unnamed.SharedPrefsHelper2

@SuppressLint("SetTextI18n")
class AddPoiRecordActivity : AppCompatActivity() {

    companion object {

        const val UID_EXTRA_KEY = "用户ID"

        /**
         * Icons come in pairs per tab: index position*2 is the unselected icon and position*2+1
         * the selected one. For example, tab 2 uses indices 4 and 5. Six entries cover exactly the
         * three tabs built in setupTabs.
         */
        val tabIconResIds: List<Int> = listOf(
            R.drawable.ic_segment_icon_audit,
            R.drawable.ic_segment_icon_audit_selected,
            R.drawable.ic_segment_icon_valid,
            R.drawable.ic_segment_icon_valid_selected,
            R.drawable.ic_segment_icon_un_valid,
            R.drawable.ic_segment_icon_un_valid_selected
        )

        /**
         * The uid is stored under UID_EXTRA_KEY, and initViewModel reads it back from there.
         */
        fun startActivity(activity: Activity, uid: String) {
            val intent = Intent(activity, AddPoiRecordActivity::class.java)
            intent.putExtra(UID_EXTRA_KEY, uid)
            activity.startActivity(intent)
        }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var viewModel: AdRecordViewModel
    private var pagerAdapter: APRecordFragmentPagerAdapter? = null
    /**
     * Stays null until onCreateOptionsMenu runs. The page-idle check treats null the same as a
     * hidden item and keeps the popup closed.
     */
    private var infoMenuItem: MenuItem? = null
    private var uid: String? = null
    // 首次 onResume 不刷新
    private var isFirstResume = true
    /**
     * Built once in createGuidePopup. It is shown and dismissed repeatedly rather than recreated.
     */
    private var guidePopup: PopupWindow? = null
    /**
     * Name of the preferences file holding the guide flag.
     */
    private var helpGuideStatusKey = "help_guide_tips_status"
    /**
     * Once this flag is true, the guide popup is never shown again on page changes.
     */
    private var noteGuideKey = "click_add_poi_note_guide"

    /**
     * The order of calls is required. initViews must run first because later setup reads the
     * lateinit views, and initViewModel must precede initUi because setupViewPager and the loading
     * view use viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        setContentView(R.layout.activity_add_poi_record)
        StatusBarUtils.setStatusBarBackground(this)
        initViews()
        initViewModel()
        initUi(null)
    }

    private fun initViews() {
        toolbar = findViewById(R.id.tool_bar)
        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tab_layout)
        constraintLayout = findViewById(R.id.mConstraintLayout)
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(AdRecordViewModel::class.java)
        // If the extra is missing, setUid is skipped and the view model keeps whatever uid it
        // already had.
        uid = intent.getStringExtra(UID_EXTRA_KEY)
        if (uid != null) {
            viewModel.setUid(uid!!)
        }
    }

    private fun initUi(savedInstanceState: Bundle?) {
        setupToolbar()
        setupViewPager(savedInstanceState)
        setupTabs()
        createGuidePopup()
        // Binds a loading overlay to the view model's loading state for the life of this activity.
        LoadingView(this).bindOnActivity(this, viewModel.getLoadingState())
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so supportActionBar is non-null
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Every menu item click opens the help page, whatever the item's id.
        toolbar.setOnMenuItemClickListener {
            openHelpWebPage()
            true
        }
    }

    private fun createGuidePopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val pvPopupView = inflater.inflate(R.layout.pop_aoi_guide_layout, null, true)
        val tvGuide = pvPopupView.findViewById<TextView>(R.id.tv_help_guide)
        tvGuide.text = "点击可查看任务教程"
        tvGuide.setOnClickListener {
            openHelpWebPage()
        }
        // The last argument makes the popup non-focusable, so touches and keys keep reaching the
        // activity underneath.
        guidePopup = PopupWindow(pvPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    }

    private fun setupViewPager(savedInstanceState: Bundle?) {
        // Click listeners are bound to the holder's lists before the adapter receives it, so every
        // page starts with working item clicks.
        val listHolder = viewModel.createHolder()

        bindItemClickListeners(listHolder)

        pagerAdapter = APRecordFragmentPagerAdapter(supportFragmentManager, savedInstanceState, listHolder)
        viewPager.adapter = pagerAdapter
        // With only three tabs, a limit of 3 keeps every page alive when switching tabs.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The popup is hidden if the guide was already dismissed, if the menu has not
                    // been created yet, or if the info item is hidden. Otherwise it is shown each
                    // time scrolling stops.
                    if (SharedPrefsHelper2.getSp(this@AddPoiRecordActivity, helpGuideStatusKey).getBoolean(noteGuideKey, false) || infoMenuItem == null || !infoMenuItem!!.isVisible) {
                        dismissGuidePopup()
                    } else {
                        showGuidePopupAt()
                    }
                }
            }
        })
    }

    private fun setupTabs() {
        tabLayout.setupWithViewPager(viewPager)
        // Tab 0 is selected before the listener below is added, so its selected look is painted by
        // hand here. Otherwise it would keep the unselected icon and colour.
        for (i in 0 until 3) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = pagerAdapter?.createTabView(i, this)
                if (i == 0) {
                    val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                    val tabText = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                    tabIcon.setImageResource(tabIconResIds[1])
                    tabText.setTextColor(Color.parseColor("#F19E46"))
                }
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                val tabText = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                // For example, selecting tab 1 gives index 1*2+1 = 3, its selected icon.
                tabIcon.setImageResource(tabIconResIds[tab.position * 2 + 1])
                tabText.isSelected = true
                tabText.setTextColor(Color.parseColor("#F19E46"))
                // Keeps the pager in step with taps on tabs. Setting the item the pager is already
                // on is harmless.
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabIcon = tab.customView!!.findViewById<ImageView>(R.id.item_tab_icon)
                val tabText = tab.customView!!.findViewById<TextView>(R.id.item_tab_title)
                tabText.isSelected = false
                tabIcon.setImageResource(tabIconResIds[tab.position * 2])
                tabText.setTextColor(Color.parseColor("#000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun openHelpWebPage() {
        // The "seen" flag is written only when the popup was showing. Opening help from the menu
        // while the popup is hidden leaves the guide enabled.
        if (guidePopup != null && guidePopup!!.isShowing) {
            dismissGuidePopup()

            SharedPrefsHelper2.editSp(this, helpGuideStatusKey) {
                putBoolean(noteGuideKey, true)
            }
        }
        val routeParams = hashMapOf<String, String>()
        routeParams["key_url"] = "https://help.example/guide/index.html"
        routeParams["key_title"] = "发现新店"
        RouterHelper.navigate("/app/WebViewActivity", routeParams)
    }

    private fun dismissGuidePopup() {
        if (guidePopup != null) {
            guidePopup!!.dismiss()
        }
    }

    private fun showGuidePopupAt() {
        // Anchored to the top-right of the root layout, 65dp down, converted to pixels for this
        // screen's density.
        guidePopup?.showAtLocation(constraintLayout, Gravity.RIGHT or Gravity.TOP, 0, SharedPrefsHelper2.dp2px(this, 65))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_poi_record, menu)
        infoMenuItem = menu.findItem(R.id.info)
        // Forces the item visible. The page-idle check relies on this once the menu exists.
        infoMenuItem?.isVisible = true
        return true
    }

    override fun onDestroy() {
        // Closes the popup before the activity's window goes away, so it does not outlive its
        // host.
        if (guidePopup != null && guidePopup!!.isShowing) {
            dismissGuidePopup()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate, which has just built the pages, so only later resumes
        // reload, such as returning from the detail screen.
        if (!isFirstResume) {
            refreshOnResume()
        }
        isFirstResume = false
    }

    private fun refreshOnResume() {
        // Reloading is posted to the main thread because the adapter touches fragments and views.
        ThreadDispatcher2.runOnMain(Runnable {
            pagerAdapter?.reloadAll()
        })
    }

    /**
     * All three lists share the same handler, which opens RecordDetailActivity with the clicked
     * item's data.
     */
    private fun bindItemClickListeners(listHolder: AuditListHolder) {
        listHolder.waitAuditList.itemClickListener = GGCRecyclerView.ItemClickListener { _, data -> RecordDetailActivity.start(this@AddPoiRecordActivity, data) }
        listHolder.auditSuccessList.itemClickListener = GGCRecyclerView.ItemClickListener { _, data -> RecordDetailActivity.start(this@AddPoiRecordActivity, data) }
        listHolder.auditFailList.itemClickListener = GGCRecyclerView.ItemClickListener { _, data -> RecordDetailActivity.start(this@AddPoiRecordActivity, data) }
    }
}
