/*
 * Groups what a shop upload needs: the shop list, task ID, floor name and zhudianId.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

public class ShopUploadParams {

    // 商铺list
    public List<FineIndoorShopInfo> fineIndoorShopInfoList;
    // 任务ID
    public String taskId;
    // 楼层名称
    public String floorName;
    public String zhudianId;
}
