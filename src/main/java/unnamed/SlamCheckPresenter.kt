/*
 * Drives a device check flow for a view. It issues Retrofit requests for the check model, state,
 * records and config, and forwards each success or error to a matching CheckView callback.
 * fetchSlamConfig stores the returned model path and checksum, and loadSlamModel then either
 * reports readiness at once or starts an asset download that reports progress. startListening
 * registers a callback on the shared loader, then queues an upload of stored data on a serial
 * thread; data the loader hands back goes to submitModel, whose result reaches onModelChecked. The
 * view reference is nullable so that release can detach it, after which late callbacks are
 * dropped.
 */
package unnamed

import android.os.Build
import com.alsavio.slam.data.CheckModelResponse
import com.alsavio.slam.data.CheckRecordData
import com.alsavio.slam.data.CheckStateData
import com.alsavio.slam.data.SlamConfigResponse
import com.alsavio.slam.utils.AssetLoadingManager
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager as RetrofitClient
import retrofit2.Call

class SlamCheckPresenter(private var mView: CheckView?) {

    interface CheckView {
        fun onCheckModelLoaded(data: CheckModelResponse)
        fun onCheckStateLoaded(data: CheckStateData)
        fun onRecordsLoaded(data: List<CheckRecordData>)
        fun onDownloadProgress(progress: Float)
        fun onModelReady()
        fun onModelChecked(data: CheckModelResponse)
        fun onRequestFailed(msg: String)
        fun onStateError(msg: String)
        fun onRecordError(msg: String)
        fun onDownloadError(msg: String)
        fun onModelError(msg: String)
        fun showErrorCode(msg: String)
    }

    private val loader = SlamModelLoader.getInstance()
    /**
     * Holds only the latest request from fetchCheckModel, fetchSlamConfig or submitModel, and each
     * of these overwrites the previous one. fetchCheckState and fetchCheckRecords never store
     * theirs, so cancelRequest cannot stop them.
     */
    private var call: Call<*>? = null
    /**
     * Read once at construction and sent with both the check-model and upload requests to identify
     * the device.
     */
    private val deviceModel = Build.MODEL
    private val deviceManufacturer = Build.MANUFACTURER

    fun fetchCheckModel() {
        val hardwareName = DeviceHardware.getHardwareName() ?: "unknown"
        val gpuRenderer = DeviceHardware.gpuRenderer
        val request = RetrofitClient.getInstance().retrofit
            .create(SlamApi::class.java)
            .getCheckModel(deviceModel, deviceManufacturer, hardwareName, gpuRenderer)

        // enqueue returns at once; the outcome arrives later through BaseResponseCallback's
        // onSuccess or onError.
        request.enqueue(object : BaseResponseCallback<CheckModelResponse>() {
            override fun onSuccess(response: CheckModelResponse) {
                mView?.onCheckModelLoaded(response)
            }

            override fun onError(code: Int, message: String) {
                Logger6.error("SlamCheckPresenter", "onRequestFailure错误:$message")
                mView?.onRequestFailed(message)
            }
        })
        call = request
    }

    fun fetchCheckState() {
        RetrofitClient.getInstance().getRetrofit()
            .create(SlamApi::class.java)
            .getCheckState()
            .enqueue(object : BaseResponseCallback<CheckStateData>() {
                override fun onError(code: Int, message: String) {
                    Logger6.error("SlamCheckPresenter", "getCheckState错误:$message")
                    mView?.onStateError(message)
                }

                override fun onSuccess(response: CheckStateData) {
                    mView?.onCheckStateLoaded(response)
                }
            })
    }

    fun fetchCheckRecords() {
        RetrofitClient.getInstance().getRetrofit()
            .create(SlamApi::class.java)
            .getCheckRecords()
            .enqueue(object : BaseResponseCallback<List<CheckRecordData>>() {
                override fun onError(code: Int, message: String) {
                    Logger6.warn("SlamCheckPresenter", "错误:$message")
                    mView?.onRecordError(message)
                }

                override fun onSuccess(response: List<CheckRecordData>) {
                    mView?.onRecordsLoaded(response)
                }
            })
    }

    fun fetchSlamConfig() {
        val request = RetrofitClient.getInstance().retrofit
            .create(SlamApi::class.java)
            .getSlamConfig()
        request.enqueue(object : BaseResponseCallback<SlamConfigResponse>() {
            override fun onSuccess(response: SlamConfigResponse) {
                // Saving happens before loadSlamModel, so the stored model path and MD5 are
                // already in place when a download starts. The download call itself receives only
                // the app context.
                ParameterStore.saveSlamModel(response.slamModelOssPath, response.slamModelMD5)
                loadSlamModel()
            }

            override fun onError(code: Int, message: String) {
                Logger6.error("SlamCheckPresenter", "错误:$message")
                mView?.onDownloadError(message)
            }
        })
        call = request
    }

    private fun submitModel(uploadData: String) {
        val hardwareName = DeviceHardware.getHardwareName() ?: "unknown"
        val gpuRenderer = DeviceHardware.gpuRenderer
        val request = RetrofitClient.getInstance().retrofit
            .create(SlamApi::class.java)
            .uploadModel(deviceModel, deviceManufacturer, hardwareName, gpuRenderer, uploadData)

        request.enqueue(object : BaseResponseCallback<CheckModelResponse>() {
            override fun onSuccess(response: CheckModelResponse) {
                mView?.onModelChecked(response)
            }

            override fun onError(code: Int, message: String) {
                mView?.onModelError(message)
            }
        })
        call = request
    }

    private fun loadSlamModel() {
        // If the shared loader already reports a ready model, no download is started and the view
        // is told at once.
        if (loader.isModelReady) {
            mView?.onModelReady()
            return
        }

        // Progress, completion and failure of the download all flow to the view; cancelRequest
        // stops it through cancelDownload.
        AssetLoadingManager.startDownload(AppContext.getAppContext(), object : AssetLoadingManager.Callback2 {
            override fun onProgress(progress: Float) {
                mView?.onDownloadProgress(progress)
            }

            override fun onSuccess() {
                mView?.onModelReady()
            }

            override fun onError(failReason: String) {
                Logger6.error("SlamCheckPresenter", "slamModelDownLoad错误:$failReason")
                mView?.onDownloadError(failReason)
            }
        })
    }

    fun startListening() {
        loader.listen(object : CheckCallback {
            override fun onUploadData(uploadData: String) {
                submitModel(uploadData)
            }

            override fun onUploadError(code: Int) {
                // Error codes are posted to the main thread before reaching the view, while
                // onUploadData calls submitModel on whatever thread the loader uses.
                ThreadDispatcher2.runOnMain(Runnable {
                    mView?.showErrorCode("code:" + code)
                })
            }
        })
        // The listener is registered before the upload is queued, so any result the loader reports
        // through it during the upload has a receiver.
        ThreadDispatcher2.runSerial(Runnable { loader.uploadModelData(StorageUtils.uploadData) })
    }

    fun cancelRequest() {
        // Cancels only the most recently stored call, skipping it if it is already cancelled, then
        // cancels any asset download.
        call?.let { if (!it.isCanceled) it.cancel() }
        AssetLoadingManager.cancelDownload()
    }

    fun release() {
        // Clearing mView first means callbacks arriving during or after cancellation reach no
        // view; the loader is released last.
        mView = null
        cancelRequest()
        loader.release()
    }
}
