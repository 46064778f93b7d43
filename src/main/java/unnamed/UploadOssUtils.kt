/*
 * Uploads a file to Alibaba Cloud OSS. upload first fetches temporary STS credentials from the
 * backend, then inside ThreadDispatcher2.runConcurrent builds an OSSClient and calls uploadFile.
 * uploadFile puts the object and then asks the backend for its URL. Success is reported only after
 * both steps succeed. The client sits in a companion field shared by all calls and is rebuilt on
 * every upload.
 */
package unnamed

import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alsavio.basic.oss.OssTokenData
import com.alsavio.basic.oss.OssUrlData
import java.io.File

class UploadOssUtils {

    private var bucketName: String? = "lorvario-app-new"
    private val params = HashMap<String, String>()

    /**
     * Each access creates a new Retrofit service proxy from the instance held by RetrofitManager.
     */
    private val tokenService: OssApi
        get() = RetrofitManager.getInstance().retrofit.create(OssApi::class.java)

    fun uploadFile(
        data: OssTokenData, objectKey: String?, file: File,
        onProgress: ((Long, Long) -> Unit),
        onUploadSuccess: ((PutObjectResult, String) -> Unit),
        onUploadFailure: ((ClientException?, ServiceException?) -> Unit),
    ) {
        // The caller must run createOssClient first; called with no client set, this throws.
        ossClient ?: throw Exception("oss 初始化失败")
        // For example, filePath "a/b", objectKey "k" and file "p.jpg" give "a/b/k_p.jpg"; a null
        // objectKey puts the text "null" before the underscore.
        val images = "${data.filePath}/${objectKey}_${file.name}"
        Log.d("UploadOSSUtils", "object-key:$images")

        PutObjectRequest(bucketName, images, file.absolutePath).let {
            it.setProgressCallback { request, currentSize, totalSize ->
                onProgress.invoke(currentSize, totalSize)
            }

            ossClient?.asyncPutObject(
                it, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        // The object is already stored at this point, but a failed URL lookup is
                        // still reported through onUploadFailure.
                        tokenService.getAppOssUrl(images).enqueue(object : BaseResponseCallback<OssUrlData>() {
                            override fun onError(code: Int, message: String?) {
                                onUploadFailure.invoke(ClientException("error:${message}"), null)
                            }

                            override fun onSuccess(data: OssUrlData?) {
                                val url = data?.ossUrl
                                // A null or blank URL counts as failure, so onUploadSuccess always
                                // receives a non-blank URL.
                                if (url.isNullOrBlank()) {
                                    onUploadFailure.invoke(ClientException("未获取URL链接"), null)
                                    return
                                }
                                onUploadSuccess.invoke(result, url)
                            }
                        })
                    }

                    override fun onFailure(
                        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?,
                    ) {
                        onUploadFailure.invoke(clientException, serviceException)
                    }
                })
        }
    }

    fun upload(
        objectKey: String,
        file: File,
        onProgress: ((Long, Long) -> Unit),
        onUploadSuccess: ((PutObjectResult, String) -> Unit),
        onUploadFailure: ((ClientException?, ServiceException?) -> Unit),
    ) {
        tokenService.getAppToken().enqueue(object : BaseResponseCallback<OssTokenData>() {

            override fun onError(code: Int, message: String?) {
                onUploadFailure.invoke(ClientException("获取 token 失败,$message"), null)
            }

            override fun onSuccess(data: OssTokenData?) {
                // A missing token body is reported as failure, and the return stops
                // createOssClient from running without credentials.
                data ?: run {
                    onUploadFailure.invoke(ClientException("获取 token 失败, 无返回结果"), null)
                    return
                }
                // Client creation and upload run in one block, so uploadFile uses the client built
                // from this token.
                ThreadDispatcher2.runConcurrent {
                    createOssClient(data)
                    uploadFile(data, objectKey, file, onProgress, onUploadSuccess, onUploadFailure)
                }
            }
        })
    }

    private fun createOssClient(data: OssTokenData) {
        val credentialProvider = OSSStsTokenCredentialProvider(data.accessKeyId, data.accessKeySecret, data.securityToken)
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 连接超时，15秒
            socketTimeout = 15 * 1000 // socket超时，15秒
            maxConcurrentRequest = 5 // 最大并发请求数，5个
            maxErrorRetry = 2 // 失败后最大重试次数，2次
        }
        // Overwrites the shared client with one built from the latest token and the configured
        // endpoint.
        ossClient = OSSClient(AppContext.getAppContext(), ConfigDataManager.ossEndPoint, credentialProvider, conf)
    }

    companion object {
        @Volatile
        private var instance: UploadOssUtils? = null

        @Volatile
        private var ossClient: OSSClient? = null
        fun getInstance(): UploadOssUtils {
            if (instance == null) {
                synchronized(UploadOssUtils::class.java) {
                    if (instance == null) {
                        instance = UploadOssUtils()
                    }
                }
            }
            return instance!!
        }
    }
}
