/*
 * Shows the user's treasure records as a paged list, fetching 20 items per request.
 * Pull-to-refresh reloads from page 1, and scrolling to the end appends the next page. Both paths
 * share the isRefreshing flag and pageIndex with the single network callback. That callback reads
 * isRefreshing to decide whether to replace or append the list and which loading indicator to
 * settle. While one kind of load runs, the other is switched off: a refresh disables load more,
 * and load more disables the swipe layout.
 */
package com.autonavi.gxdtaojin.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityTreasureRecordBinding
import com.autonavi.gxdtaojin.discover.adapter.TreasureRecordAdapter
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.ToastUtils
import unnamed.TreasureListResponse

class TreasureRecordActivity : CPBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityTreasureRecordBinding

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android
         * requires a new task when an activity is started from such a context.
         */
        fun start(context: Context) {
            val intent = Intent(context, TreasureRecordActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed request leaves it unchanged and a retry asks for the same page. Example: the first
     * load fetches page 1 and sets 2, then load more fetches page 2 and sets 3.
     */
    private var pageIndex = 1
    // true while reloading from the first page, false while loading more
    private var isRefreshing = true
    private var adapter = TreasureRecordAdapter()

    private fun loadTreasureRecords() {

        // The callback reads isRefreshing when the response arrives, not when the request is sent.
        ApiClient.getInstance().getService().getTreasureRecord(pageIndex, 20).enqueue(object : BaseResponseCallback<TreasureListResponse>() {
            // A failed load more re-enables pull-to-refresh and marks load more as failed so the
            // user can retry. A failed refresh re-enables load more and ends it.
            override fun onError(code: Int, message: String?) {
                ToastUtils.show(message)
                binding.swipeRefreshLayout.isRefreshing = false
                if (!isRefreshing) {
                    binding.swipeRefreshLayout.isEnabled = true
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

            override fun onSuccess(response: TreasureListResponse) {
                if (isRefreshing) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.setList(response.items)
                } else {
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    // An empty page means there are no more records, so load more is ended instead
                    // of completed.
                    if (response.items.size > 0) {
                        adapter.addData(response.items)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
                pageIndex += 1
            }

        })


    }


    private fun setupLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }


    private fun onLoadMore() {
        isRefreshing = false
        // Pull-to-refresh stays disabled until the load-more response arrives, and each callback
        // branch for load more turns it back on.
        binding.swipeRefreshLayout.isEnabled = false
        loadTreasureRecords()
    }


    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationOnClickListener { view: View ->
            this.onBackClick(
                view
            )
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#7293CB"))
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setupToolbar()

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        ////空布局
        adapter.setEmptyView(R.layout.view_list_empty)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is read by initViews and by every load, so it must be assigned
        // before they run.
        binding = ActivityTreasureRecordBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initViews()
        setupLoadMore()
        loadTreasureRecords()
    }

    override fun onRefresh() {
        isRefreshing = true
        pageIndex = 1
        // Load more stays off during a refresh, and both callback branches for refresh switch it
        // back on, so the two kinds of load do not overlap.
        adapter.loadMoreModule.isEnableLoadMore = false
        loadTreasureRecords()
    }
}
