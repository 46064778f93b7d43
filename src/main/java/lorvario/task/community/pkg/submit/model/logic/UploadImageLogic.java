/*
 * Uploads one photo to /order/picture/submit. setParams pulls the order id, file path and capture
 * metadata out of a caller map, and shouldRun allows the request only for an existing file.
 * networkParams sends the file with fifteen string values, and onSuccess turns the reply into
 * result 4 for JSON code 200 or 5 otherwise.
 */
package lorvario.task.community.pkg.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;

/**
 * <p>Description: 图片上传逻辑;</p>
 */
@Logic(value = "院内包任务.提交操作.图片上传")
public class UploadImageLogic extends BaseNetworkLogic {

    private String orderId;
    private String picId;
    private File picFile;
    private String url;
    private String number;
    private String valid;
    private String lng;
    private String lat;
    private String accuracy;
    private String mode;
    private String shootOrient;
    private String shootTime;
    private String width;
    private String height;
    private String shootAuto;
    private String shootInterval;
    private String rotate;


    @Override
    public Map networkParams() {
        // Sixteen entries: the file goes under pic_file as a File object, and the rest go as
        // strings.
        Map params = new HashMap(16);
        params.put("order_id", orderId);
        params.put("pic_file", picFile);
        params.put("pic_id", picId);
        params.put("number", number);
        params.put("valid", valid);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("shoot_time", shootTime);
        params.put("accuracy", accuracy);
        params.put("mode", mode);
        params.put("shoot_orient", shootOrient);
        params.put("rotate", rotate);
        params.put("width", width);
        params.put("height", height);
        params.put("shoot_auto", shootAuto);
        params.put("shoot_interval", shootInterval);
        return params;
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public String path() {
        return "/order/picture/submit";
    }

    @Override
    public void setParams(@NonNull Map params) {

        // order_id is read before the path check, so it is set even when the method returns early.
        orderId = stringOf(params, "order_id");

        // The caller supplies a local path under file_path, while the server receives the file
        // under pic_file.
        String filePath = stringOf(params, "file_path");
        // Without a path, every later field keeps its previous value and picFile is not created,
        // which shouldRun then reports as false on a fresh instance.
        if (filePath == null) {
            return;
        }
        picFile = new File(filePath);

        picId = stringOf(params, "pic_id");
        url = stringOf(params, "url");
        number = stringOf(params, "number");
        valid = stringOf(params, "valid");
        lng = stringOf(params, "lng");
        lat = stringOf(params, "lat");
        accuracy = stringOf(params, "accuracy");
        mode = stringOf(params, "mode");
        rotate = stringOf(params, "rotate");
        width = stringOf(params, "width");
        height = stringOf(params, "height");
        shootAuto = stringOf(params, "shoot_auto");
        shootTime = stringOf(params, "shoot_time");
        shootOrient = stringOf(params, "shoot_orient");
        shootInterval = stringOf(params, "shoot_interval");
    }

    @Override
    public boolean shouldRun() {
        // Existence is checked at call time, so a file deleted after setParams also blocks the
        // request.
        return picFile != null && picFile.exists();
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            JSONObject res = new JSONObject(response);
            // Same reply rule as order submit: optInt defaults to -1, so a missing code counts as
            // a non-200 reply.
            if (res.optInt("code", -1) != 200) {
                markResult(5, "服务端返回失败！");
                return;
            }
            markResult(4, null);
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body raises JSONException and ends here as 5 with no message.
            markResult(5, null);
        }
    }
}
