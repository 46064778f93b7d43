/*
 * Describes the nested JSON shapes of a task submission, which TaskMainSubmitLogic fills and
 * serializes with Gson. FloorParam carries a floor name and type, a list of navigation
 * PictureParam entries and an optional FeedBackParam with its own pictures. ShopParam pairs two
 * questions with numeric and text answers plus photos. @Keep keeps every class and field from
 * being removed or renamed by code shrinking.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TaskSubmitInfo {

    @Keep
    public static class FloorParam {
        public String floor_no;// 楼层号
        /**
         * TaskMainSubmitLogic sets this from the floor's isNewAdd flag.
         */
        public int floor_type;// 0：原始楼层，1：新增楼层
        public List<PictureParam> navi_pic;
        public FeedBackParam feedback;
    }

    @Keep
    public static class FeedBackParam {
        public String issue;// 反馈的问题
        public String comment;// 补充说明
        public List<PictureParam> pictures;
    }

    @Keep
    public static class PictureParam {
        public String pic_id;// 图片名称
        public double accuracy;// GPS精度
        public double lat;// 拍摄时纬度
        public double lng;// 拍摄时经度
        public long shoot_time;// 拍摄时间戳
        public double shoot_orient;// 拍摄方向
        public int pic_no;// 保存序号
    }

    @Keep
    public static class ShopParam {
        public String shop_id;// 店铺id
        public String question1;// 问题一
        public int answer1;// 问题一的答案
        public String answer1_str;// 问题一的答案文字
        public String question2;// 问题二
        public int answer2;// 问题二的答案
        public String answer2_str;// 问题二的答案文字
        public String comment;// 补充信息
        public List<PictureParam> pictures;// 图片照片
        public String shop_name;// 店铺名称
    }
}
