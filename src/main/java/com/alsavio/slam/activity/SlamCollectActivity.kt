/*
 * Runs a three-step SLAM calibration flow: it fills the step texts and images from the
 * CollectPageData extra, asks for camera permission, downloads assets, then opens the intrinsic or
 * extrinsic capture screen on a fixed folder under the storage root. When that screen returns
 * "uploadPage" true, the folder is checked and shown in step 3. The upload button sends the folder
 * in the background, submits the returned OSS path to the server and finishes on success. Steps
 * switch by layout visibility, and back moves through them before leaving.
 */
package com.alsavio.slam.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.gxdtaojin.widget.CommonProgressDialog
import com.bumptech.glide.Glide
import com.alsavio.slam.data.CollectPageData
import com.alsavio.slam.databinding.ActivitySlamCollectBinding
import com.alsavio.slam.managers.UploadSlamDataManager
import com.alsavio.slam.utils.AssetLoadingManager
import com.hjq.permissions.OnPermissionCallback
import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.BaseResponseCallback
import unnamed.ClickUtil
import unnamed.CommonLoadingDialog
import unnamed.FileUtils2
import unnamed.Logger
import unnamed.PermissionHelper
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager as RetrofitClient
import unnamed.RouterHelper
import unnamed.SlamApi
import unnamed.StorageUtils
import unnamed.StringUtils
import unnamed.ToastUtils

/**
 * SLAM 内外参采集
 */
@Route(path = "/slam/SlamCollectActivity")
class SlamCollectActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySlamCollectBinding
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope for later launches;
     * onDestroy cancels it so an upload in progress stops with the activity.
     */
    private val uploadScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this@SlamCollectActivity.onCollectResult(result)
        }
    /**
     * Read once from the extra; the cast throws if the extra is missing. This flag picks the
     * title, the capture screen and the submit path segment.
     */
    private val isIntrinsics by lazy {
        (intent.getSerializableExtra("collectPageData") as CollectPageData).isIntrinsics
    }

    private fun initUIData() {
        val collectPageData = intent.getSerializableExtra("collectPageData") as CollectPageData
        binding.tvStep1Tips.text = collectPageData.step1Tips
        binding.tvStep2Tips.text = collectPageData.step2Tips
        binding.tvStep3Tips.text = collectPageData.step3Tips
        // Only the extrinsic case overrides the title; the intrinsic case keeps the layout's
        // default.
        if (!isIntrinsics) {
            binding.barSlamCollect.setTitle("相机外参任务标定")
        }
        Glide.with(this).load(collectPageData.step1Code).into(binding.ivQrDownload)
        binding.tvStep2Warn.text = collectPageData.step2Warn
        binding.tvStep3Warn.text = collectPageData.step3Warn
        Glide.with(this).load(collectPageData.step2Photo).into(binding.ivStep2Photo)
        // Tapping the step 2 photo opens step2Jump in the routed WebView page.
        binding.ivStep2Photo.setOnClickListener {
            val map = HashMap<String, String>()
            map["key_url"] = collectPageData.step2Jump
            RouterHelper.navigate("/app/WebViewActivity", map)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySlamCollectBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initUIData()
    }

    override fun onDestroy() {
        uploadScope.cancel()
        super.onDestroy()
    }

    /**
     * 采集结果回调
     */
    private fun onCollectResult(result: ActivityResult?) {
        // A missing result, intent or extra counts as false, so a cancelled capture leaves the
        // page unchanged.
        val uploadPage = result?.data?.getBooleanExtra("uploadPage", false) ?: false
        if (uploadPage) {
            showTracePreview()
        }
    }

    /**
     * 开始采集流程(检查权限)
     */
    private fun startCollect() {
        // The helper returns whether permission is already held. If not, the callback calls
        // startCollect again after the grant, which then sees true and moves on to the download; a
        // partial grant does nothing.
        val granted = PermissionHelper.requestCameraPermission(this, object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) {
                    startCollect()
                }
            }
        })
        if (granted) {
            startAssetDownload()
        }
    }

    /**
     * 资源下载
     */
    private fun startAssetDownload() {
        // The dialog is keyed by "imuAssetsDownload" so both callbacks can dismiss the same
        // instance by that key.
        CommonLoadingDialog.getOrCreate(this, "imuAssetsDownload")
            .setMessage("资源加载中...")
            .show()
        AssetLoadingManager.startDownload(this, object : AssetLoadingManager.Callback2 {
            override fun onProgress(progress: Float) {}
            override fun onError(failReason: String) {
                CommonLoadingDialog.dismiss("imuAssetsDownload")
                ToastUtils.show("资源下载失败:$failReason")
            }

            override fun onSuccess() {
                CommonLoadingDialog.dismiss("imuAssetsDownload")

                val targetClazz = if (isIntrinsics) {
                    SlamCollectCaptureActivity::class.java
                } else {
                    SlamCaptureExtrinsicsActivity::class.java
                }
                val intent = Intent(this@SlamCollectActivity, targetClazz)
                // "slamCollect/1_1" must match the folder read by showTracePreview and start, or
                // the preview and upload would miss the captured data.
                val filePath = File(StorageUtils.getRootDir(), "slamCollect/1_1")
                FileUtils2.ensureDirectory(filePath)
                intent.putExtra("filePath", filePath.absolutePath)
                resultLauncher.launch(intent)
            }
        })
    }

    private fun showTracePreview() {
        val filePath = File(StorageUtils.getRootDir(), "slamCollect/1_1")
        binding.imagePlayer.setTracePath(filePath.absolutePath)
        // A non-empty message means the captured data failed the check; the page stays on its
        // current step and shows the message.
        val errorMsg = binding.imagePlayer.checkCapturedData()
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.showLong(errorMsg)
            return
        }
        binding.layoutStep1.visibility = View.GONE
        binding.layoutStep2.visibility = View.GONE
        binding.layoutStep3.visibility = View.VISIBLE
        binding.imagePlayer.loadThumbnails()
    }

    fun startCollect(view: View) {
        startCollect()
    }

    fun startUpload(view: View) {
        // Skips fast repeat taps so two uploads of the same folder do not start.
        if (ClickUtil.isFastDoubleClick()) return
        val scope: CoroutineScope = uploadScope
        scope.launch {
            // Runs on the IO dispatcher; start switches to the main thread for UI work.
            start()
        }
    }

    fun switchStep1(view: View) {
        binding.layoutStep1.visibility = View.VISIBLE
        binding.layoutStep2.visibility = View.GONE
    }

    fun switchStep2(view: View) {
        binding.layoutStep1.visibility = View.GONE
        binding.layoutStep2.visibility = View.VISIBLE
        binding.layoutStep3.visibility = View.GONE
    }

    override fun onBackPressed() {
        if (binding.layoutStep3.visibility == View.VISIBLE) {
            // A throwaway View is passed because the switch methods ignore their argument.
            switchStep2(View(this))
        } else if (binding.layoutStep2.visibility == View.VISIBLE) {
            switchStep1(View(this))
        } else {
            super.onBackPressed()
        }
    }

    private suspend fun start() {
        // 显示加载中对话框
        val loadingDialog: CommonProgressDialog = CommonProgressDialog.newInstance("正在上传中，请稍等")
        withContext(Dispatchers.Main) {
            loadingDialog.show(this@SlamCollectActivity)
        }

        // 上传采集目录
        val filesDir = File(StorageUtils.getRootDir(), "slamCollect/1_1")
        // Progress p is a fraction; for example 0.375 sets the bar to 0.375 and the text to "37%",
        // because toInt truncates. Updates are posted to the UI thread.
        val uploadOssIndoor = UploadSlamDataManager.startUploadData(filesDir.absolutePath) { p ->
            runOnUiThread {
                loadingDialog.setProgress(p)
                loadingDialog.setText("${(p * 100).toInt()}%")
            }
        }
        // Throws CancellationException if onDestroy cancelled the scope during the upload, so no
        // dismiss, toast or submit runs for a destroyed activity.
        coroutineContext.ensureActive()
        try {
            // An IllegalStateException from dismiss is only logged, so the flow still goes on to
            // the submit step.
            loadingDialog.dismiss()
        } catch (e: IllegalStateException) {
            Logger.log("TAG", e.message)
        }

        // A blank OSS path means the upload produced nothing to submit, so the server call is
        // skipped.
        if (uploadOssIndoor.ossPath.isBlank()) {
            ToastUtils.show("文件上传失败")
            return
        }
        // Null means the server accepted the path; otherwise the server's message is shown and the
        // activity stays open.
        val errMsg = uploadFile(uploadOssIndoor.ossPath)
        if (errMsg != null) {
            ToastUtils.show(errMsg)
            return
        }
        Logger.log("SlamCollectActivity", "uploadOssIndoor:${uploadOssIndoor}")
        ToastUtils.show("提交成功")
        finish()
    }

    /**
     * Turns the enqueue callback into a suspending call that resumes with null on success or with
     * the error message. The OSS path is URL-encoded as UTF-8 first, so for example "/" becomes
     * "%2F".
     */
    private suspend fun uploadFile(filePath: String) = suspendCancellableCoroutine<String?> { cont ->
        val jsonPath = URLEncoder.encode(filePath, "UTF-8")
        val path = if (isIntrinsics) {
            "new_area_building"
        } else {
            "slam_portrait_extrinsics"
        }
        RetrofitClient.getInstance().retrofit.create(SlamApi::class.java).submitResult(
            path,
            jsonPath
        ).enqueue(object : BaseResponseCallback<String?>() {
            override fun onError(errorCode: Int, message: String) {
                cont.resume(message)
            }

            override fun onSuccess(result: String?) {
                cont.resume(null)
            }
        })
    }
}
