/*
 * Converts a raw response body into an AnyResponse by parsing it as JSON. A nonzero errno yields
 * that code, with errinfo as the message. An errno of 0, or a body with neither field, keeps the
 * JSON text as data with code 0. A data field without errno is decrypted and decompressed through
 * AESHelper, then handed to parseData. A body that is not JSON, or whose errno is not an int,
 * yields code -999.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.converter;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class DecryptResponseBodyConverter implements Converter<ResponseBody, AnyResponse> {
    @Override
    public AnyResponse convert(ResponseBody value) throws IOException {
        AnyResponse anyResponse = new AnyResponse();
        // 响应体只能读取一次
        String bodyString = value.string();
        try {
            JSONObject content = new JSONObject(bodyString);

            // errno is tested before data, so a body carrying both fields is never decrypted, even
            // when errno is 0.
            if (content.has("errno")) {
                int errno = content.getInt("errno");
                if (errno != 0) {
                    anyResponse.setCode(errno);
                    anyResponse.setData(content.toString());
                    anyResponse.setMessage(content.optString("errinfo"));
                    return anyResponse;
                } else {
                    anyResponse.setCode(errno);
                    anyResponse.setData(content.toString());
                }
            } else if (content.has("data")) {
                anyResponse.setCode(0);
                String data = content.optString("data");
                String decryptData = AESHelper.getInstance().decryptAndDecompress(data);
                anyResponse.setData(decryptData);
                anyResponse.parseData(anyResponse.getData());
            } else { // 无data和errno字段，不做任何处理
                anyResponse.setCode(0);
                anyResponse.setData(content.toString());
            }
            return anyResponse;
        } catch (JSONException e) {
            e.printStackTrace();
            anyResponse.setMessage("返回数据不是标准json格式: " + bodyString);
            anyResponse.setCode(-999);
            return anyResponse;
        }
    }
}
