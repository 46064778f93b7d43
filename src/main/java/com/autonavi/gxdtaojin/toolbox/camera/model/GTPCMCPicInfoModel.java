/*
 * Describes one photo taken by the camera and turns it into a JSON string with snake_case keys.
 */
package com.autonavi.gxdtaojin.toolbox.camera.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照生成图片的信息
 */
public class GTPCMCPicInfoModel implements Serializable {

    /**
     * 序列值
     */
    private static final long serialVersionUID = -2578707094212699286L;

    public String picId;

    public String lng;

    public String lat;

    public String shootOrient;

    public float accuracy;

    public int mode = 0;

    public int rotate = 0;

    public String picPath;

    public int shootTime;

    // 图片宽度
    public int width = 0;

    // 图片高度
    public int height = 0;

    /**
     * org.json drops a key whose value is null, so a null picId, lng, lat or shootOrient is left
     * out rather than written as null. A NaN or infinite accuracy makes put throw JSONException.
     */
    public String toJson() throws JSONException {
        JSONObject retJson = new JSONObject();
        retJson.put("pic_id", this.picId);

        retJson.put("lng", this.lng);
        retJson.put("lat", this.lat);

        retJson.put("shoot_orient", this.shootOrient);
        retJson.put("accuracy", this.accuracy);

        retJson.put("mode", this.mode);
        retJson.put("shoot_time", this.shootTime);
        retJson.put("rotate", this.rotate);

        // These three flags are always written as the string "0", whatever the fields hold.
        retJson.put("shoot_auto", "0");
        retJson.put("closed_shop", "0");
        retJson.put("linjie_door_flag", "0");

        retJson.put("width", this.width);
        retJson.put("height", this.height);

        return retJson.toString();
    }

}
