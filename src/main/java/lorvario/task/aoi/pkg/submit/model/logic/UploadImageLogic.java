/*
 * Network logic that uploads one photo with its capture metadata to the community server at
 * /order/picture/submit. setParams reads the order id, a file path and the metadata from the
 * caller's map; the path becomes a File, and shouldRun allows the request only when that file is
 * set and exists on disk. networkParams sends the File object under pic_file beside the string
 * fields, and onSuccess passes 4 to markResult when the JSON code is 200 and 5 for an empty body,
 * another code or a parse error.
 */
package lorvario.task.aoi.pkg.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;

@Logic("区域包任务.提交操作.图片上传")
public class UploadImageLogic extends BaseNetworkLogic {
    /**
     * 任务ID
     */
    private String orderId;

    /**
     * 图片文件
     */
    private File picFile;

    /**
     * 图片Id
     */
    private String picId;

    /**
     * 图片地址
     */
    private String url;

    /**
     * 图片编号
     */
    private String number;

    /**
     * 记录当前图片是否有效
     */
    private String valid;

    /**
     * 图片拍摄位置经度
     */
    private String longitude;

    /**
     * 图片拍摄位置纬度
     */
    private String latitude;

    /**
     * 图片拍摄时间
     */
    private String shootTime;

    /**
     * 图片拍摄时gps精度
     */
    private String accuracy;

    /**
     * 照片模式
     */
    private String mode;

    /**
     * 拍摄方向
     */
    private String shootOrient;

    /**
     * 图片旋转角度
     */
    private String rotate;

    /**
     * 是否自动拍摄
     */
    private String shootAuto;

    /**
     * 拍摄时间间隔
     */
    private String shootInterval;

    /**
     * 图片宽度
     */
    private String width;

    /**
     * 图片高度
     */
    private String height;


    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "/order/picture/submit";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        // Sixteen keys go in below; the constructor argument is only an initial capacity hint.
        Map params = new HashMap(16);
        params.put("order_id", orderId);
        // Unlike every other entry, pic_file holds a File object rather than a string.
        params.put("pic_file", picFile);
        params.put("pic_id", picId);
        params.put("number", number);
        params.put("valid", valid);
        params.put("lng", longitude);
        params.put("lat", latitude);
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
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            // Unlike the order submit call, a non-200 code here saves no desc text; only the
            // generic message is recorded.
            if (code != 200) {
                markResult(5, "服务端返回失败！");
                return;
            }

            markResult(4, null);
        } catch (Exception e) {
            e.printStackTrace();
            markResult(5, null);
        }
    }

    @Override
    public void setParams(@NonNull Map infoSource) {
        orderId = stringOf(infoSource, "order_id");
        String filePath = stringOf(infoSource, "file_path");
        // Without a file path the rest is skipped, so every field except orderId keeps its old
        // value, picFile stays null on a fresh instance, and shouldRun then returns false.
        if (null == filePath) {
            return;
        }
        picFile = new File(filePath);
        picId = stringOf(infoSource, "pic_id");
        url = stringOf(infoSource, "url");
        number = stringOf(infoSource, "number");
        valid = stringOf(infoSource, "valid");
        longitude = stringOf(infoSource, "lng");
        latitude = stringOf(infoSource, "lat");
        accuracy = stringOf(infoSource, "accuracy");
        mode = stringOf(infoSource, "mode");
        rotate = stringOf(infoSource, "rotate");
        width = stringOf(infoSource, "width");
        height = stringOf(infoSource, "height");
        shootAuto = stringOf(infoSource, "shoot_auto");
        shootTime = stringOf(infoSource, "shoot_time");
        shootOrient = stringOf(infoSource, "shoot_orient");
        shootInterval = stringOf(infoSource, "shoot_interval");
    }

    @Override
    public boolean shouldRun() {
        // Returns false when setParams never set a file or the file is no longer on disk.
        return picFile != null && picFile.exists();
    }
}
