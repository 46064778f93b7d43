/*
 * Uploads one image file and returns the OSS URL from the reply. setParams must run first to take
 * the file path and name; shouldRun lets the request go only if that file exists; onSuccess marks
 * code 4 with the URL or code 5 with a message.
 */
package lorvario.task.region.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.task.region.base.network.RegionUrls;

@Logic("区域包任务.提交操作.图片OOS上传")
public class UploadImageLogic extends BaseNetworkLogic {

    private File imageFile;

    private String fileName;

    @Override
    public boolean shouldRun() {
        // A missing or deleted file, or a setParams that returned early, keeps the request from
        // running.
        return imageFile != null && imageFile.exists();
    }

    @Override
    public String path() {
        return "/app_pic_upload_encry";
    }

    @Override
    public String host() {
        return RegionUrls.getServerHost();
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        // The File object itself goes under "file"; 16 is only the initial capacity.
        Map params = new HashMap(16);
        params.put("fileName", fileName);
        params.put("file", imageFile);
        return params;
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            JSONObject responseJson = new JSONObject(response);
            // A reply without errno reads as -1 and one without ossUrl as "", so either absence
            // fails the check below.
            int errorCode = responseJson.optInt("errno", -1);
            String ossUrl = responseJson.optString("ossUrl", "");
            if (errorCode != 0 || TextUtils.isEmpty(ossUrl)) {
                markResult(5, "服务端返回失败！");
                return;
            }

            markResult(4, ossUrl);
        } catch (Exception e) {
            // Malformed JSON lands here and reports a message asking for a new submission, not the
            // server-failure message above.
            e.printStackTrace();
            markResult(5, "图片上传失败，请提交重试！");
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        String filePath = stringOf(params, "file_path");
        String fileName = stringOf(params, "file_name");
        // Either entry missing returns without touching the fields, so values from an earlier call
        // remain.
        if (filePath == null || fileName == null) {
            return;
        }
        imageFile = new File(filePath);
        this.fileName = fileName;
    }
}
