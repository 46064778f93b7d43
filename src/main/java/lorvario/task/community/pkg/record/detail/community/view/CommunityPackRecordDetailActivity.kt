/*
 * Shows the details of one community pack order. start supplies the order ID and task name as
 * intent extras, the order ID goes to the view model, and the view model's observed header and
 * item list are bound to the price label and the RecyclerView. A guide popup hangs under the
 * toolbar info icon and reappears on each focus gain until a tap on it or on the icon dismisses it
 * and stores a flag in shared preferences. Tapping either one also opens a web page through the
 * router, and tapping a list item opens the single-POI detail screen.
 */
package lorvario.task.community.pkg.record.detail.community.view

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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.floor.android.kotlin.extension.editSp
import com.autonavi.floor.android.kotlin.extension.sp
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.gxdtaojin.router.RouterUtils
import kotlinx.android.synthetic.main.activity_community_pack_record_detail.*
import lorvario.task.community.R
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailHeader
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailListItem
import lorvario.task.community.pkg.record.detail.community.viewmodel.CommunityPackRecordDetailViewModel
import lorvario.task.community.pkg.record.detail.single.view.SinglePoiRecordDetailActivity
import java.util.HashMap
import java.util.Locale

class CommunityPackRecordDetailActivity : AppCompatActivity(), RecordDetailRvAdapter.OnItemClickListener,
    View.OnClickListener {

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: RecordDetailRvAdapter
    private lateinit var viewModel:CommunityPackRecordDetailViewModel
    /**
     * Built in initPopup during onCreate, before any focus change can call showPopup.
     */
    private var infoPopup:PopupWindow?=null

    companion object {
        private const val TASK_NAME_EXTRA = "任务名称"
        private const val ORDER_ID_EXTRA = "任务的OrderID"

        /**
         * This is the entry point for the screen, and the order ID extra is required because
         * initViews throws when it is missing.
         */
        fun start(context: Context, orderID:String,taskName:String) {
            val intent = Intent(context, CommunityPackRecordDetailActivity::class.java)
            intent.putExtra(ORDER_ID_EXTRA,orderID)
            intent.putExtra(TASK_NAME_EXTRA,taskName)
            context.startActivity(intent)
        }
    }

    /**
     * initPopup has to run before the window gains focus, because onWindowFocusChanged shows the
     * popup. initViews starts the detail request at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_pack_record_detail)
        StatusBarUtils.setLightStatusBar(this)
        initPopup()
        initViews()
        initToolbar()
    }

    /**
     * This names the shared-preferences store that holds the guide flag, and the next field is the
     * boolean key inside that store.
     */
    private var helpGuideStatusKey = "help_guide_tips_status"
    private var helpGuideNoteKey = "help_guide_tips_note"
    // 点击信息后的2个id，一个记录内部状态，一个记录是否显示过
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val isHintGuideTip = sp(helpGuideStatusKey).getBoolean(helpGuideNoteKey, false)
        if (hasFocus && !isHintGuideTip) {
            // 只出现一次的气泡
            showPopup()
        }
    }

    @SuppressLint("InflateParams")
    private fun initPopup() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = layoutInflater.inflate(R.layout.pop_guide_layout, null, true)
        val tvHelpGuide = popupView.findViewById<TextView>(R.id.tv_help_guide)

        tvHelpGuide.setOnClickListener(this)

        // Because the popup is not focusable, touches outside it still reach the activity, so it
        // stays open until dismissPopup closes it.
        infoPopup = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false)

    }

    private fun showPopup(){
        infoPopup?.let{
            // Anchored below the info icon and shifted 14 pixels upward.
            it.showAsDropDown(mToolbarInfoImg, 0, -14)
        }
    }

    private fun dismissPopup(){
        infoPopup?.let{
            it.dismiss()
        }
    }

    object InfoClickListener : View.OnClickListener{

        override fun onClick(v: View?) {
            KxToast.showShort("click info")
        }
    }

    private fun initToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        mToolbar.title = ""
        mToolbarTitle.text = intent.getStringExtra(TASK_NAME_EXTRA)
        mToolbarInfoImg.setOnClickListener(InfoClickListener)
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mToolbarInfoImg.setOnClickListener(this)
    }

    private fun initViews() {
        layoutManager = LinearLayoutManager(this)

        // The view model is scoped to this activity, and the observers are tied to its lifecycle,
        // so they are delivered only while the activity is started.
        viewModel = ViewModelProviders.of(this).get(CommunityPackRecordDetailViewModel::class.java)
        viewModel.recordDetailItems.observe(this, Observer { list ->
            bindItems(list)
        })
        viewModel.recordDetailHeader.observe(this, object : Observer<RecordDetailHeader?> {
            override fun onChanged(header: RecordDetailHeader?) {
                bindHeader(header)
            }
        })
        val orderID = intent.getStringExtra(ORDER_ID_EXTRA)?:throw NullPointerException()
        viewModel.requestRecordDetailItemList(orderID)
    }

    private fun bindHeader(header: RecordDetailHeader?) {
        mRecordDetailHeaderTip.text = header?.tips
        // A zero total shows as 0.00. With no award, the total is formatted to two decimals in the
        // China locale, so 12.5 becomes 12.50.
        if (header?.money == 0.0) {
            this.mRecordDetailTotalPrice.text =  "0.00"
        } else {
            var format = "%.2f"
            val moneyBasic = header?.money.toString()
            if (header?.award == 0.0) {
                mRecordDetailTotalPrice.text = String.format(Locale.CHINA, format, header?.money)
            } else {
                val awardString = header?.award.toString()
                val time = "$moneyBasic + $awardString"
                val spannableString = SpannableStringBuilder(time)
                spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, moneyBasic.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.WHITE), moneyBasic.length, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mRecordDetailTotalPrice.text = spannableString
            }
        }
    }

    private fun bindItems(items: List<RecordDetailListItem>?) {
        // A null or empty list returns early and leaves any list already shown in place.
        if (items.isNullOrEmpty()) {
            return
        }
        // Each non-empty emission builds a new adapter and reattaches the shared layout manager.
        adapter = RecordDetailRvAdapter(items, this)
        mRecordDetailRv.apply {
            setHasFixedSize(true)
            layoutManager = this@CommunityPackRecordDetailActivity.layoutManager
            adapter = this@CommunityPackRecordDetailActivity.adapter
        }
        // The count check stops repeated emissions from stacking extra spacing.
        if (mRecordDetailRv.itemDecorationCount == 0) {
            mRecordDetailRv.addItemDecoration(SpaceItemDecorationFactory.getSpaceItemDecoration(this))
        }
    }

    override fun onItemClickListener(orderId: String, name: String) {
        // The fixed task label is passed along with the order ID and name of the clicked item.
        SinglePoiRecordDetailActivity.start(this, orderId, name,"院内包任务")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_help_guide, R.id.mToolbarInfoImg -> {
                infoPopup?.run {
                    // The popup text and the info icon both land here. The flag is stored only if
                    // the popup was showing at the time of the tap, and the web page opens either
                    // way.
                    if(isShowing){
                        dismissPopup()
                        this@CommunityPackRecordDetailActivity.editSp(helpGuideStatusKey) {
                            putBoolean(helpGuideNoteKey,true)
                        }
                    }
                }

                // 启动网页: 院内包任务
                val params = HashMap<String, String>()
                params["key_url"] = "https://activity.example/static/app/yuannei_package/index.html?tab=jljs"
                params["key_title"] = "院内包任务"
                RouterUtils.startActivity("/app/WebViewActivity",params)
            }
        }

    }

    override fun onDestroy() {
        // The popup is dismissed before super.onDestroy so it does not stay attached to a window
        // that is being torn down.
        infoPopup?.takeIf { it.isShowing }?.run {
            dismissPopup()
        }
        super.onDestroy()
    }
}
