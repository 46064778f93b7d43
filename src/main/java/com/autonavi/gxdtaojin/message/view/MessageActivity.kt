package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityMessageBinding
import com.autonavi.gxdtaojin.message.model.MessageCenterModel
import com.autonavi.gxdtaojin.widget.CPCommonDialog
import kotlin.jvm.internal.Ref
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.ToastUtils

/**
 * Message center screen with system-notice and push entries. Its summary is fetched again every
 * time the screen resumes.
 */
open class MessageActivity : CPBaseActivity() {
    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MessageActivity::class.java))
        }
    }

    lateinit var binding: ActivityMessageBinding

    fun bindClickListeners() {
        binding.allMessageReadBtn.setOnClickListener {
            showMarkReadDialog()
        }

        binding.systemMessageEntry.setOnClickListener {
            MessageListActivity.start(this, MessageListActivity.NOTICE_TYPE)
        }

        binding.pushMessageEntry.setOnClickListener {
            MessageListActivity.start(this, MessageListActivity.PUSH_TYPE)
        }
    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun markAllAsRead() {
        val api = ApiClient.getInstance().getService()
        // Both list types are sent as one comma-separated value, so "all" covers notice and push
        // messages in a single request.
        val type = "${MessageListActivity.NOTICE_TYPE},${MessageListActivity.PUSH_TYPE}"
        api.markMessage("all", type).enqueue(object : BaseResponseCallback<Any>() {
            override fun onError(errno: Int, message: String) {
                ToastUtils.show(message)
            }

            override fun onSuccess(data: Any?) {
                ToastUtils.show("已标记为已读")
                // Reloading after success refreshes the subtitles, times and red dots from the
                // server.
                loadMessageCenter()
            }
        })
    }

    /**
     * Shares the Ref filled in showMarkReadDialog, so both buttons dismiss that same dialog. Only
     * the right button then marks everything as read.
     */
    class MarkReadCallback(
        private val dialogRef: Ref.ObjectRef<CPCommonDialog>,
        private val activity: MessageActivity,
    ) :
        CPCommonDialog.ConfirmCallback {
        override fun onLeftClick() {
            dialogRef.element?.dismiss()
        }

        override fun onRightClick() {
            dialogRef.element?.dismiss()
            activity.markAllAsRead()
        }
    }

    fun showMarkReadDialog() {
        val dialogRef = Ref.ObjectRef<CPCommonDialog>()
        dialogRef.element = CPCommonDialog(this)
        // The dialog goes through showInQueue rather than being shown directly.
        dialogRef.element?.showTwoButtonDialog(
            null, "确定标为已读吗？", "确定", "取消",
            MarkReadCallback(dialogRef, this)
        )?.showInQueue()
    }

    fun loadMessageCenter() {
        showLoading("数据加载中...")
        ApiClient.getInstance().getService().getMessageCenter()
            .enqueue(object : BaseResponseCallback<MessageCenterModel>() {
                override fun onSuccess(response: MessageCenterModel) {
                    dismissDialog()
                    // If notice or push is null, that entry keeps its previous text and dot.
                    response.notice?.let {
                        binding.systemTvSubTitle.text = response.notice.title
                        binding.systemTvTime.text = response.notice.laseMessageTime
                        binding.systemRedDotIv.visibility = if (response.notice.containUnreadMsg) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    response.push?.let {
                        binding.pushTvSubTitle.text = response.push.title
                        binding.pushTvTime.text = response.push.laseMessageTime
                        binding.pushRedDotIv.visibility = if (!response.push.containUnreadMsg) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }

                override fun onError(errno: Int, strMsg: String?) {
                    dismissDialog()
                    ToastUtils.show(strMsg)
                    // Any load failure closes the screen after the toast.
                    onBackPressed()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupToolbar and bindClickListeners, which both use the
        // inflated views.
        binding = ActivityMessageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupToolbar()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Loading here, not in onCreate, refetches the summary whenever the screen returns to the
        // foreground.
        loadMessageCenter()
    }
}
