/*
 * Shows one message that arrives as a Parcelable extra: its title, content and time, plus a detail
 * row that goes through SkipRouter using the message's skipType and skipTarget. onCreate inflates
 * the layout, reads the extra, sets up the toolbar and click listener, then binds. onResume binds
 * again. A missing extra shows a toast and goes back.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityNewMessageDetailBinding
import com.autonavi.gxdtaojin.message.model.MessageListModel
import unnamed.SkipRouter
import unnamed.ToastUtils

class NewMessageDetailActivity : CPBaseActivity() {

    companion object {
        fun start(activity: Activity, messageInfo: MessageListModel.MessageInfo) {
            val intent = Intent(activity, NewMessageDetailActivity::class.java)
            // The message goes in whole under "messageInfo", which readIntentMessage reads back.
            intent.putExtra("messageInfo", messageInfo)
            activity.startActivity(intent)
        }
    }


    var messageInfo: MessageListModel.MessageInfo? = null

    private lateinit var  binding: ActivityNewMessageDetailBinding

    private fun readIntentMessage() {
        messageInfo = intent.getParcelableExtra<MessageListModel.MessageInfo>("messageInfo")
        // A null extra shows a toast and calls onBackPressed; onCreate still goes on, and the safe
        // calls in bindData leave the fields empty.
        if (messageInfo == null) {
            ToastUtils.show("消息信息为空")
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMessageDetailBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        readIntentMessage()
        initToolbar()
        setupClickListeners()
        bindData()
    }

    private fun setupClickListeners() {
        // The row is visible only when skipType is above 0, so a click here always finds a
        // non-null skipType for the !!.
        binding.seeDetailLl.setOnClickListener {
            SkipRouter.handleSkip(
                this,
                messageInfo?.skipType!!, messageInfo?.skipTarget
            )
        }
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
    }

    private fun bindData() {
        binding.messageTitleTv.text = messageInfo?.title
        binding.messageContentTv.text = messageInfo?.content
        binding.timeTv.text = messageInfo?.createTime
        // A null skipType counts as 0, which hides the row; a value of 2, for example, shows it.
        binding.seeDetailLl.visibility =
            if ((messageInfo?.skipType ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /**
     * On first start both onCreate and onResume bind, so the same values are set twice.
     */
    override fun onResume() {
        super.onResume()
        bindData()
    }
}
