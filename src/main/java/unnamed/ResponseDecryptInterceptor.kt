/*
 * Decrypts the data field of successful JSON responses before later code reads them. The body is
 * peeked through a cloned buffer, so the original response stays readable whenever the interceptor
 * gives up. The body is replaced with the decrypted text only when status is "0", data is
 * non-empty and decryption changes it. The rebuilt response's code and headers then go to the
 * shared fcComponent, which may run security processing whose actions are reported through
 * reportFcAction. Any exception is logged and the response is returned as it stands.
 */
package unnamed

import com.alibaba.wireless.security.open.middletier.fc.FCAction
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.HashMap

class ResponseDecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // Non-2xx responses pass through untouched.
        if (response.isSuccessful) {
            val charset = Charset.forName("UTF-8")
            val body = response.body
            if (body == null) {
                Logger6.error("ResponseDecryptInterceptor", "响应体为空")
                BusinessTrackLogger.logNetworkError("响应体为空")
                return response
            }
            try {
                val source = body.source()
                // Buffers the whole body so it can be read here without consuming the stream the
                // caller reads later.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                val contentType = body.contentType()
                // UTF-8 is used unless the content type names its own charset.
                val compatibleCharset = contentType?.charset(charset) ?: charset
                val responseString = buffer.clone().readString(compatibleCharset)
                // This throws if the body isn't JSON or has no data field, and the catch below
                // then returns the unchanged response.
                val originData = JSONObject(responseString).getString("data")
                // A missing status or any value other than "0" keeps the encrypted body.
                if (!JSONObject(responseString).has("status")
                    || JSONObject(responseString).getString("status") != "0"
                ) {
                    Logger6.error("ResponseDecryptInterceptor", "status不为0")
                    return response
                }
                if (originData.isEmpty()) {
                    Logger6.error("ResponseDecryptInterceptor", "无需解密")
                    return response
                }
                val responseData = CipherHelper.getInstance().decrypt(originData)
                // A decrypt result identical to its input counts as a failure, because nothing was
                // changed.
                if (originData.isNotEmpty() && responseData == originData) {
                    Logger6.error("ResponseDecryptInterceptor", "解密失败")
                    return response
                }
                // Surrounding whitespace left by decryption is trimmed before the text becomes the
                // new body.
                val responseBody = ResponseBody.create(contentType, responseData.trim())
                // From here on the rebuilt response is returned, even if a later step throws.
                response = response.newBuilder().body(responseBody).build()
                // Flattens the headers to one value per name for the fcComponent calls; for a
                // repeated name, only the value returned by headers[name] is kept.
                val headers: MutableMap<String, String> = HashMap()
                for (headerName in response.headers.names()) {
                    headers[headerName] = response.headers[headerName]!!
                }
                if (CommonParametersInterceptor.fcComponent.needFCProcessOrNot(
                        response.code,
                        headers,
                        IFCComponent.ResponseHeaderType.KVO
                    )
                ) {
                    val iFCActionCallback: IFCActionCallback = object : IFCActionCallback {
                        override fun onAction(
                            sessionID: Long,
                            mainAction: FCAction.FCMainAction,
                            errorType: Long,
                            actionInfo: HashMap<*, *>
                        ) {
                            reportFcAction(sessionID, mainAction, errorType)
                        }

                        override fun onPreAction(sessionID: Long, hasExceedAction: Boolean) {
                            Logger6.info(
                                "ResponseDecryptInterceptor",
                                "onPreAction :sessionId = $sessionID, hasUI = $hasExceedAction"
                            )
                        }
                    }
                    CommonParametersInterceptor.fcComponent.processFCContent(
                        response.code,
                        headers,
                        iFCActionCallback,
                        IFCComponent.ResponseHeaderType.KVO
                    )
                } else {
                    Logger6.info("ResponseDecryptInterceptor", "无需解密")
                }
            } catch (e: Exception) {
                Logger6.error("ResponseDecryptInterceptor", "解密异常====》$e")
                BusinessTrackLogger.logNetworkError("解密异常====》$e")
            }
        }
        return response
    }

    /**
     * Sends the session id, action name and error type (received as actionId) to business tracking
     * as strings.
     */
    fun reportFcAction(sessionId: Long, mainAction: FCAction.FCMainAction, actionId: Long) {
        BusinessTrackLogger.logWirelessSecurityException(
            sessionId.toString(),
            mainAction.name,
            actionId.toString()
        )
    }
}
