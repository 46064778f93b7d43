/*
 * Runs a three-stage device check for this device: the model check, the algorithm engine download,
 * and an algorithm run. Each stage shows on a header view with a progress bar and on one of three
 * item rows, and the screen also lists past check records. The presenter is asked for data and
 * reports back through the CheckView callbacks. Header progress is split into bands: 0 to 0.15 for
 * the model check, 0.15 to 0.55 for the download, and 0.55 to 1.0 for the algorithm. Records are
 * held once loaded, and new results are added at the top. Back presses and task navigation go
 * through exitOrConfirm, which asks for confirmation only while the header is CHECKING.
 */
package com.alsavio.slam.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alsavio.slam.data.CheckModelResponse
import com.alsavio.slam.data.CheckRecordData
import com.alsavio.slam.data.CheckState
import com.alsavio.slam.data.CheckStateData
import com.alsavio.slam.databinding.ActivitySlamCheckBinding
import com.alsavio.slam.widgets.CheckRecordItemView
import com.alsavio.slam.widgets.DeviceCheckDialog
import com.alsavio.slam.widgets.DeviceUnvalidTipsDialog
import unnamed.CommonLoadingDialog
import unnamed.DialogBuilder
import unnamed.ImmersiveBarHelper
import unnamed.SlamCheckPresenter
import unnamed.ToastUtils

/**
 * ARouter registers this activity under this path, so it can be opened by path string instead of
 * by class.
 */
@Route(path = "/slam/SlamCheckActivity")
class SlamCheckActivity : AppCompatActivity(), SlamCheckPresenter.CheckView,
    CheckRecordItemView.ItemClickListener {

    private lateinit var binding: ActivitySlamCheckBinding

    /**
     * The presenter is built on first use and gets this activity as its CheckView.
     */
    private val presenterLazy = lazy { SlamCheckPresenter(this) }
    private val presenter by presenterLazy
    /**
     * Stays null until onRecordsLoaded runs. While it is null, addRecord does nothing, so a result
     * that finishes before the records load adds no row.
     */
    private var records: MutableList<CheckRecordData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveBarHelper.setImmersive(this)
        ImmersiveBarHelper.setStatusBarColor(this, Color.parseColor("#fff1f3f6"))
        binding = ActivitySlamCheckBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Sends back presses through exitOrConfirm, so a check that is running asks before leaving
        // instead of closing at once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitOrConfirm()
            }
        })
        // Starts the record fetch and the check-state fetch together. The state result decides
        // whether a new check is offered or an earlier failure is shown.
        startLoading()
        bindClickListeners()
        loadCheckData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the header animation before the presenter is released, so no progress frames run
        // after destroy.
        binding.viewCheckHeader.stopProgressAnimation()
        presenter.release()
    }

    // region 按钮点击事件

    private fun bindClickListeners() {
        binding.tvCheckAgain.setOnClickListener { resetCheckState() } // 重新检测按钮
        binding.ivBack.setOnClickListener { finish() }  // 关闭按钮
        // Retries only the record list, not the check state.
        binding.btnRecordRetry.setOnClickListener { startLoading() }  // 重试按钮
    }

    private fun startDeviceCheck() {
        binding.checkItemDevices.setCheckState(CheckState.CHECKING)
        binding.viewCheckHeader.setCheckState(
            CheckState.CHECKING,
            "正在确认硬件参数可用情况"
        )
        // Animates toward 0.15, the end of the model-check band. onCheckModelLoaded then stops the
        // animation and pins the value there.
        binding.viewCheckHeader.startProgressAnimation(0.15f)
        presenter.fetchCheckModel()
    }

    // endregion

    // region 检测逻辑

    private fun loadCheckData() {
        presenter.fetchCheckState()
        // The dialog is keyed by "check_state_loading". Both onCheckStateLoaded and onStateError
        // dismiss it by the same key, so the keys must match.
        CommonLoadingDialog.getOrCreate(this, "check_state_loading").setMessage("加载中").show()
    }

    /**
     * Returns all rows to UNCHECKED and hides the action bar, then restarts from the model stage.
     * The check-again button, the retry button and the start-check dialog all call this.
     */
    private fun resetCheckState() {
        binding.viewCheckHeader.setCheckState(CheckState.UNCHECKED)
        binding.checkItemDevices.setCheckState(CheckState.UNCHECKED)
        binding.checkItemDownload.setCheckState(CheckState.UNCHECKED)
        binding.checkItemSlam.setCheckState(CheckState.UNCHECKED)
        binding.layoutActionDivider.setVisibility(View.GONE)
        binding.layoutAction.setVisibility(View.GONE)
        startDeviceCheck()
    }

    /**
     * Shows the final outcome. It runs after a failed model check or after the algorithm result.
     * It puts a record dated "刚刚" at the top of the list. The check-again button is hidden here
     * and shown again only on failure.
     */
    private fun showCheckResult(check: CheckModelResponse) {
        binding.layoutActionDivider.setVisibility(View.VISIBLE)
        binding.layoutAction.setVisibility(View.VISIBLE)
        binding.tvCheckAgain.setVisibility(View.GONE)
        if (check.isSupport) {
            binding.viewCheckHeader.setCheckState(CheckState.CHECK_SUCCESS)
            // 检测成功-显示“查看附近商厦包任务”按钮
            binding.tvOtherTask.text = "查看附近商厦包任务"
            binding.tvOtherTask.setVisibility(View.VISIBLE)
            binding.tvOtherTask.setOnClickListener { onNearbyTaskClick() }

            // 插入一条检测成功的记录
            val record = CheckRecordData()
            record.isCheckSuccess = true
            record.isCheckValid = true
            record.checkDate = "刚刚"
            addRecord(record)
        } else {
            binding.viewCheckHeader.setCheckState(CheckState.CHECK_FAILED)
            binding.tvCheckAgain.setVisibility(View.VISIBLE)
            binding.tvOtherTask.text = "看看其他任务"
            binding.tvOtherTask.setVisibility(View.VISIBLE)
            binding.tvOtherTask.setOnClickListener { onOtherTaskClick() }
            // 插入一条检测失败的记录
            val record = CheckRecordData()
            record.isCheckSuccess = false
            record.isCheckValid = true
            record.checkDate = "刚刚"
            record.checkMessage = check.unSupportReason
            addRecord(record)
        }
    }

    /**
     * Reuses tvOtherTask as a re-check button and hides tvCheckAgain, so only one action shows
     * after a network error.
     */
    private fun showRetryState() {
        binding.layoutActionDivider.setVisibility(View.VISIBLE)
        binding.layoutAction.setVisibility(View.VISIBLE)
        binding.tvCheckAgain.setVisibility(View.GONE)
        binding.tvOtherTask.setVisibility(View.VISIBLE)
        binding.tvOtherTask.text = "重新检测"
        binding.tvOtherTask.setOnClickListener { resetCheckState() }
    }

    private fun onOtherTaskClick() {
        ARouter.getInstance()
            .build("/app/AllTaskMapActivity")
            .navigation()
        // After navigating away, this activity finishes, unless a check is still running; in that
        // case the confirmation dialog is shown instead.
        exitOrConfirm()
    }

    private fun onNearbyTaskClick() {
        val postcard = ARouter.getInstance()
            .build("/app/AllTaskMapActivity")
        postcard.withString("selectedButton", "new_area_building")
        postcard.navigation()
        exitOrConfirm()
    }

    private fun onContinueCheckClick() {
    }

    private fun onExitConfirmClick() {
        finish()
    }

    private fun exitOrConfirm() {
        // Any header state other than CHECKING, including UNCHECKED, results and NET_ERROR, closes
        // the screen with no prompt.
        if (binding.viewCheckHeader.currentState != CheckState.CHECKING) {
            finish()
            return
        }
        DialogBuilder.create(this)
            .title("要退出设备检测吗")
            .message("退出后需重新检测，设备检测完成并通过后方可拍摄商厦包任务")
            .negativeButton("退出") { onExitConfirmClick() }
            .positiveButton("继续检测") { onContinueCheckClick() }
            .showDialog()
    }

    private fun onExitButtonClick() {
        finish()
    }

    private fun onReloadCheckClick() {
        loadCheckData()
    }

    // endregion

    // region 检测结果回调

    override fun onCheckStateLoaded(checkModel: CheckStateData) {
        CommonLoadingDialog.dismiss("check_state_loading")
        // A status of 1 offers a new check through a dialog. A status of 2 redraws an earlier
        // failure. Any other status closes the screen.
        when (checkModel.checkStatus) {
            1 -> {
                showDeviceCheckDialog()
            }

            2 -> {
                // Step 1 means the device model failed. Step 3 means the model and download passed
                // but the algorithm failed, so the first two rows are marked as passed. Any other
                // step value throws an exception from this callback.
                when (checkModel.unSupportStep) {
                    1 -> {
                        binding.checkItemDevices.setCheckState(
                            CheckState.CHECK_FAILED,
                            checkModel.unSupportReason ?: ""
                        )
                    }

                    3 -> {
                        binding.checkItemDevices.setCheckState(CheckState.CHECK_SUCCESS)
                        binding.checkItemDownload.setCheckState(CheckState.CHECK_SUCCESS)
                        binding.checkItemSlam.setCheckState(
                            CheckState.CHECK_FAILED,
                            checkModel.unSupportReason ?: ""
                        )
                    }

                    else -> {
                        throw Exception("不支持的错误步骤 is not 1 or 3")
                    }
                }
                // The footer for both failure steps is the same as the live failure footer, with
                // check-again shown and a link to the task map.
                binding.viewCheckHeader.setCheckState(CheckState.CHECK_FAILED)
                binding.layoutActionDivider.setVisibility(View.VISIBLE)
                binding.layoutAction.setVisibility(View.VISIBLE)
                binding.tvCheckAgain.setVisibility(View.VISIBLE)
                binding.tvOtherTask.text = "看看其他任务"
                binding.tvOtherTask.setVisibility(View.VISIBLE)
                binding.tvOtherTask.setOnClickListener { onMapTaskClick() }
            }

            else -> finish()
        }
    }

    // 任务地图
    private fun onMapTaskClick() {
        ARouter.getInstance().build("/app/AllTaskMapActivity").navigation()
        exitOrConfirm()
    }

    override fun showErrorCode(string: String) {
        // Only changes the header text. The header stays in CHECKING with the algorithm-run
        // message.
        binding.viewCheckHeader.setCheckState(CheckState.CHECKING, "正在检测算法运行结果")

    }

    override fun onCheckModelLoaded(checkModel: CheckModelResponse) {

        // 设备型号检测结果
        if (checkModel.isSupport) {
            binding.viewCheckHeader.stopProgressAnimation()
            binding.viewCheckHeader.setProgressValue(0.15f)
            binding.checkItemDevices.setCheckState(CheckState.CHECK_SUCCESS)
            startEngineDownload()
        } else {
            binding.checkItemDevices.setCheckState(
                CheckState.CHECK_FAILED,
                checkModel.unSupportReason ?: ""
            )
            showCheckResult(checkModel)
        }
    }

    override fun onDownloadProgress(progress: Float) {
        // 下载进度映射到 0.15 ~ 0.55 区间
        binding.viewCheckHeader.setProgressValue(progress * 0.4f + 0.15f)
    }

    /**
     * When the download is done, the bar is pinned at 0.55. Listening for the algorithm result
     * starts, and the bar animates toward 1.0 while the algorithm row shows CHECKING.
     */
    override fun onModelReady() {
        binding.checkItemDownload.setCheckState(CheckState.CHECK_SUCCESS)
        binding.viewCheckHeader.stopProgressAnimation()
        binding.viewCheckHeader.setProgressValue(0.55f)

        presenter.startListening()
        binding.viewCheckHeader.startProgressAnimation(1.0f)
        binding.viewCheckHeader.setCheckState(
            CheckState.CHECKING,
            "正在初始化算法运行环境"
        )
        binding.checkItemSlam.setCheckState(CheckState.CHECKING)
    }

    /**
     * Marks the algorithm row as passed or failed, then hands the same response to
     * showCheckResult, so a record is added for both outcomes.
     */
    override fun onModelChecked(checkModel: CheckModelResponse) {
        // 算法运行检测结果
        if (checkModel.isSupport) {
            binding.checkItemSlam.setCheckState(CheckState.CHECK_SUCCESS)
        } else {
            binding.checkItemSlam.setCheckState(
                CheckState.CHECK_FAILED,
                checkModel.unSupportReason ?: ""
            )
        }
        showCheckResult(checkModel)
    }

    /**
     * A failed download marks only the download row and the header as NET_ERROR. The earlier
     * model-check row keeps its passed state.
     */
    override fun onDownloadError(message: String) {
        binding.viewCheckHeader.setCheckState(
            CheckState.NET_ERROR,
            "未能完成算法引擎更新，请确保网络通畅并重新检测"
        )
        binding.checkItemDownload.setCheckState(CheckState.NET_ERROR, "未能完成算法引擎更新")
        showRetryState()
        ToastUtils.showToast(message)
    }


    /**
     * A failed request is shown on the device row, because it is the stage whose result could not
     * be synced.
     */
    override fun onRequestFailed(msg: String) {
        binding.viewCheckHeader.setCheckState(CheckState.NET_ERROR, "未能同步检测结果，请确保网络通畅并重新检测")
        binding.checkItemDevices.setCheckState(CheckState.NET_ERROR, "未能同步检测结果")
        showRetryState()
        ToastUtils.showToast(msg)
    }

    override fun onModelError(message: String) {
        binding.viewCheckHeader.setCheckState(CheckState.NET_ERROR)
        binding.checkItemSlam.setCheckState(CheckState.NET_ERROR, "未能同步检测结果")
        showRetryState()
        ToastUtils.showToast(message)
    }

    /**
     * Keeps a mutable copy so addRecord can prepend to it. The first render uses the list as it
     * was received.
     */
    override fun onRecordsLoaded(records: List<CheckRecordData>) {
        binding.btnRecordLoading.setVisibility(View.GONE)
        this.records = records.toMutableList()
        refreshRecordList(records)
    }

    override fun onRecordError(message: String) {
        binding.btnRecordLoading.setVisibility(View.GONE)
        // The retry button becomes visible here. Clicking it calls startLoading, which hides it
        // again.
        binding.btnRecordRetry.setVisibility(View.VISIBLE)
    }

    override fun onStateError(msg: String) {
        CommonLoadingDialog.dismiss("check_state_loading")
        // This dialog cannot be cancelled, so the user must choose: retry reloads the check state
        // and shows the loading dialog again, and exit closes the screen.
        DialogBuilder.create(this)
            .message(msg)
            .negativeButton("退出") { onExitButtonClick() }
            .positiveButton("重试") { onReloadCheckClick() }
            .cancelable(false)
            .showDialog()
    }

    private fun addRecord(record: CheckRecordData) {
        records?.apply {
            // Inserting at index 0 keeps the newest record first, and the whole list is then
            // rebuilt.
            add(0, record)
            refreshRecordList(this)
        }
    }

    override fun onItemClick() {
        // Every record row shares this one handler, so a click on any row opens the same tips
        // dialog.
        DeviceUnvalidTipsDialog().show(supportFragmentManager)
    }

    private fun showDeviceCheckDialog() {
        val dialog = DeviceCheckDialog()
        // Starting from the dialog runs a full reset. Cancelling goes through exitOrConfirm, which
        // closes the screen unless the header is CHECKING.
        dialog.setListener(
            object : DeviceCheckDialog.DeviceCheckListener {
                override fun onStartCheck() = resetCheckState()

                override fun onCheckCancelled() {
                    exitOrConfirm()
                }
            }
        )
        dialog.show(supportFragmentManager)
    }

    // endregion

    // region 辅助方法

    private fun refreshRecordList(records: List<CheckRecordData>) {
        // The list is rebuilt from scratch on each call. With no records, both the tips label and
        // the list are hidden and no footer is added.
        binding.layoutCheckRecordList.removeAllViews()
        if (records.isEmpty()) {
            binding.tvCheckRecordTips.setVisibility(View.GONE)
            binding.layoutCheckRecordList.setVisibility(View.GONE)
            return
        }
        binding.tvCheckRecordTips.setVisibility(View.VISIBLE)
        binding.layoutCheckRecordList.setVisibility(View.VISIBLE)
        records.forEach { record ->
            val itemView = CheckRecordItemView(this)
            // The last row is flagged so bind can draw it differently from the others.
            itemView.bind(record, record == records.last())
            itemView.onClickListener = this
            binding.layoutCheckRecordList.addView(itemView)
        }
        // The footer note is added after the last record row, so it always sits at the bottom of
        // the list.
        val textView = TextView(this)
        textView.text = "仅展示当前用户、当前设备的检测记录"
        textView.textSize = 11f
        textView.setTextColor(Color.parseColor("#66000000"))
        textView.gravity = Gravity.CENTER
        binding.layoutCheckRecordList.addView(textView)
    }

    private fun startLoading() {
        // Shows the loading indicator and hides retry before the fetch, so the two never show at
        // the same time.
        binding.btnRecordLoading.setVisibility(View.VISIBLE)
        binding.btnRecordRetry.setVisibility(View.GONE)
        presenter.fetchCheckRecords()
    }

    private fun startEngineDownload() {
        // Stops the model-stage animation. After this, header progress changes only through
        // onDownloadProgress until onModelReady starts the next animation.
        binding.viewCheckHeader.stopProgressAnimation()

        binding.viewCheckHeader.setCheckState(CheckState.CHECKING, "正在下载最新算法引擎")
        binding.checkItemDownload.setCheckState(CheckState.CHECKING)
        presenter.fetchSlamConfig()
    }

    // endregion
}
