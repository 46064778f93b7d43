/*
 * Uploads files to Alibaba Cloud OSS through one shared uploader and one shared OSS client. If no
 * client exists yet, upload first fetches the endpoint, STS server, bucket and directory through
 * LogicRouter and then builds the client. Later uploads reuse that client and that configuration.
 * Each upload becomes an asynchronous put whose progress, success and failure are forwarded to the
 * caller's lambdas, and success also receives the full object key.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File
import java.lang.ref.WeakReference
import com.prinefen.router.logic.LogicRouter

/**
 * oss 上传组件
 */
class OssUploader {

    companion object {
        @Volatile
        private var instance: OssUploader? = null
            set
        @Volatile
        private var ossClient: OSSClient? = null
            set
        @Volatile
        private var appContext: Context? = null
            set

        /**
         * Double-checked locking on the volatile instance, so concurrent first calls create only
         * one uploader.
         */
        fun getInstance(): OssUploader {
            if (instance == null) {
                synchronized(OssUploader::class.java) {
                    if (instance == null) instance = OssUploader()
                }
            }
            return instance!!
        }
    }

    private var config: HashMap<String, String> = hashMapOf()

    private var bucket: String? = null

    /**
     * Credentials come from the STS server through OSSAuthCredentialsProvider. The client allows
     * 15 seconds for connecting and for socket reads, runs up to 5 requests at once and retries a
     * failed request twice.
     */
    fun initClient(mContext: Context, endPoint: String?, stsServer: String?, bucket: String?) {
        this.bucket = bucket
        val context = WeakReference(mContext).get() ?: return
        appContext = context.applicationContext
        val credentialProvider = OSSAuthCredentialsProvider(stsServer)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        ossClient = OSSClient(mContext, endPoint, credentialProvider, conf)
    }

    fun upload(
            mContext: Context,
            objectKey: String,
            file: File,
            onProgress: (Long, Long) -> Unit,// currentSize totalSize
            onUploadSuccess: (PutObjectResult, String) -> Unit,
            onUploadFailure: (ClientException?, ServiceException?) -> Unit) {
        if (ossClient == null) {
            // The config fetch blocks the calling thread; if the router returns no map, upload
            // returns without invoking any callback.
            val result = LogicRouter.syncExecute("oss.获取oss配置", null)
            config = result.data as HashMap<String, String>?
                    ?: return
            initClient(mContext, config["endPoint"], config["stsServer"], config["bucket"])
        }
        // The key is directory, then objectKey, then file name: "photos/" + "task1/" + "a.jpg"
        // gives "photos/task1/a.jpg".
        val fullKey = "${config["directory"]}${objectKey}${file.name}"
        Log.d("PrinefenImuController", "object-key:$fullKey")
        val put = PutObjectRequest(bucket, fullKey, file.absolutePath)
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize -> onProgress(currentSize, totalSize) }
        ossClient?.asyncPutObject(put, UploadCallback(onUploadSuccess, fullKey, onUploadFailure))
    }

    /**
     * Passes OSS completion on to the lambdas and adds the computed key on success; either
     * exception may be null and is passed on as received.
     */
    private class UploadCallback(private val successCallback: (PutObjectResult, String) -> Unit, private val objectKey: String, private val failureCallback: (ClientException?, ServiceException?) -> Unit) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
            successCallback(result, objectKey)
        }

        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            failureCallback(clientException, serviceException)
        }

    }

}
