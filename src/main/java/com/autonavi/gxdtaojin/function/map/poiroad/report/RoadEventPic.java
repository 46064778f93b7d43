package com.autonavi.gxdtaojin.function.map.poiroad.report;

import com.google.gson.annotations.Expose;

/***
 *
 * 回传图片信息
 */
public class RoadEventPic {
    @Expose
    public String pic_id;//	图片id
    @Expose
    public String lat;//	照片中心点纬度
    @Expose
    public String lng;//	照片中心点经度
    @Expose
    public long accuracy;//	定位精度
    @Expose
    public long shoot_time;//	拍摄时间 毫秒
    /**
     * shoot_orient is a string, not one of the enum types here.
     */
    @Expose
    public String shoot_orient;//1N2S3E4W
    @Expose
    public int mode = 0;//	照片模式  0单拍  1 全景
    @Expose
    public int rotate = 0;//	单张照片旋转角度  0，90，180，270

    public  String picPath;//图片地址
}
