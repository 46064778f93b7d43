/*
 * Shows the details of one task record as a list of cards. start puts the task id, type and name
 * into the intent; onCreate wires the listeners, hands the id and type to DetailPresenter, then
 * asks it to fetch. Results come back through DetailView: a load adds cards, and an error shows
 * the default view, whose confirm action fetches again.
 */
package com.autonavi.gxdtaojin.function.commonRecord.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.autonavi.gxdtaojin.base.BaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityNewAreaRecordDetailBinding
import com.alsavio.basic.utils.StatusBarUtils
import unnamed.ToastUtils

class NewAreaRecordDetailActivity : BaseActivity(), DetailPresenter.DetailView {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewAreaRecordDetailBinding

    val presenter = DetailPresenter(this)

    companion object Launcher {
        fun start(context: Context?, taskId: String, taskType: String, taskName: String) {
            // With a null context nothing is launched.
            context ?: return
            val intent = Intent(context, NewAreaRecordDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            intent.putExtra("taskType", taskType)
            intent.putExtra("taskName", taskName)
            context.startActivity(intent)
        }
    }

    override fun onDetailLoaded(data: List<BuildingDetail>) {
        binding.viewDefault.visibility = View.GONE
        for (detail in data) {
            val card = NewAreaDetailCardView(this)
            card.setData(detail)
            // Cards are appended to whatever the list already holds; it is not cleared first.
            binding.llDetailList.addView(card)
        }
    }

    override fun onError(failMsg: String?) {
        binding.viewDefault.visibility = View.VISIBLE
        ToastUtils.show(failMsg)
    }

    fun setListeners() {
        binding.apply {
            viewBack.setOnClickListener {
                finish()
            }
            viewDefault.setConfirmClickListener {
                presenter.fetchDetail()
            }
        }
    }

    fun loadTask() {
        // getStringExtra gives null when an extra is absent, and that null is passed on to
        // setTask.
        val taskId = intent.getStringExtra("taskId")
        val taskType = intent.getStringExtra("taskType")
        presenter.setTask(taskId, taskType)
        binding.tvTitle.text = intent.getStringExtra("taskName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        binding = ActivityNewAreaRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListeners()
        // setTask runs here so the task is set before fetchDetail below.
        loadTask()
        presenter.fetchDetail()
    }
}
