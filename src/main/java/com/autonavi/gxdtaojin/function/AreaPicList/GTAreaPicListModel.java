/*
 * Turns a picture record from either of two source types into the fields a picture list row reads:
 * ids, path, edit and street-gate flags, house number and tag names.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;

import java.util.ArrayList;

/**
 * 片区图片列表项模型
 */

public class GTAreaPicListModel {
    public String pic_id;
    public String pic_path;
    public int road_event;// 道路事实
    public String event_info;// 事件描述信息
    public ArrayList<String> name_list;  // 标签
    public int edit_disable;// 是否不可编辑，1：不可编辑，0：可编辑(默认)
    public int street_gate;// POI采集是否是门脸街景：1：是，0:不是
    public int number;// 门牌号

    public GTAreaPicListModel(PackTaskDataInfo poiInfo) {
        pic_id = poiInfo.mPicTrueId;
        pic_path = poiInfo.mPictruePath;
        road_event = poiInfo.mRoadEvent;
        event_info = poiInfo.mRoadEventInfo;
        edit_disable = poiInfo.mNotEdit;
        street_gate = poiInfo.mStreetGate;
        number = poiInfo.mNumber;
        // name_list is sized to the tag count up front and holds the tag names in tag order.
        name_list = new ArrayList<>(poiInfo.mTagArray.size());
        for (PackTaskDataInfo.PicTagInfo tagInfo : poiInfo.mTagArray) {
            name_list.add(tagInfo.getmName());
        }
    }

    public boolean isStreetGate(){
        // Only the value 1 counts as a street gate; 0 or any other value gives false.
        return street_gate == 1;
    }

    /**
     * This source type sets no road event fields, so road_event stays 0 and event_info stays null.
     */
    public GTAreaPicListModel(PoiRoadDetailInfo poiInfo) {
        pic_path = poiInfo.mPictruePath;
        pic_id = poiInfo.mPicTrueId;
        edit_disable = poiInfo.mNotEdit;
        street_gate = poiInfo.mStreetGate;
        number = poiInfo.mNumber;
        name_list = new ArrayList<>(poiInfo.mTagArray.size());
        for (PoiRoadDetailInfo.PicTagInfo tagInfo : poiInfo.mTagArray) {
            name_list.add(tagInfo.getmName());
        }
    }

}
