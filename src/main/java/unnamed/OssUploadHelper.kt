package unnamed

import java.io.File

/**
 * Uploads one local file to OSS through UploadOssUtils (a fresh STS token each time) and answers
 * with the file's OSS URL, or with an error code and text.
 */
object OssUploadHelper {

    interface SuccessCallback {
        fun onUploadSuccess(data: OssUrlResponse)
    }

    interface ErrorCallback {
        fun onUploadError(errorCode: Int, errorInfo: String)
    }

    /**
     * A service error passes its HTTP status; a client error (no token, no network) passes -1.
     */
    @JvmStatic
    fun uploadFile(serverFilePath: String, localFilePath: String, success: SuccessCallback, error: ErrorCallback) {
        UploadOssUtils.getInstance().upload(serverFilePath, File(localFilePath), { _, _ -> },
            { _, ossUrl -> success.onUploadSuccess(OssUrlResponse().apply { this.ossUrl = ossUrl }) },
            { clientException, serviceException ->
                error.onUploadError(
                    serviceException?.statusCode ?: -1,
                    serviceException?.rawMessage ?: clientException?.message ?: "上传失败"
                )
            })
    }
}
