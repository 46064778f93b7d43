/*
 * Uploads local files to an object storage bucket through one shared OSS client. uploadToOSS
 * builds that client on first use from settings fetched through the router, builds the object key
 * and starts an asynchronous put. The put's progress, success and failure are forwarded to the
 * caller's lambdas. The client and application context sit in the companion object, while the
 * bucket name and config map belong to the instance that getInstance returns.
 */
package com.autonavi.collection.imu.oss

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
import com.prinefen.router.logic.LogicRouter
import java.io.File
import java.lang.ref.WeakReference

class UploadToOSSUtils {

    companion object {

        @Volatile
        private var ossClient: OSSClient? = null

        @Volatile
        private var instance: UploadToOSSUtils? = null

        @Volatile
        private var context: Context? = null

        /**
         * The first null check skips locking once the instance exists. The second check, inside
         * the lock, stops two threads that both saw null from each creating one.
         */
        fun getInstance(): UploadToOSSUtils {
            if (null == instance) {
                synchronized(UploadToOSSUtils::class.java) {
                    if (null == instance) {
                        instance = UploadToOSSUtils()
                    }
                }
            }
            return instance!!
        }

    }



    private var bucketName: String? = null

    private var configMap: HashMap<String, String> = hashMapOf()

    /**
     * bucketName is stored before the client is built, and every later PutObjectRequest reads it
     * from this field.
     */
    fun initOSSClient(mContext: Context, endpoint: String?, stsServer: String?, bucketName: String?) {
        this.bucketName = bucketName
        WeakReference(mContext).get()?.let {
            context = it.applicationContext
        } ?: run {
            return
        }
        // Credentials are not passed in directly; the provider obtains them from the STS server
        // address.
        val credentialProvider = OSSAuthCredentialsProvider(stsServer)
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 连接超时15秒
            socketTimeout = 15 * 1000  // socket超时15秒
            maxConcurrentRequest = 5   // 最大并发请求数5个
            maxErrorRetry = 2          // 失败后最大重试次数2次
        }
        // ossClient is assigned last, so uploadToOSS sees a non-null client only after the
        // configuration above has been applied.
        ossClient = OSSClient(mContext, endpoint, credentialProvider, conf)
    }

    fun uploadToOSS(
        mContext: Context,
        objectKey: String,
        file: File,
        onProgress: (currentSize: Long, totalSize: Long) -> Unit,
        onUploadSuccess: (PutObjectResult, String) -> Unit,
        onUploadFailure: (ClientException?, ServiceException?) -> Unit
    ) {
        // The client is built lazily on the first upload from router config. If the router returns
        // no data, the upload is dropped and the failure callback fires.
        ossClient ?: run {
            // 从路由获取oss上传配置，取不到则放弃上传
            LogicRouter.syncExecute("oss.获取oss配置", null).data?.let { data ->
                configMap = data as HashMap<String, String>
            } ?: run {
                // A missing config is reported as a client-side error with no service exception.
                onUploadFailure(ClientException("oss config unavailable"), null)
                return
            }
            initOSSClient(
                mContext,
                configMap["endPoint"],
                configMap["stsServer"],
                configMap["bucket"]
            )
        }
        // The parts are joined with no separator, e.g. directory "imu/", objectKey "dev1/" and
        // file "a.log" give "imu/dev1/a.log".
        val key = configMap["directory"] + objectKey + file.name
        Log.d("PrinefenImuController", "object-key:$key")
        // 构造上传请求
        val putObjectRequest = PutObjectRequest(bucketName, key, file.absolutePath).apply {
            // 设置上传过程回调
            progressCallback = ProgressCallbackAdapter<PutObjectRequest>(onProgress)
        }
        // If the client is still null here, the call is skipped and none of the callbacks fire.
        ossClient?.asyncPutObject(
            putObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    onUploadSuccess(result, key)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Either exception may be null, depending on whether the error came from the
                    // client or the service.
                    onUploadFailure(clientException, serviceException)
                }
            }
        )
    }

    /**
     * Adapts the caller's lambda to the SDK progress interface and drops the request argument.
     */
    class ProgressCallbackAdapter<T>(private val callback: (currentSize: Long, totalSize: Long) -> Unit) :
        OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            callback(currentSize, totalSize)
        }

    }

}
