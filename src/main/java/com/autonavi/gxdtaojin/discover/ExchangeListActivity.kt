/*
 * Shows exchange records in a list that pages 20 at a time, with pull-to-refresh and load-more at
 * the bottom. The isRefreshing flag decides what loadPage fetches and how the result is applied. A
 * refresh asks for page 1 and replaces the list, while a load-more asks for pageIndex and appends.
 * Each mode switches the other off while its request runs, since refresh disables load-more and
 * load-more disables the swipe, and the response handlers switch it back on.
 */
package com.autonavi.gxdtaojin.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityExchangeListBinding
import com.autonavi.gxdtaojin.discover.adapter.ExchangeListAdapter
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.ExchangeRecordResult
import unnamed.ToastUtils

open class ExchangeListActivity : CPBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityExchangeListBinding
    /**
     * Next page for load-more. It becomes 2 after any successful refresh and grows by one after
     * each successful load-more, including an empty last page.
     */
    private var pageIndex = 1
    /**
     * Starts true so the first load in onCreate counts as a refresh.
     */
    private var isRefreshing = true
    private val adapter = ExchangeListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityExchangeListBinding.inflate(LayoutInflater.from(this))
        setContentView(this.binding.getRoot())
        this.setupRecyclerView()
        this.setupLoadMore()
        this.loadPage()
    }

    override fun onRefresh() {
        this.isRefreshing = true
        adapter.loadMoreModule.isEnableLoadMore = false
        this.loadPage()
    }

    fun loadPage() {
        // Example: after the first refresh pageIndex is 2, so the next load-more asks for page 2,
        // then page 3.
        ApiClient.getInstance().getService().getExchangeRecords(if (isRefreshing) 1 else pageIndex, 20).enqueue(object : BaseResponseCallback<ExchangeRecordResult>() {
            override fun onError(code: Int, s: String?) {
                ToastUtils.showText(s)
                binding.swipeRefreshLayout.isRefreshing = false
                // Only a load-more disabled the swipe, so only then is it re-enabled.
                if (!isRefreshing) {
                    binding.swipeRefreshLayout.isEnabled = true
                }
                // Load-more is re-enabled in both modes, since a refresh turned it off, and is
                // then marked failed.
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreFail()
            }

            override fun onSuccess(response: ExchangeRecordResult) {
                // Runs on every success; a null or empty notice hides the notice view.
                showNotice(response.notice)
                if (isRefreshing) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A refresh response replaces the list, and load-more is re-enabled for the new list.
                    adapter.setList(response.recordItemInfoList)
                } else {
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    // An empty page ends paging. A non-empty one is appended and paging
                    // continues.
                    if (response.recordItemInfoList.size > 0) {
                        val records: List<ExchangeRecordResult.ExchangeRecordItemInfo> = response.recordItemInfoList
                        adapter.addData(records)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
                // A failed request leaves pageIndex unchanged, so the same page is asked for
                // again.
                pageIndex = if (isRefreshing) 2 else pageIndex + 1
            }
        })
    }

    private fun setupLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Cleared before loadPage so the request uses pageIndex and the result is appended.
            isRefreshing = false
            binding.swipeRefreshLayout.setEnabled(false)
            loadPage()
        }
    }

    private fun setupToolbar() {
        val toolbar = this.findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        // The safe calls skip this setup when there is no action bar.
        getSupportActionBar().let {
            it?.setDisplayHomeAsUpEnabled(true)
            it?.setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun setupRecyclerView() {

        this.binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#7293CB"))
        this.binding.swipeRefreshLayout.setOnRefreshListener(this)
        setupToolbar()
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        this.binding.recyclerView.setAdapter(this.adapter)
        this.adapter.setEmptyView(R.layout.view_list_empty)
    }

    fun showNotice(notice: String?) {
        if (TextUtils.isEmpty(notice)) {
            this.binding.noticeTv.setVisibility(View.GONE)
            return
        }
        this.binding.noticeTv.setVisibility(View.VISIBLE)
        this.binding.noticeTv.setText(notice)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ExchangeListActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
