/*
 * Shows the explore tasks returned for one area: launch puts the area id into the intent, onCreate
 * reads it and builds the toolbar and the clickable bottom tip, and every onResume calls
 * loadTaskData. That method asks the API for ExploreTaskData at the device's last known location,
 * and on success stores it in taskData and calls showTaskList. showTaskList then fills the area
 * name and either the task list or the empty view.
 */
package com.autonavi.gxdtaojin.function.areaexplore.geted

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.application.CPApplication
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.base.others.ColorfulString
import com.autonavi.gxdtaojin.databinding.ActivityGetedBinding
import com.autonavi.gxdtaojin.function.areaexplore.adapter.GetedTaskAdapter
import com.autonavi.gxdtaojin.function.areaexplore.dialog.TaskRecordBottomDialog
import com.autonavi.gxdtaojin.function.areaexplore.task.ExploreTaskData

import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager
import unnamed.DensityUtil
import unnamed.LocationManager
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack
import unnamed.ToastUtils

class GetedActivity : CPBaseActivity() {
    lateinit var binding: ActivityGetedBinding
    private lateinit var areaId: String
    private var taskData: ExploreTaskData? = null

    private var adapter: GetedTaskAdapter? = null

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onRecordClick(view: View?) {
        TaskRecordBottomDialog().showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launch only starts this screen with a non-empty id; the nullable toString() means a
        // missing extra yields a string instead of throwing.
        areaId = intent.getStringExtra("area_id").toString()
        binding = ActivityGetedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initTipText()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate refreshes the list every time the screen returns
        // to the foreground.
        loadTaskData()
    }

    private fun loadTaskData() {
        // The loading dialog is shown before the location check, so each exit path below must
        // dismiss it.
        showLoadingDialog("数据加载中...")
        val location = LocationManager.getInstance().getLastLocation()
        // With no last known location, no request is sent and the elvis branch only closes the
        // dialog, leaving the views as they were.
        location?.let {
            val api = RetrofitManager.getInstance().apiService()
            api.exploreTask(areaId, it.longitude, it.latitude, 1).enqueue(object : CommonCallBack<ExploreTaskData>() {
                // On failure taskData is left untouched, so the previously shown list stays on
                // screen.
                override fun onRequestFailure(code: Int, message: String) {
                    dismissLoadingDialog()
                    ToastUtils.show(message)
                }

                // A null body clears taskData, and showTaskList then changes no views.
                override fun onRequestSuccess(data: ExploreTaskData?) {
                    dismissLoadingDialog()
                    taskData = data
                    showTaskList()
                }
            })
        } ?: dismissLoadingDialog()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The navigation icon goes through onBackPressed, so it behaves exactly like the system
        // back key.
        binding.toolbar.setNavigationOnClickListener { v: View? -> onBackClick(v) }
    }

    private fun initTipText() {
        // Three styled parts are joined into one spannable; only the middle one uses the highlight
        // colour.
        binding.bottomTipsView.text = ColorfulString(
            ColorfulString.Part(
                "仅展示区域中已领取但尚未完成提交的任务\n已提交任务请前往",
                CPApplication.mContext.resources.getColor(R.color.black_alpha_40),
                0,
                DensityUtil.dp2px(CPApplication.mContext, 10)),
            ColorfulString.Part(
                "「任务记录」",
                CPApplication.mContext.resources.getColor(R.color.color_5c82f7),
                0,
                DensityUtil.dp2px(CPApplication.mContext, 10)),
            ColorfulString.Part(
                "查看",
                CPApplication.mContext.resources.getColor(R.color.black_alpha_40),
                1,
                DensityUtil.dp2px(CPApplication.mContext, 10)
            )
        ).spannable
        // The listener is on the whole view, so tapping any part of the tip opens the record
        // dialog.
        binding.bottomTipsView.setOnClickListener { view: View? ->
            onRecordClick(view)
        }
    }

    /**
     * 显示任务列表
     */
    private fun showTaskList() {
        taskData?.let {
            binding.areaNameView.text = it.areaName
            // A null list and an empty list both lead to the empty view.
            if (it.exploreTaskItemList != null && it.exploreTaskItemList!!.isNotEmpty()) {
                binding.emptyTipsView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = layoutManager
                // A new adapter is built on every successful load, replacing the one from the
                // previous resume.
                adapter = GetedTaskAdapter(this@GetedActivity)
                binding.recyclerView.adapter = adapter
                adapter!!.setTaskList(it.exploreTaskItemList)
            } else {
                binding.emptyTipsView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            // The tip is made visible only after data has arrived, whether or not the list is
            // empty.
            binding.bottomTipsView.visibility = View.VISIBLE
        }
    }

    companion object {
        fun launch(context: Context?, areaId: String?) {
            context?.run {
                // A null context or a null or empty area id makes launch return without starting
                // anything.
                if (areaId != null && areaId.isNotEmpty()) {
                    val intent = Intent(this, GetedActivity::class.java).apply {
                        putExtra("area_id", areaId)
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, so it is set only in that case.
                        if (this@run !is Activity) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                    startActivity(intent)
                }
            }
        }
    }
}
