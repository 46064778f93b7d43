/*
 * Shows a paged list of messages of one type, notice or push, loaded ten at a time from the
 * service. onCreate reads the type, builds the views, wires the listeners and loads the first
 * page. Pull-to-refresh resets to page 1, while load-more asks for the next page and blocks
 * refreshing until it returns. Both go through loadMessages, whose callback replaces or appends
 * the list and advances pageNum. Tapping a message opens the detail screen and marks it read if it
 * is unread, and the mark-all button asks for confirmation, marks every message of the type read
 * and then reloads.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityMessageListBinding
import com.autonavi.gxdtaojin.message.adapter.MessageListAdapter
import com.autonavi.gxdtaojin.message.model.MessageListModel
import com.autonavi.gxdtaojin.widget.CPCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alsavio.basic.network.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.ClickUtil
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.ToastUtils

class MessageListActivity :
    CPBaseActivity(),
    OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        val NOTICE_TYPE = "notice"

        val PUSH_TYPE = "push"

        /**
         * An empty type shows a toast and opens nothing; any other type goes in the "messageType"
         * extra, which onCreate reads back.
         */
        fun start(activity: Activity, messageType: String) {
            if (TextUtils.isEmpty(messageType)) {
                ToastUtils.show("消息类型不能为空")
                return
            }
            val intent = Intent(activity, MessageListActivity::class.java)
            intent.putExtra("messageType", messageType)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMessageListBinding;

    /**
     * The 1-based page asked for next; only a response that carries a list advances it, and
     * onRefresh sets it back to 1.
     */
    private var pageNum = 1

    // true while reloading from the first page, false while loading the next page
    private var isRefreshing = true

    /**
     * Holds the same items as the adapter, so click positions index into it; a refresh replaces it
     * and load-more appends to it.
     */
    private var messageList = mutableListOf<MessageListModel.MessageInfo>()

    private var adapter = MessageListAdapter()

    private var messageType = NOTICE_TYPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the extra that start sets; the !! throws if the extra is absent.
        messageType = intent.getStringExtra("messageType")!!
        binding = ActivityMessageListBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        initViews()
        initListeners()
        // The first load runs with isRefreshing true and pageNum 1, so its response takes the
        // refresh branch and fills the list.
        loadMessages()
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Quick repeat taps are dropped so the detail screen opens only once.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.message_content_cl, R.id.see_detail_ll -> {
                openMessageDetail(position, adapter)
            }
        }
    }

    private fun openMessageDetail(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val messageInfo = messageList[position]
        NewMessageDetailActivity.start(
            this,
            messageInfo
        )
        // Only unread items (status 0) call the server; the local status becomes 1 at once and the
        // row is redrawn without waiting for the call to return.
        if (messageInfo.status == 0) {
            markMessageRead(messageInfo)
            messageInfo.status = 1
            adapter.notifyItemChanged(position)
        }
    }

    private fun loadMessages() {
        val service = ApiClient.getInstance().getService()
        // Any type other than NOTICE_TYPE is sent as PUSH_TYPE; each page holds 10 items.
        service.getMessages(
            if (messageType == NOTICE_TYPE) NOTICE_TYPE else PUSH_TYPE,
            pageNum,
            10
        ).enqueue(object :
            Callback<BaseResponse<MessageListModel>> {
            override fun onFailure(call: Call<BaseResponse<MessageListModel>>, t: Throwable) {
                ToastUtils.show(t.message)
                binding.swipeRefreshLayout.setRefreshing(false)
                // Swipe is re-enabled only here after a load-more, because only load-more disabled
                // it.
                if (!isRefreshing) {
                    binding.swipeRefreshLayout.setEnabled(true)
                }
                adapter.loadMoreModule.loadMoreEnd()
            }

            override fun onResponse(
                call: Call<BaseResponse<MessageListModel>>,
                response: Response<BaseResponse<MessageListModel>>
            ) {
                val model = response.body()?.data
                val tmpList: MutableList<MessageListModel.MessageInfo>? =
                    model?.messageInfoList
                // A missing body, data or list shows the server's errinfo and gets the same
                // cleanup as a failure; pageNum stays as it was, so the same page is requested
                // next time.
                if (tmpList == null) {
                    ToastUtils.show(response.body()?.errinfo)
                            binding.swipeRefreshLayout.setRefreshing(false)
                    if (!isRefreshing) {
                        binding.swipeRefreshLayout.setEnabled(true)
                    }
                            adapter.loadMoreModule.loadMoreEnd()
                    return
                }
                if (isRefreshing) {
                    // Load-more may have been ended by an earlier empty page or error, so a
                    // refresh turns it back on.
                    adapter.loadMoreModule.isEnableLoadMore = true
                    binding.swipeRefreshLayout.setRefreshing(false)
                    adapter.setList(tmpList)
                    messageList = tmpList
                } else {
                    binding.swipeRefreshLayout.setEnabled(true)
                    binding.swipeRefreshLayout.setRefreshing(false)
                    messageList.addAll(tmpList)
                    // An empty page ends load-more, and that stays in place until the next
                    // refresh.
                    if (tmpList.size > 0) {
                        adapter.addData(tmpList)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
                // For example, the first load requests page 1 and leaves 2, the next load-more
                // requests 2 and leaves 3, and a refresh requests 1 again.
                pageNum++
            }
        })
    }

    private fun initListeners() {
        adapter.setOnItemChildClickListener(this)
        // Swipe-refresh is disabled while the next page is in flight; both callback paths turn it
        // back on when isRefreshing is false.
        adapter.loadMoreModule.setOnLoadMoreListener {
            isRefreshing = false
            binding.swipeRefreshLayout.setEnabled(false)
            loadMessages()
        }
        binding.allMessageReadBtn.setOnClickListener {
            showMarkAllReadDialog()
        }
    }

    /**
     * Also called after mark-all-read succeeds, so the list reloads from page 1 with the new
     * statuses.
     */
    override fun onRefresh() {
        isRefreshing = true
        pageNum = 1
        loadMessages()
    }

    fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The title follows the type: NOTICE_TYPE gets one text and any other type gets the other.
        binding.toolbarTitle.text = if (messageType == NOTICE_TYPE) {
            "公告"
        } else {
            "系统通知"
        }
    }


    private fun initViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#7293CB"))
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        initToolbar()
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(this)
        )
        binding.recyclerView.setAdapter(adapter)

        adapter.setEmptyView(R.layout.view_message_empty)
    }


    /**
     * Sends "all" as the message id for this type; on success it reloads through onRefresh, and on
     * error it shows the message. Only the dialog's confirm button calls it.
     */
    private fun requestMarkAllRead() {
        val service = ApiClient.getInstance().getService()
        service.markMessage(
            "all",
            if (messageType == NOTICE_TYPE) NOTICE_TYPE else PUSH_TYPE
        ).enqueue(object :
            BaseResponseCallback<Any?>() {
            override fun onSuccess(t: Any?) {
                onRefresh()
            }

            override fun onError(code: Int, message: String) {
                ToastUtils.show(message)
            }
        })
    }

    /**
     * Sends this message's userMessageId with its type; the local status was already set to read
     * by the caller, whatever the call returns.
     */
    private fun markMessageRead(messageInfo: MessageListModel.MessageInfo) {
        val service = ApiClient.getInstance().getService()
        service.markMessage(
            messageInfo.userMessageId,
            if (messageType == NOTICE_TYPE) "notice" else "push"
        ).enqueue(MarkReadCallback())
    }

    /**
     * Does nothing on success and shows the error text on failure.
     */
    class MarkReadCallback : BaseResponseCallback<Any?>() {
        override fun onSuccess(t: Any?) {
        }

        override fun onError(code: Int, message: String) {
            ToastUtils.show(message)
        }
    }

    class ConfirmDialogListener(
        private val dialog: CPCommonDialog,
        private val activity: MessageListActivity
    ) : CPCommonDialog.ConfirmCallback {
        override fun onLeftClick() {
            dialog.dismiss()
        }

        /**
         * The right button closes the dialog and starts mark-all-read on the activity it holds;
         * the left button only closes it.
         */
        override fun onRightClick() {
            dialog.dismiss()
            activity.requestMarkAllRead()
        }
    }

    private fun showMarkAllReadDialog() {
        val commonDialog: CPCommonDialog = CPCommonDialog(this)
        // The listener gets the dialog itself, so either button can dismiss it.
        commonDialog.showTwoButtonDialog(null, "确定标为已读吗？", "确定", "取消", ConfirmDialogListener(commonDialog, this)).showInQueue()
    }
}
