/*
 * Plain data holder for one picture's feedback: its number, id, location with accuracy, shooting
 * direction and time.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.Keep;

/**
 * Description : 精细化图片反馈请求Info
 */
@Keep
public class FeedbackRequestInfo {


    public int pic_no;
    public double accuracy;
    public String pic_id;
    public double lat;
    public double shoot_orient;
    public double lng;
    public long shoot_time;

}
