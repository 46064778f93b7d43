/*
 * Carries a list of shop records together with a zhudian id, task id and floor name.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

public class ShopUploadParams {
    public String zhudianId;
    public String taskId;
    public String floorName;

    public List<FineIndoorShopInfo> fineIndoorShopInfoList;
}
