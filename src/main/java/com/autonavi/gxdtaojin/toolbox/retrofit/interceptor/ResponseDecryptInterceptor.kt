/*
 * An OkHttp interceptor that replaces a successful response's body with the decrypted and
 * decompressed form of its JSON "data" field. It reads the fully buffered body through a clone, so
 * the original response stays readable when it is returned unchanged. The original response is
 * passed through when the status field is missing or not "0", when data is empty, when decryption
 * returns its input unchanged, or when any exception is thrown.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.interceptor

import com.autonavi.gxdtaojin.toolbox.utils.AESHelper
import com.alsavio.basic.log.KXLog
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 响应数据解密处理
 */
class ResponseDecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            if (response.body() != null) {
                try {
                    val source: BufferedSource = response.body()!!.source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer()
                    var charset = Charset.forName("UTF-8")
                    val contentType: MediaType? = response.body()!!.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    //获取的是 加密之后的返回值
                    val encryptedString = buffer.clone().readString(charset)
                    // getString throws if "data" is absent, and the catch below then leaves the
                    // original response in place.
                    val encrypt_data = JSONObject(encryptedString).getString("data")
                    if (!JSONObject(encryptedString).has("status")) {
                        KXLog.e("ResponseDecryptInterceptor", "status不为0")
                        return response
                    }
                    if (JSONObject(encryptedString).getString("status") != "0"){
                        KXLog.e("ResponseDecryptInterceptor", "status不为0")
                        return response
                    }
                    if (encrypt_data.isEmpty()) {
                        KXLog.e("ResponseDecryptInterceptor", "无需解密")
                        return response
                    }
                    // For example, an unencrypted payload that AESHelper cannot process comes back
                    // equal to its input, and the next check treats that as a failure.
                    val result = AESHelper.getInstance()
                        .decryptAndDecompress(encrypt_data)
                    if (encrypt_data.isNotEmpty() && result == encrypt_data){
                        KXLog.e("ResponseDecryptInterceptor", "解密失败")
                        return response
                    }
                    // The new body keeps the original content type, so its charset is used to
                    // encode the trimmed plaintext.
                    val resultBody = ResponseBody.create(contentType,  result.trim())
                    response = response.newBuilder().body(resultBody).build()
                }catch (e:Exception){
                    KXLog.e("ResponseDecryptInterceptor", "解密异常====》$e")
                }
            }else{
                KXLog.e("ResponseDecryptInterceptor", "响应体为空")
            }
        }
        return response
    }
}
