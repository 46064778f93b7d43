/*
 * Full-screen page showing one message's title and text. It is opened through
 * showMessageDetailActivtiy, which puts the "title" and "message" extras that onCreate reads back
 * into the two text views. The header text is fixed and the back icon closes the page.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.gxdtaojin.R

class MessageDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)

        // Missing extras give null, so the text views show empty.
        findViewById<TextView>(R.id.tv_message_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_message).text = intent.getStringExtra("message")
        findViewById<TextView>(R.id.tv_title).text = "消息详情"
        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }
    }

    companion object {
        /**
         * The extra keys here must match those read in onCreate.
         */
        fun showMessageDetailActivtiy(activity: Activity, title: String, message: String) {
            val intent = Intent(activity, MessageDetailActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("message", message)
            activity.startActivity(intent)
        }
    }
}
