/*
 * Shows the record detail for one order, whose ID and task name arrive as intent extras written by
 * start. onCreate inflates the binding, then prepares the guide popup, the view model and the
 * toolbar. The view model is asked for the order's detail and feeds two LiveData streams: a header
 * bound to the tip and total price, and a list bound to a RecyclerView whose item taps open the
 * single-record detail screen. A help popup is anchored to the toolbar info icon whenever the
 * window gains focus, until a SharedPreferences flag records that it was dismissed through
 * onClick, which also opens a help web page.
 */
package lorvario.task.aoi.pkg.record.detail.community.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavio.basic.utils.StatusBarUtils
import java.util.Locale
import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.databinding.ActivityAoiPackRecordDetailBinding
import lorvario.task.aoi.pkg.record.detail.community.viewmodel.CommunityPackRecordDetailViewModel
import lorvario.task.aoi.pkg.record.detail.single.view.SinglePoiRecordDetailActivity
import unnamed.CommunityDecorations
import unnamed.R
import unnamed.RecordDetailListItem
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailHeader
import unnamed.SharedPrefsHelper2
import unnamed.ToastUtils

/**
 * AOI 区域包采集记录详情 (社区)
 */
class CommunityPackRecordDetailActivity : AppCompatActivity(),
    RecordDetailRvAdapter.OrderClickListener, View.OnClickListener {

    companion object {
        /**
         * Extra names shared by start, which writes them, and the activity, which reads them in
         * initViewModel and initToolbar.
         */
        const val ORDER_ID_KEY = "任务的OrderID"
        const val TASK_NAME_KEY = "任务名称"

        fun start(context: Context, orderID: String, taskName: String) {
            val intent = Intent(context, CommunityPackRecordDetailActivity::class.java).apply {
                putExtra(ORDER_ID_KEY, orderID)
                putExtra(TASK_NAME_KEY, taskName)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var mViewModel: CommunityPackRecordDetailViewModel
    private lateinit var viewAdapter: RecordDetailRvAdapter

    private lateinit var binding: ActivityAoiPackRecordDetailBinding
    private var guidePopup: PopupWindow? = null
    /**
     * Preference file and boolean key holding whether the guide has been dismissed; absent means
     * false.
     */
    private var mPrefsName = "help_guide_tips_status"
    private var mTipsKey = "help_guide_tips_note"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAoiPackRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setTransparentStatusBar(this)
        initGuidePopup()
        initViewModel()
        initToolbar()
    }

    override fun onDestroy() {
        // The popup is attached to this activity's window, so it is dismissed before destruction
        // to avoid leaking that window.
        if (guidePopup?.isShowing == true) {
            dismissGuide()
        }
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 获取引导标志的状态
        val isShow: Boolean =
            SharedPrefsHelper2.getSp(this, mPrefsName).getBoolean(mTipsKey, false)
        // This runs on every focus gain, so the guide reappears each time until the flag is saved.
        // Waiting for focus also means the anchor is attached when showAsDropDown needs its window
        // token.
        if (hasFocus && !isShow) {
            showGuide()
        }
    }

    /**
     * 观察列表数据
     */
    private fun initViewModel() {
        viewManager = LinearLayoutManager(this)
        // The view model is scoped to this activity and survives configuration changes; observers
        // use the activity as lifecycle owner, so they are removed on destroy.
        mViewModel = ViewModelProviders.of(this).get(CommunityPackRecordDetailViewModel::class.java)
        mViewModel.getItemsLiveData().observe(this, ::onItemsChanged)
        mViewModel.getDetailLiveData().observe(this, ::onHeaderChanged)
        val orderId = intent.getStringExtra(ORDER_ID_KEY)
        // The !! throws NullPointerException if the activity was launched without ORDER_ID_KEY,
        // that is, not through start.
        mViewModel.requestDetail(orderId!!)
    }

    private fun onItemsChanged(items: List<RecordDetailListItem>?) {
        bindItems(items)
    }

    private fun onHeaderChanged(header: RecordDetailHeader?) {
        bindHeader(header)
    }

    // 帮助提示弹窗
    fun showGuide() {
        // 弹出帮助引导
        guidePopup?.showAsDropDown(binding.toolbarInfoImg, 0, -14)
    }

    private fun dismissGuide() {
        guidePopup?.dismiss()
    }

    @SuppressLint("InflateParams")
    fun initGuidePopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root the attach flag has no effect and the layout's own root view is
        // returned; the PopupWindow then sizes it with WRAP_CONTENT.
        val popupView = inflater.inflate(R.layout.pop_aoi_guide_layout, null, true)
        popupView.findViewById<TextView>(R.id.tv_help_guide).apply {
            setOnClickListener(this@CommunityPackRecordDetailActivity)
        }
        guidePopup = PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 头部信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindHeader(header: RecordDetailHeader?) {
        binding.headerTip.text = header?.tips

        // Example: money null or 0.0 gives "0.00"; money 12.5 with award 0.0 gives "12.50"; money
        // 12.5 with award 3.0 gives the unformatted "12.5 + 3.0".
        if ((header?.money ?: 0.0) == 0.0) {
            binding.totalPrice.text = "0.00"
        } else {
            val totalSpendStr = header?.money.toString()
            if ((header?.award ?: 0.0) == 0.0) {
                binding.totalPrice.text = String.format(Locale.CHINA, "%.2f", header?.money)
            } else {
                val spendStr = "$totalSpendStr + " + header?.award
                val text: Spannable = SpannableStringBuilder(spendStr)
                val priceColor = Color.WHITE
                // With "12.5 + 3.0" the first span covers indices 0 to 4 ("12.5"), and the second
                // covers 4 to the end (" + 3.0").
                text.setSpan(
                    ForegroundColorSpan(priceColor),
                    0,
                    totalSpendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    ForegroundColorSpan(priceColor),
                    totalSpendStr.length,
                    spendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.totalPrice.text = text
            }
        }
    }

    private fun bindItems(items: List<RecordDetailListItem>?) {
        // A null or empty list returns early, leaving any previously bound adapter and its rows on
        // screen.
        if (items.isNullOrEmpty()) return

        // Each non-empty emission builds a new adapter that replaces the previous one.
        viewAdapter = RecordDetailRvAdapter(items, this)
        binding.recordDetailRv.apply {
            setHasFixedSize(true)
            layoutManager = this@CommunityPackRecordDetailActivity.viewManager
            adapter = this@CommunityPackRecordDetailActivity.viewAdapter
        }
        // bindItems runs on every emission, and addItemDecoration would stack another spacing each
        // time, so decoration is added only when none exists.
        if (binding.recordDetailRv.itemDecorationCount == 0) {
            binding.recordDetailRv.addItemDecoration(
                CommunityDecorations.createSpaceDecoration(
                    this
                )
            )
        }
    }


    /**
     * 初始化操作栏与标题
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        binding.toolbar.title = ""
        // A missing TASK_NAME_KEY extra yields null, which shows an empty title.
        binding.toolbarTitle.text = intent.getStringExtra(TASK_NAME_KEY)
        binding.toolbarInfoImg.setOnClickListener(::onInfoClick)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)

        binding.toolbarInfoImg.setOnClickListener(this)
    }

    private fun onInfoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        ToastUtils.show("click info")
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onOrderSelected(orderId: String, name: String) {
        // Opens the single-record screen for the tapped order, passing the fixed task-type label.
        SinglePoiRecordDetailActivity.start(this, orderId, name, "区域包任务")
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // The flag is persisted only when the popup was showing at the time of the click; the
            // help page opens in either case.
            R.id.tv_help_guide, R.id.mToolbarInfoImg -> {
                if (guidePopup?.isShowing == true) {
                    dismissGuide()
                    // 保存标记表示已展示过引导提示
                    SharedPrefsHelper2.editSp(
                        this,
                        mPrefsName
                    ) { putBoolean(mTipsKey, true) }

                }

                // 帮助文档
                val url = "https://cache.maps.example/activity/lowcode/h5/23mIkg3b/index.html"
                // Hands the help page URL and a title to the module's web navigator.
                AoiCommunityModule.getWebNavigator().openWebView(this, url, "楼栋号")
            }
        }
    }
}
