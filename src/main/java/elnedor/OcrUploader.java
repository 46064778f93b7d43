/*
 * Builds the parameter map for an OCR identify request and hands it to VerifyEngine.ocrIdentify,
 * together with an UploadCallback that wraps the map and the caller's callback. The same base64
 * image goes into the request twice: raw under ocrBitmap64, and inside a JSON string under data.
 */
package elnedor;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.model.OCRInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.VerifyEngine;

public class OcrUploader {

    /**
     * 上传 OCR 图像
     * @param zimId 唯一标识符
     * @param ossFileName OSS 文件名
     * @param isFront 是否为正面
     * @param ocrBitmap64 base64 图像数据
     * @param callback 回调函数
     */
    public static void uploadOcrImage(String zimId, String ossFileName, boolean isFront, String ocrBitmap64, final APICallback<OCRInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("zimId", zimId);
        map.put("ossFileName", ossFileName);
        map.put("isFront", isFront);
        map.put("ocrBitmap64", ocrBitmap64);

        // A null callback is left out of the map, but it is still passed to UploadCallback.
        if (callback != null) {
            map.put("zimOcrIdentifyCallback", callback);
        }

        map.put("callback", new UploadCallback(map,callback));

        JSONObject object = new JSONObject();
        object.put("dataContext", ocrBitmap64);
        object.put("dataType", "BASE64_JPG");

        object.put("zimId", zimId);
        // If isFront is true, side is sent as face; if false, it is sent as back.
        object.put("side", isFront ? "face" : "back");
        map.put("data", object.toJSONString());

        VerifyEngine.getInstance().ocrIdentify(map, (APICallback) map.get("callback"));
    }
}
