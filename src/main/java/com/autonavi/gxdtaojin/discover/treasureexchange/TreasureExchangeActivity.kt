/*
 * Shows an exchange screen with a balance, an optional tip and a two-column grid of exchange
 * items, all filled from one network response that is fetched again on every resume. A successful
 * response is stored in netInfo and then drawn by updateUi. Tapping an item checks that stored
 * response before it opens ExchangeBottomDialog, and closing the dialog fetches the response
 * again. The toolbar, help and record entries lead to other screens, and some of those taps are
 * also reported for tracking.
 */
package com.autonavi.gxdtaojin.discover.treasureexchange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityTreasureExchangeBinding
import com.autonavi.gxdtaojin.discover.ExchangeListActivity
import com.autonavi.gxdtaojin.discover.treasureexchange.adapter.ExchangeItemAdapter
import com.autonavi.gxdtaojin.discover.treasureexchange.dialog.ExchangeBottomDialog
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.ClickUtil
import unnamed.ExchangeData
import unnamed.ExchangeData.ExchangeItem
import unnamed.SkipRouter
import unnamed.SpmTracker
import unnamed.ToastUtils

open class TreasureExchangeActivity : CPBaseActivity() {

    private lateinit var binding: ActivityTreasureExchangeBinding
    private var adapter: ExchangeItemAdapter? = null
    /**
     * Holds the last response from a successful call and stays null until then. showExchangeDialog
     * reads it to decide whether an item may be exchanged.
     */
    private var netInfo: ExchangeData? = null
    private fun setNetInfo(response: ExchangeData?) {
        netInfo = response
    }

    private fun refreshUi(response: ExchangeData?) {
        updateUi(response)
    }

    /**
     * Each read of this property sends a new request, so reading it has side effects. onResume and
     * reloadNetInfo read it only to start a fetch.
     */
    private val loadNetInfo: Unit
        get() {
            ApiClient.getInstance().getService().getExchangePage()
                .enqueue(object : BaseResponseCallback<ExchangeData>() {
                    // The response is stored even when it is null. In that case updateUi leaves
                    // the old screen in place while netInfo becomes null, and later taps then show
                    // the null toast.
                    override fun onSuccess(tc: ExchangeData?) {
                        setNetInfo(tc)
                        refreshUi(tc)
                    }

                    // A failed request leaves netInfo and the screen as they were.
                    override fun onError(i: Int, s: String?) {
                        ToastUtils.show(s)
                    }
                })
        }

    private fun openExchangeList() {
        ExchangeListActivity.start(this@TreasureExchangeActivity)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = ExchangeItemAdapter(this)
        binding.recyclerView.adapter = adapter
        // The listener is set after the adapter is created, because adapter is nullable and set
        // only here.
        adapter?.setOnItemClickListener { i, exchangeItem ->
            handleItemClick(i, exchangeItem)
        }
    }

    /**
     * The position is not used, and only the tapped item matters.
     */
    private fun handleItemClick(i: Int, exchangeItem: ExchangeItem) {
        showExchangeDialog(exchangeItem)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun onHelpClick(view: View) {
        SkipRouter.openYbLowcodePage()
    }

    /**
     * Both record entries open the same list, but only the text entry reports a tracking click.
     */
    private fun onExchangeListClick(view: View) {
        openExchangeList()
        SpmTracker.reportExchangeRecordClick()
    }

    private fun onRecordClick(view: View) {
        openExchangeList()
    }

    private fun showExchangeDialog(exchangeItem: ExchangeItem) {
        // Repeated quick taps are ignored before any check runs.
        if (ClickUtil.isFastDoubleClick()) return

        val info = netInfo
        if (info == null) {
            ToastUtils.show("treasureExchangeNetInfo is null")
            return
        }

        // The checks run in this order: data loaded, not exchanged today, then balance. The first
        // one that fails shows its toast and stops.
        val exchangedToday = info.hasExchangedToday
        if (exchangedToday) {
            ToastUtils.show("今日已兑换过红包")
            return
        }

        val cost = exchangeItem.costTreasure
        // An item is blocked only when its cost is strictly greater than the balance. With a
        // balance of 80, a cost of 100 is refused and a cost of 80 is allowed.
        if (cost > info.treasureCount) {
            ToastUtils.show("可用元宝不足")
            return
        }

        val dialog = ExchangeBottomDialog()
        dialog.showExchangeDialog(
            supportFragmentManager,
            exchangeItem.money,
            info.exchangeDesc,
            info.exchangeNote,
            exchangeItem.id,
            exchangeItem.costTreasure
        )
            .setOnDismissListener { reloadNetInfo() }

        // Reported only when every check has passed and the dialog has been shown.
        SpmTracker.reportExchangeItemClick(
            exchangeItem.costTreasure,
            exchangeItem.money,
            info.treasureCount
        )
    }

    private fun reloadNetInfo() {
        loadNetInfo
    }


    companion object {
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent(context, TreasureExchangeActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application context.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here before initView touches any view.
        binding = ActivityTreasureExchangeBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the screen after returning from the exchange list or
        // another page.
        loadNetInfo
    }

    private fun initView() {
        setupToolbar()
        setupRecyclerView()
        // 兑换记录入口箭头着白色
        binding.recordArrowIv.setColorFilter(resources.getColor(R.color.white))
        binding.exchangeRecordTv.setOnClickListener {
            onExchangeListClick(it)
        }
        binding.recordArrowIv.setOnClickListener {
            onRecordClick(it)
        }
    }

    /**
     * Shows the up arrow without a title. Its navigation click and the guide text go to back and
     * help.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        binding.toolBar.setNavigationOnClickListener {
            handleBackClick(
                it
            )
        }
        binding.guideTv.setOnClickListener {
            onHelpClick(
                it
            )
        }
    }

    /**
     * A null response is ignored. Otherwise the balance, tip and items are redrawn, and an
     * exposure event is reported on each successful refresh.
     */
    private fun updateUi(response: ExchangeData?) {
        if (response == null) {
            return
        }
        binding.treasureCountTv.text = response.treasureCount.toString()

        // A null or empty tip hides the tip view entirely instead of leaving an empty row.
        if (TextUtils.isEmpty(response.tips)) {
            binding.tipsTv.visibility = View.GONE
        } else {
            binding.tipsTv.visibility = View.VISIBLE
            binding.tipsTv.text = response.tips
        }

        adapter?.setExchangeItems(response.exchangeItems)

        SpmTracker.reportRedPacketExchangeRecordExposure(
            response.treasureCount,
            response.hasExchangedToday
        )
    }
}
