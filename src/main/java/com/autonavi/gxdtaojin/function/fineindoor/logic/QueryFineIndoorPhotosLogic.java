/*
 * Reads locally stored fine indoor photos from FineIndoorDatabase and picks the DAO query by an
 * integer photo type from 1 to 5. Two static helpers expose the lookup directly, one returning the
 * photo list and one the count. As a router logic, setParams copies zhudian_id, floor_name,
 * shop_id and photo_type from a parameter map into fields. shouldRun refuses to proceed without a
 * zhudian id, and run passes those fields to getFineIndoorPhotoList and wraps the list in a
 * LogicResult.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

@Logic("精细化室内.获取所有照片")
public class QueryFineIndoorPhotosLogic extends BaseSyncLogic {

    /**
     * Keys expected in the map handed to setParams.
     */
    public static final String ZHUDIAN_ID = "zhudian_id";
    public static final String FLOOR_NAME = "floor_name";
    public static final String SHOP_ID= "shop_id";
    public static final String PHOTO_TYPE = "photo_type";

    /**
     * Types 1 and 2 select by zhudian id alone, 3 and 4 by zhudian id and floor, and 5 by zhudian
     * id and shop. Any other type returns the freshly created empty list; for example, photoType 7
     * returns an empty list without touching the database.
     */
    public static List<FineIndoorPhoto> getFineIndoorPhotoList(String zhudianId, String floorName,
                                                               String shopId, int photoType) {
        List<FineIndoorPhoto> photoList = new ArrayList<>();
        switch (photoType) {
            case 1:
                photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(zhudianId, 1);
                break;
            case 2:
                photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(zhudianId, 2);
                break;
            case 3:
                // For type 3 a null floor name is sent to the DAO as "", so null and empty query
                // the same floor value; type 4 passes floorName unchanged.
                if (TextUtils.isEmpty(floorName)) {
                    photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianId, "", 3);
                } else {
                    photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianId, floorName, 3);
                }
                break;
            case 4:
                photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryFloorPhotos(zhudianId, floorName, 4);
                break;

            case 5:
                photoList = FineIndoorDatabase.getInstance().getPhotoDao().queryShopPhotos(zhudianId, shopId);
                break;
        }
        return photoList;
    }

    /**
     * Mirrors the list lookup but asks the DAO for a count; an unrecognised type returns 0.
     */
    public static int getPhotoCount(String zhudianId, String floorName,
                                    String shopId, int photoType) {
        int photoCount = 0;
        switch (photoType) {
            case 1:
                photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithZhudianID(zhudianId, 1);
                break;
            case 2:
                photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithZhudianID(zhudianId, 2);
                break;

            case 3:
            case 4:
                // Types 3 and 4 share one count query, with photoType passed through to tell them
                // apart; floorName is passed as given, including null.
                photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithFloorName(zhudianId, floorName, photoType);
                break;

            case 5:
                photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(zhudianId, shopId);
                break;
        }
        return photoCount;
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // run reads only these fields; if setParams never ran, zhudianId stays null and shouldRun
        // returns false.
        zhudianId = stringOf(params,ZHUDIAN_ID);
        floorName = stringOf(params,FLOOR_NAME);
        shopId = stringOf(params,SHOP_ID);
        photoType = intOf(params,PHOTO_TYPE);
    }

    @NonNull
    @Override
    public LogicResult run() {

        List<FineIndoorPhoto> photoList = getFineIndoorPhotoList(zhudianId,floorName,shopId,photoType);

        // The list, possibly empty, is the result payload returned with the code 4.
        return markResult(4, photoList);
    }

    @Override
    public boolean shouldRun() {
        // A missing zhudian id stops the logic even when the base class would allow it; floor,
        // shop and type are not checked.
        return super.shouldRun() && zhudianId != null;
    }

    /**
     * State copied from the parameter map by setParams and consumed by run.
     */
    private String zhudianId;
    private String floorName;
    private String shopId;
    private int photoType;
}
