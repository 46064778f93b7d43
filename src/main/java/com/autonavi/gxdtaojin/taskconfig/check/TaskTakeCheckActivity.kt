/*
 * Runs a sequence of device checks before a task is taken, and then takes the task. takeTask loads
 * the list of check items from the view model, and runNextCheck walks that list by index. Each
 * handler (wide-angle camera, or the algorithm model chain of server state, model response,
 * download and algorithm run) marks its item and calls runNextCheck with the next index, mostly
 * from LiveData observers or dialog buttons. Results for passed or failed items are stored in
 * SharedPrefrenceUtils as 2 or 3 under the item's check key. When no required item has failed,
 * requestTask hands off to TaskDialogHelper and returns the task identifiers as the activity
 * result.
 */
package com.autonavi.gxdtaojin.taskconfig.check

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.autonavi.collection.realname.boot.RealNameNoticeActivity
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.databinding.ActivityTaskTakeCheckBinding
import com.autonavi.gxdtaojin.databinding.BaseTitleLayoutBinding
import com.autonavi.gxdtaojin.mvvm.BaseActivity
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils
import com.alsavio.slam.data.CheckState
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import unnamed.CameraHelper
import unnamed.CheckItem
import unnamed.CommonLoadingDialog
import unnamed.DialogBuilder
import unnamed.ImmersiveBarHelper
import unnamed.PermissionRequestInterceptor as PermissionInterceptor
import unnamed.TaskDialogHelper
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * 任务领取前的设备检测
 */
class TaskTakeCheckActivity : BaseActivity() {

    /**
     * The view model holds the LiveData sources (taskList, checkStateData, modelResponse,
     * progressLiveData, submitResultLiveData) that drive every asynchronous step of the check
     * chain.
     */
    private val viewModel by lazy { getViewModel(TaskTakeCheckViewModel::class.java) }
    /**
     * The adapter's data list is also the list of check items that runNextCheck walks, so its
     * order is the order in which checks run.
     */
    private val adapter = TaskTakeCheckAdapter()
    /**
     * The binding is inflated on first access, but it becomes the content view only in initView,
     * which runs only when there are check items.
     */
    private val binding: ActivityTaskTakeCheckBinding by lazy {
        ActivityTaskTakeCheckBinding.inflate(layoutInflater)
    }
    private val titleBinding: BaseTitleLayoutBinding by lazy {
        BaseTitleLayoutBinding.bind(binding.aboutTitleLayout.root)
    }
    /**
     * The title appears only in the exit dialog text; the Chinese default is used when the caller
     * gives none.
     */
    private val activityTitle: String by lazy {
        intent.getStringExtra("arg_title") ?: "烟火金矿"
    }
    private val taskType: String by lazy { intent.getStringExtra("arg_task_type") ?: "" }
    private val taskId: String by lazy { intent.getStringExtra("arg_task_id") ?: "" }
    /**
     * The launching intent must carry arg_task_param as a serializable HashMap; without it the
     * cast throws when the value is first read, which happens in requestTask.
     */
    private val taskParam by lazy {
        intent.getSerializableExtra("arg_task_param") as HashMap<String, String>
    }
    private val pageName: String by lazy { intent.getStringExtra("arg_page_name") ?: "" }
    /**
     * When this is true, a successful take shows a dialog that can start the task; when it is
     * false, the activity simply finishes.
     */
    private val showTaskDialog by lazy { intent.getBooleanExtra("arg_show_task_dialog", false) }

    companion object {
        private const val unsupportedMessage = "当前设备暂不支持，正在加紧适配中"
        private const val supportedMessage = "当前设备支持"
    }

    /**
     * Only starts loading the check list. No layout is set here, so when the list is empty the
     * task is taken with no check screen shown.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takeTask()
    }

    /**
     * Used when every check has passed. It hides the re-check button and turns the action button
     * into "continue taking", which calls requestTask.
     */
    private fun showContinueButton() {
        binding.layoutAction.visibility = View.VISIBLE
        binding.tvCheckAgain.visibility = View.GONE
        binding.tvOtherTask.visibility = View.VISIBLE
        binding.tvOtherTask.text = "继续领取"
        binding.tvOtherTask.setOnClickListener {
            requestTask()
        }
    }

    /**
     * checkedSize is the index of the next item to run. Each handler calls back here with its own
     * index plus one, so the chain advances one item per completed check. Example: with 3 items,
     * calls go 0, 1, 2, and the call with 3 ends the run.
     */
    private fun runNextCheck(checkConfigs: List<CheckItem>, checkedSize: Int) {
        // 如果遇到必要项失败，直接停止检测
        val failedItem =
            adapter.getData().lastOrNull {
                it.getState() == CheckState.CHECK_FAILED || it.getState() == CheckState.NET_ERROR
            }
        // Only the most recent failed or network-error item is checked. If that item is required,
        // the run stops at once with its reason, or with the generic unsupported text when it has
        // none.
        if (failedItem?.getItem()?.getRequired() == true) {
            showCheckFailed(failedItem?.getUnSupportReason() ?: unsupportedMessage)
            return
        }
        // 全部检测完成
        if (checkedSize >= checkConfigs.size) {
            // At the end of the run, any failed item, even an optional one, shows the failure
            // actions with required = false, so the user can still choose to take the task.
            val checkAllResult =
                adapter.getData().any {
                    it.getState() == CheckState.CHECK_FAILED || it.getState() == CheckState.NET_ERROR
                }
            if (!checkAllResult) {
                showContinueButton()
            } else {
                showCheckFailed("", false)
            }
            // This runs after the button setup in both branches, so the header always ends on the
            // success state with supportedMessage.
            binding.viewCheckHeader.setCheckState(CheckState.CHECK_SUCCESS, supportedMessage)
            return
        }
        when (checkedSize) {
            0 -> {
                // 开始检测
                binding.viewCheckHeader.setCheckState(CheckState.CHECKING)
                // The first step shows a small non-zero progress value. After that, progress is
                // the share of items done. Example: checkedSize 2 of 4 gives 0.5.
                binding.viewCheckHeader.setProgressValue(0.05f)
            }
            else -> {
                // 更新检测进度
                binding.viewCheckHeader.setProgressValue(checkedSize.toFloat() / checkConfigs.size)
            }
        }
        val checkItem = checkConfigs[checkedSize]
        // Marks the header as required or optional for the item that is about to run.
        binding.viewCheckHeader.required = checkItem.getItem().getRequired() == true
        // Only the two keys below have handlers. Any other key stops the run with the
        // required-failure layout.
        when (checkItem.getItem().getCheckKey()) {
            "check_wide_angle" -> checkWideAngle(checkItem, checkConfigs, checkedSize + 1)
            "check_model" -> checkSlamModel(checkItem, checkConfigs, checkedSize + 1)
            else -> showCheckFailed(unsupportedMessage)
        }
    }

    /**
     * A stored state of 2 means this check passed before, so the camera is not probed again.
     * Otherwise the guide dialog leads to the permission request and then the camera probe.
     */
    private fun checkWideAngle(config: CheckItem, checkConfigs: List<CheckItem>, checkedSize: Int) {
        val state =
            SharedPrefrenceUtils.getConditionState(this@TaskTakeCheckActivity, config.getItem().getCheckKey())
        if (state == 2) {
            runNextCheck(checkConfigs, checkedSize)
            // 之前已检测通过，直接标记成功
            setCheckResult(config, CheckState.CHECK_SUCCESS)
            return
        }
        binding.viewCheckHeader.setCheckState(
            CheckState.CHECKING,
            "${config.getItem().getName()}中",
        )
        // The dialog's two buttons decide the outcome: "skip" marks the item failed and moves on,
        // and "start" goes through checkCameraPermission.
        showGuideDialog(config, checkConfigs, checkedSize)
    }

    /**
     * Asks the view model for a model response. A null response counts as a network error, and an
     * unsupported device is failed and stored as 3. Otherwise the chain continues with
     * startDownloadModel.
     */
    private fun runSlamCheck(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        viewModel.apply {
            // The observer is attached only once for the life of the activity. Later calls only
            // fetch again, and the lambda keeps the config, list and index captured at the first
            // call.
            if (!modelResponse.hasObservers()) {
                modelResponse.observe(this@TaskTakeCheckActivity) {
                    // Closes the "check_state_loading" dialog that checkSlamModel opened before
                    // starting this fetch.
                    CommonLoadingDialog.dismiss("check_state_loading")
                    if (it == null) {
                        val checkState = CheckState.NET_ERROR
                        binding.viewCheckHeader.setCheckState(
                            checkState,
                            "未能同步检测结果，请确保网络通畅并重新检测",
                        )
                        setCheckResult(config, checkState, "未能同步检测结果")
                        runNextCheck(checkConfigs, checkedSize)
                        return@observe
                    }
                    if (!it.isSupport()) {
                        val message = it.getUnSupportReason() ?: unsupportedMessage
                        binding.viewCheckHeader.setCheckState(CheckState.CHECK_FAILED, message)
                        setCheckResult(config, CheckState.CHECK_FAILED, message)
                        runNextCheck(checkConfigs, checkedSize)
                        SharedPrefrenceUtils.saveCheckConditionState(
                            this@TaskTakeCheckActivity,
                            config.getItem().getCheckKey(),
                            3,
                        )
                        return@observe
                    }
                    startDownloadModel(config, checkConfigs, checkedSize)
                }
            }
            fetchCheckModel()
        }
    }

    /**
     * This is the first step of the model check when slamEnabled is false. It reads a server-side
     * check status, and status 1 goes on to runSlamCheck.
     */
    private fun runModelCheck(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        viewModel.apply {
            // Like the other observers, this one is attached once and keeps the arguments of the
            // first call.
            if (!checkStateData.hasObservers()) {
                checkStateData.observe(this@TaskTakeCheckActivity) {
                    CommonLoadingDialog.dismiss("check_state_loading")
                    if (it == null) {
                        val checkState = CheckState.NET_ERROR
                        binding.viewCheckHeader.setCheckState(
                            checkState,
                            "未能同步检测结果，请确保网络通畅并重新检测",
                        )
                        setCheckResult(config, checkState, "未能同步检测结果")
                        runNextCheck(checkConfigs, checkedSize)
                        return@observe
                    }
                    // Status 1 means the device check must run locally, and 2 means it failed. Any
                    // other value is taken as passed and stored as 2 so it is remembered.
                    when (it.getCheckStatus()) {
                        1 -> runSlamCheck(config, checkConfigs, checkedSize)
                        2 -> {
                            // 检测失败，使用接口返回的错误信息
                            val failedMsg =
                                if (it.getUnSupportStep() == 1 || it.getUnSupportStep() == 3) {
                                    it.getUnSupportReason()
                                } else {
                                    null
                                }

                            setCheckResult(config, CheckState.CHECK_FAILED, failedMsg)
                            runNextCheck(checkConfigs, checkedSize)
                            SharedPrefrenceUtils.saveCheckConditionState(
                                this@TaskTakeCheckActivity,
                                config.getItem().getCheckKey(),
                                3,
                            )
                        }
                        else -> {
                            setCheckResult(config, CheckState.CHECK_SUCCESS)
                            SharedPrefrenceUtils.saveCheckConditionState(
                                this@TaskTakeCheckActivity,
                                config.getItem().getCheckKey(),
                                2,
                            )
                            runNextCheck(checkConfigs, checkedSize)
                        }
                    }
                }
            }
            fetchCheckState()
        }
    }

    /**
     * Shows a loading dialog, then observes the check list. A null list finishes the activity, an
     * empty list takes the task directly, and a non-empty list builds the screen, wraps each item
     * as UNCHECKED and starts the run at index 0.
     */
    private fun takeTask() {
        CommonLoadingDialog.getOrCreate(this, "takeTask")
            .setMessage("任务领取中")
            .show()
        viewModel.taskList.observe(this) { taskList ->
            if (taskList == null) {
                finish()
                return@observe
            }

            if (taskList.isEmpty()) {
                // 没有检测项，直接领取任务
                requestTask()
            } else {
                // 加载检测项并开始检测
                initView()
                adapter.addAll(taskList.map { item -> CheckItem(CheckState.UNCHECKED, item) })
                // The loading dialog is closed only on the non-empty branch. On the other branches
                // it stays up until the activity finishes or the take flow takes over.
                CommonLoadingDialog.dismiss("takeTask")
                runNextCheck(adapter.getData(), 0)
            }
        }
        // The type is read again from the intent here, so fetchTaskList can receive null, whereas
        // the taskType field falls back to an empty string.
        val type = intent.getStringExtra("arg_task_type")
        viewModel.fetchTaskList(type)
    }

    private fun initRecyclerView() {
        binding.rvCheckList.adapter = adapter
        binding.rvCheckList.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Sets the content view and the header styling. It also sends both the system back action and
     * the title back button to the exit dialog, and this happens only once checks are shown.
     */
    private fun initView() {
        setContentView(binding.root)
        ImmersiveBarHelper.setStatusBarColor(this, resources.getColor(R.color.white))
        ImmersiveBarHelper.setLightMode(this)
        initRecyclerView()
        binding.viewCheckHeader.setCheckState(CheckState.UNCHECKED)
        binding.viewCheckHeader.useExtFailedMsg = true
        binding.viewCheckHeader.useExtSuccessMsg = true
        binding.viewCheckHeader.useNewColor = true
        // 标题为"设备检测"
        titleBinding.titleMidLayoutText.text = "设备检测"
        onBackPressedDispatcher.addCallback(this) { showExitDialog() }
        titleBinding.titleLeftButton.setOnClickListener { showExitDialog() }
    }

    /**
     * Shown after the camera permission is refused. The negative button opens the system
     * permission page and then shows the guide dialog again, so the user can retry. The positive
     * "cancel" button fails the item and moves on.
     */
    private fun showPermissionDialog(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        DialogBuilder.create(this)
            .setTitle("请开启相机权限")
            .setMessage("开启相机权限才能领取任务")
            .setNegativeButton("去开启") {
                XXPermissions.startPermissionActivity(this, arrayOf(Manifest.permission.CAMERA))
                showGuideDialog(config, checkConfigs, checkedSize)
            }
            .setPositiveButton("取消") {
                setCheckResult(config, CheckState.CHECK_FAILED)
                runNextCheck(checkConfigs, checkedSize)
            }
            .show()
    }

    /**
     * Takes the task through TaskDialogHelper with the fields from the launching intent. Success
     * records RESULT_OK before any dialog, so the caller gets the task identifiers even if the
     * user leaves afterwards.
     */
    private fun requestTask() {
        TaskDialogHelper.takeTask(
            this,
            taskId,
            taskType,
            taskParam,
            pageName,
            showTaskDialog,
            object : TaskDialogHelper.Listener {
                override fun onTakeSuccess(taskId: String, taskType: String) {
                    // 领取任务成功
                    saveTaskResult(taskId, taskType, taskParam)
                    if (showTaskDialog) {
                        DialogBuilder.create(this@TaskTakeCheckActivity)
                            .setMessage("任务领取成功")
                            .setNegativeButton("稍后再做") {
                                ToastUtils.show("稍后您可在任务记录页面继续完成任务")
                                finish()
                            }
                            .setPositiveButton("开始任务") {
                                TaskDialogHelper.startTask(
                                    this@TaskTakeCheckActivity,
                                    taskId,
                                    taskType,
                                    pageName,
                                    taskParam,
                                    FinishCallback(this@TaskTakeCheckActivity),
                                )
                            }
                            .show()
                    } else {
                        finish()
                    }
                }

                override fun onTakeFailed(code: Int, message: String) {
                    when (code) {
                        // 需要实名认证才能进行领取
                        -10 -> {
                            RealNameNoticeActivity.startNoticeForResult(
                                this@TaskTakeCheckActivity,
                                "4",
                            )
                            finish()
                        }
                        else -> {
                            DialogBuilder.create(this@TaskTakeCheckActivity)
                                .setMessage(message)
                                .setPositiveButton("确定") { finish() }
                                .show()
                        }
                    }
                }
            },
        )
    }

    /**
     * Changes the shared CheckItem in place, then redraws the whole list. A null reason clears any
     * earlier message.
     */
    private fun setCheckResult(
        data: CheckItem,
        checkState: CheckState,
        unSupportReason: String? = null,
    ) {
        // 设置当前检测项结果和错误原因
        data.setState(checkState)
        data.setUnSupportReason(unSupportReason)
        // 刷新检测项布局
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the taken task to the caller under the same extra keys that this activity read its
     * input from.
     */
    private fun saveTaskResult(taskId: String, taskType: String, taskParam: HashMap<String, String>?) {
        val result = Intent()
        result.putExtra("arg_task_id", taskId)
        result.putExtra("arg_task_type", taskType)
        result.putExtra("arg_task_param", taskParam)
        setResult(RESULT_OK, result)
    }

    private fun showGuideDialog(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        DialogBuilder.create(this)
            .setTitle("设备检测指引")
            .setMessage("为提高拍摄质量及体验，需要访问用户摄像头权限，设备检测成功后，可领取任务")
            .setNegativeButton("暂不检测") {
                setCheckResult(config, CheckState.CHECK_FAILED)
                runNextCheck(checkConfigs, checkedSize)
            }
            .setPositiveButton("开始检测") {
                checkCameraPermission(config, checkConfigs, checkedSize)
            }.show()
    }

    /**
     * The negative button finishes the activity. The positive button passes a null listener, so it
     * has no action of its own.
     */
    private fun showExitDialog() {
        DialogBuilder.create(this)
            .setTitle("要退出设备检测吗")
            .setMessage("退出后需要重新检测，设备检测完成并通过后方可拍摄${activityTitle}任务")
            .setNegativeButton("退出") { finish() }
            .setPositiveButton("继续检测", null)
            .show()
    }

    /**
     * 启动算法状态检测
     *
     */
    private fun startAlgorithmCheck(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        viewModel.apply {
            if (!submitResultLiveData.hasObservers()) {
                submitResultLiveData.observe(this@TaskTakeCheckActivity) {
                    if (it == null) {
                        binding.viewCheckHeader.setCheckState(
                            CheckState.CHECK_FAILED,
                            "未能同步检测结果，请确保网络通畅并重新检测",
                        )
                        // The header shows a failure, but the item is marked NET_ERROR.
                        // runNextCheck treats both states as failures.
                        setCheckResult(config, CheckState.NET_ERROR, "未能同步检测结果")
                        runNextCheck(checkConfigs, checkedSize)
                        return@observe
                    }

                    if (!it.first) {
                        val model = it.second
                        if (model.isSupport()) {
                            setCheckResult(config, CheckState.CHECK_SUCCESS)
                            SharedPrefrenceUtils.saveCheckConditionState(
                                this@TaskTakeCheckActivity,
                                config.getItem().getCheckKey(),
                                2,
                            )
                        } else {
                            setCheckResult(config, CheckState.CHECK_FAILED, model.getUnSupportReason())
                            SharedPrefrenceUtils.saveCheckConditionState(
                                this@TaskTakeCheckActivity,
                                config.getItem().getCheckKey(),
                                3,
                            )
                        }
                        runNextCheck(checkConfigs, checkedSize)
                    } else {
                        binding.viewCheckHeader.setCheckState(
                            CheckState.CHECKING,
                            "正在检测算法运行结果",
                        )
                        setCheckResult(config, CheckState.CHECKING, "正在检测算法运行结果")
                    }
                }
            }
            startSlam()
        }
    }

    /**
     * 下载模型
     *
     */
    @SuppressLint("DefaultLocale")
    private fun startDownloadModel(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        viewModel.apply {
            if (!progressLiveData.hasObservers()) {
                progressLiveData.observe(this@TaskTakeCheckActivity) {
                    when (it.code) {
                        0 -> {
                            // progress is a fraction from 0 to 1. Whole percentages print with no
                            // decimals, for example 0.5 gives "50%", and others print five
                            // decimals, for example 0.125 gives "12.50000%".
                            val progress = it.progress * 100
                            val backMsg =
                                if (progress % 1 == 0f) {
                                    progress.toInt().toString() + "%"
                                } else {
                                    String.format("%.5f", progress) + "%"
                                }
                            setCheckResult(config, CheckState.CHECKING, "正在下载模型$backMsg")
                        }
                        1 -> {
                            setCheckResult(config, CheckState.CHECKING, "正在初始化算法运行环境")
                            binding.viewCheckHeader.setCheckState(
                                CheckState.CHECKING,
                                "正在初始化算法运行环境",
                            )
                            startAlgorithmCheck(config, checkConfigs, checkedSize)
                        }
                        2 -> {
                            binding.viewCheckHeader.setCheckState(
                                CheckState.NET_ERROR,
                                "未能完成算法引擎更新，请确保网络通畅并重新检测",
                            )
                            // The header shows a network-error state while the item is marked
                            // CHECK_FAILED, and the run then continues.
                            setCheckResult(config, CheckState.CHECK_FAILED, "未能完成算法引擎更新")
                            runNextCheck(checkConfigs, checkedSize)
                        }
                        3 -> {
                            setCheckResult(config, CheckState.CHECKING, "正在下载模型")
                        }
                    }
                }
            }
            fetchSlamConfig()
        }
    }

    /**
     * Shows a loading dialog and moves the camera probe to a background thread, because getting
     * the camera provider blocks.
     */
    private fun startCameraCheck(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        CommonLoadingDialog.getOrCreate(this, "wideAngleCheck")
            .setMessage("相机检测中")
            .show()
        ThreadDispatcher2.getInstance().executeConcurrent {
            initCameraAndCheck(config, checkConfigs, checkedSize)
        }
    }

    private fun checkCameraPermission(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        // Without camera permission, XXPermissions asks for it, showing the interceptor's purpose
        // text. A partial grant or a denial both go to showPermissionDialog instead of the camera
        // check.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor("用于任务拍摄、问题反馈等拍照/拍视频功能"))
                .request(
                    object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                            if (allGranted) {
                                startCameraCheck(config, checkConfigs, checkedSize)
                            } else {
                                showPermissionDialog(config, checkConfigs, checkedSize)
                            }
                        }

                        override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                            showPermissionDialog(config, checkConfigs, checkedSize)
                        }
                    },
                )
        } else {
            startCameraCheck(config, checkConfigs, checkedSize)
        }
    }

    /**
     * With required = true the action button finishes the activity so the user can pick another
     * task. With false it lets the user take this task anyway. The re-check button always appears.
     */
    private fun showCheckFailed(checkFailedMsg: String, required: Boolean = true) {
        binding.viewCheckHeader.setCheckState(CheckState.CHECK_FAILED, checkFailedMsg)
        binding.layoutAction.visibility = View.VISIBLE
        binding.tvOtherTask.visibility = View.VISIBLE
        if (required) {
            binding.tvOtherTask.text = "看看其他任务"
            binding.tvOtherTask.setOnClickListener { finish() }
        } else {
            binding.tvOtherTask.text = "继续领取"
            binding.tvOtherTask.setOnClickListener { requestTask() }
        }
        // Re-checking resets every item to UNCHECKED with no reason and sets slamEnabled, so the
        // model check then skips the server status step and starts at runSlamCheck.
        binding.tvCheckAgain.setOnClickListener {
            adapter.getData().forEach {
                it.setState(CheckState.UNCHECKED)
                it.setUnSupportReason(null)
            }
            slamEnabled = true
            runNextCheck(adapter.getData(), 0)
            binding.layoutAction.visibility = View.GONE
        }
        binding.tvCheckAgain.visibility = View.VISIBLE
    }

    /**
     * False until the user re-checks. It chooses between runModelCheck (first run) and
     * runSlamCheck (later runs) in checkSlamModel.
     */
    private var slamEnabled = false

    /**
     * 检测算法模型可用性
     *
     */
    private fun checkSlamModel(config: CheckItem, checkConfigs: List<CheckItem>, checkedSize: Int) {
        // 没有扩展配置，直接检测成功
        val extInfo = config.getItem().getExtInfo()
        // An item with no extension map passes at once. Only "use_slam_model" equal to the string
        // "true" starts the model chain, and any other content also passes.
        if (extInfo.isNullOrEmpty()) {
            setCheckResult(config, CheckState.CHECK_SUCCESS)
            // 继续下一项检测
            runNextCheck(checkConfigs, checkedSize)
            return
        }
        // 任务支持使用算法
        if (extInfo.containsKey("use_slam_model") && extInfo["use_slam_model"] == "true") {
            // This loading dialog is closed by the modelResponse or checkStateData observers when
            // their result arrives.
            CommonLoadingDialog.getOrCreate(this, "check_state_loading")
                .setMessage("模型加载中")
                .show()
            if (slamEnabled) {
                runSlamCheck(config, checkConfigs, checkedSize)
            } else {
                runModelCheck(config, checkConfigs, checkedSize)
            }
            binding.viewCheckHeader.setCheckState(
                CheckState.CHECKING,
                "${config.getItem().getName()}中",
            )
            return
        }
        // 不使用算法模型，直接检测成功
        setCheckResult(config, CheckState.CHECK_SUCCESS)
        runNextCheck(checkConfigs, checkedSize)
    }

    /**
     * Runs on the background thread. get() waits for the camera provider, and the result is posted
     * to the main looper because onCameraCheckDone touches views. An exception closes the dialog,
     * shows a toast and finishes the activity.
     */
    private fun initCameraAndCheck(
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        try {
            val cameraProvider = ProcessCameraProvider.getInstance(this).get()
            val isSuccess = CameraHelper.supportsWideAngle(cameraProvider)
            Handler(Looper.getMainLooper()).post {
                onCameraCheckDone(isSuccess, config, checkConfigs, checkedSize)
            }
        } catch (e: Exception) {
            CommonLoadingDialog.dismiss("wideAngleCheck")
            ToastUtils.show("相机初始化失败，请稍后重试")
            finish()
        }
    }

    /**
     * Runs on the main thread. It closes the loading dialog, stores 2 or 3 under the item's key so
     * that a later checkWideAngle can skip the probe, and moves to the next item.
     */
    private fun onCameraCheckDone(
        isSuccess: Boolean,
        config: CheckItem,
        checkConfigs: List<CheckItem>,
        checkedSize: Int,
    ) {
        CommonLoadingDialog.dismiss("wideAngleCheck")
        if (isSuccess) {
            // 保存检测结果，下次不用再检测
            SharedPrefrenceUtils.saveCheckConditionState(
                this,
                config.getItem().getCheckKey(),
                2,
            )
            setCheckResult(config, CheckState.CHECK_SUCCESS)
        } else {
            setCheckResult(config, CheckState.CHECK_FAILED)
            SharedPrefrenceUtils.saveCheckConditionState(
                this,
                config.getItem().getCheckKey(),
                3,
            )
        }
        runNextCheck(checkConfigs, checkedSize)
    }

    /**
     * Finishes the activity whether starting the task succeeds or fails.
     */
    private class FinishCallback(private val activity: TaskTakeCheckActivity) : TaskDialogHelper.Callback {
        override fun onFailed() {
            activity.finish()
        }

        override fun onSuccess() {
            activity.finish()
        }
    }
}
