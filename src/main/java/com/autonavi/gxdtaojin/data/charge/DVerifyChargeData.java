/*
 * Holds what is gathered when verifying a charging station: the door, brand and pay image sets, a
 * list of per-pile image data, the remark and the entity objects, each with a backup.
 * copyTaskDetailInfo loads a task and backupData snapshots it. isEdited then compares the current
 * state with that snapshot, save or cancel reconciles image files on disk, and generateSqlInfo
 * writes the current state back into a GoldInfo2. For piles, save and cancel work by comparing
 * path lists between chargeDatas and chargeDatasBackup rather than by calling each pile's own save
 * or cancel.
 */
package com.autonavi.gxdtaojin.data.charge;

import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.ChargeStationOtherInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩核实拍摄数据
 *
 */
public class DVerifyChargeData implements Serializable {

    // 门脸拍摄图片集合
    public DTakeImages doorData = new DTakeImages();
    private DTakeImages doorDataBackup = new DTakeImages();
    // 品牌拍摄图片数据集合
    public DTakeImages brandData = new DTakeImages();
    private DTakeImages brandDataBackup = new DTakeImages();
    // 收费拍摄图片数据集合
    public DTakeImages payData = new DTakeImages();
    private DTakeImages payDataBackup = new DTakeImages();
    // 充电接口拍摄图片数据集合
    public ArrayList<DChargeEditData> chargeDatas = new ArrayList<DChargeEditData>();
    /**
     * Rebuilt from chargeDatas on each backupData call; used as the reference by isEdited, save
     * and cancel.
     */
    public ArrayList<DChargeEditData> chargeDatasBackup = new ArrayList<DChargeEditData>();

    /**
     * currImageType starts at 0, which equals IMAGE_TYPE_DOOR.
     */
    public static final int IMAGE_TYPE_DOOR = 0;
    public static final int IMAGE_TYPE_BRAND = 3;
    public static final int IMAGE_TYPE_PAY = 4;

    // 当前编辑图片以及索引
    public int currImageType = 0;
    public int currImageIndex = 0;
    public int currChargeIndex = 0;

    //整体提交——数据实体
    public ConfigInfo configInfo;
    public DoorInfo doorInfo;
    public OriginalInfo originalInfo;
    public String remark;
    /**
     * Set only in backupData, so it is null until then; sameString treats null and an empty remark
     * as equal.
     */
    private String remarkBackup;

    /**
     * 设置是否是修改 标识
     */
    public boolean isModify;

    /**
     * A size difference counts as an edit; otherwise piles are compared pairwise by index, so
     * reordering piles also counts as edited.
     */
    private boolean isChargeDatasEdited() {
        if (chargeDatas.size() != chargeDatasBackup.size()) {
            return true;
        }

        for (int i = 0; i < chargeDatas.size(); i++) {
            if (!chargeDatas.get(i).isSame(chargeDatasBackup.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两个文本是否相等（均为空时视为相等）
     */
    public static boolean sameString(String s1, String s2) {
        // For example, (null, "") gives true, ("a", null) gives false, and ("a", "a") gives true.
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            return s1.equals(s2);
        } else if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return true;
        } else {
            return false;
        }

    }

    // 备份操作数据
    public void backupData() {
        doorData.backupTo(doorDataBackup);
        brandData.backupTo(brandDataBackup);
        payData.backupTo(payDataBackup);
        remarkBackup = remark;

        // Copies go into each new object's current sets, not its private backups, because
        // DChargeEditData.isSame compares current sets only.
        chargeDatasBackup.clear();
        for (DChargeEditData chargeData : chargeDatas) {
            DChargeEditData data = new DChargeEditData();
            chargeData.socketData.backupTo(data.socketData);
            chargeData.nameplateData.backupTo(data.nameplateData);
            chargeDatasBackup.add(data);
        }

    }

    public void cancel() {
        doorData.cancel();
        brandData.cancel();
        payData.cancel();

        // Files of current piles whose paths are absent from the backup are deleted. With backup
        // [a, b] and current [a, c], only c is removed. The chargeDatas list itself is not
        // restored here.
        List<String> backupPaths = new ArrayList<String>();

        for (DChargeEditData bakData : chargeDatasBackup) {
            backupPaths.addAll(bakData.getAllPaths());
        }

        List<String> currentPaths = new ArrayList<String>();

        for (DChargeEditData bakData : chargeDatas) {
            currentPaths.addAll(bakData.getAllPaths());
        }

        for (String path : currentPaths) {
            if (!backupPaths.contains(path)) {
                DTakeImages.deleteFile(path);
            }
        }

    }

    /**
     * 从任务信息中复制数据
     */
    public void copyTaskDetailInfo(GoldInfo2 mPoiInfo) {
        mPoiInfo.setAllPoiProperty();

        configInfo = new ConfigInfo();
        doorInfo = new DoorInfo(mPoiInfo.mDoor);
        originalInfo = new OriginalInfo(mPoiInfo.mOriginalInfo);
        remark = mPoiInfo.mComment;

        // Images and piles are loaded only for a modified task; a new task still gets fresh entity
        // objects and the remark but starts with empty image sets.
        if (isModify) {
            if (!TextUtils.isEmpty(doorInfo.getAllPics())) {
                // The zoom is read from mZooms at the same index, so mZooms must have at least as
                // many entries as getPicFps.
                for (int i = 0; i < doorInfo.getPicFps().size(); i++) {
                    doorData.setData(
                            i,
                            new DTakeImages.DImageItem(doorInfo.getPicFps()
                                    .get(i), mPoiInfo.mLat, mPoiInfo.mLng,
                                    mPoiInfo.mAccuracy, mPoiInfo.mShootOrient,
                                    doorInfo.mZooms.get(i)));
                }

            }

            for (int i = 0; i < mPoiInfo.mChargeStationOtherInfo.mChargeBrand.mPicPath
                    .size(); i++) {
                // Brand and pay items take the task's location and direction, with an empty zoom.
                brandData.setData(
                        i,
                        new DTakeImages.DImageItem(
                                mPoiInfo.mChargeStationOtherInfo.mChargeBrand.mPicPath
                                        .get(i), mPoiInfo.mLat, mPoiInfo.mLng,
                                mPoiInfo.mAccuracy, mPoiInfo.mShootOrient, ""));
            }

            for (int i = 0; i < mPoiInfo.mChargeStationOtherInfo.mChargePay.mPicPath
                    .size(); i++) {
                payData.setData(
                        i,
                        new DTakeImages.DImageItem(
                                mPoiInfo.mChargeStationOtherInfo.mChargePay.mPicPath
                                        .get(i), mPoiInfo.mLat, mPoiInfo.mLng,
                                mPoiInfo.mAccuracy, mPoiInfo.mShootOrient, ""));
            }

            for (int i = 0; i < mPoiInfo.mChargeStationOtherInfo.mChargePiles
                    .size(); i++) {
                // Piles are appended without clearing chargeDatas first, so a second call would
                // duplicate them.
                chargeDatas.add(new DChargeEditData(
                        mPoiInfo.mChargeStationOtherInfo.mChargePiles.get(i)));
            }

        }

    }

    // 删除所有的图片文件
    public void deleteAllFiles() {
        doorData.deleteAllFiles();
        brandData.deleteAllFiles();
        payData.deleteAllFiles();

        for (DChargeEditData bakData : chargeDatasBackup) {
            bakData.deleteAllFiles();
        }

        for (DChargeEditData bakData : chargeDatas) {
            bakData.deleteAllFiles();
        }
    }

    /*
     * 将当前数据作为原数据
     */
    public void fillOriginData() {
        // Piles are handled through their own fillOriginData, unlike save and cancel.
        doorData.fillOriginList();
        brandData.fillOriginList();
        payData.fillOriginList();

        for (DChargeEditData curr : chargeDatas) {
            curr.fillOriginData();
        }
    }

    // 生成待入库的任务数据
    public GoldInfo2 generateSqlInfo(GoldInfo2 mPoiInfo) {
        // With door images present, the first image's position and direction become the task's
        // location. Without them, the best known location is used, and without that the method
        // shows a tip and returns null before brand, pay or piles are written.
        if (doorData.getCurrList().size() > 0) {
            doorInfo.setMyShooted(true);
            for (int i = 0; i < doorData.getCurrList().size(); i++) {
                doorInfo.addOnePic(i, doorData.getCurrList().get(i).path,
                        doorData.getCurrList().get(i).zoom);
            }

            mPoiInfo.mDoor = doorInfo.toJString();
            // 坐标取第一张门脸图片的拍摄位置
            mPoiInfo.mLat = doorData.getCurrList().get(0).latitude;
            mPoiInfo.mLng = doorData.getCurrList().get(0).longitude;
            mPoiInfo.mAccuracy = doorData.getCurrList().get(0).accuracy;
            mPoiInfo.mShootOrient = doorData.getCurrList().get(0).direction;
        } else {
            doorInfo.setMyShooted(false);
            PersonLocation personLocation = LocationSourceManager.getInstance()
                    .getBestLocation();
            if (null != personLocation) {
                mPoiInfo.mLat = personLocation.mLat;
                mPoiInfo.mLng = personLocation.mLng;
                mPoiInfo.mAccuracy = personLocation.mAcr;
            } else {
                Toast.makeText(CPApplication.mContext,
                        CPApplication.mContext.getString(R.string.verify_nolatlnt_exist_tip),
                        Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        takeImagesToChargeCommon(brandData, mPoiInfo.mChargeStationOtherInfo.mChargeBrand);
        takeImagesToChargeCommon(payData, mPoiInfo.mChargeStationOtherInfo.mChargePay);
        // Piles are rebuilt in chargeDatas order, so index i here maps to index i in mChargePiles.
        mPoiInfo.mChargeStationOtherInfo.mChargePiles.clear();
        for (int i = 0; i < chargeDatas.size(); i++) {
            DChargeEditData data = chargeDatas.get(i);
            ChargeStationOtherInfo.ChargePileInfo chargePile = new ChargeStationOtherInfo.ChargePileInfo();
            takeImagesToChargeCommon(data.socketData, chargePile.mChargePileHole);
            takeImagesToChargeCommon(data.nameplateData, chargePile.mChargePilePower);

            mPoiInfo.mChargeStationOtherInfo.mChargePiles.add(chargePile);
        }

        mPoiInfo.mShootType = 1;
        // A sqlID is set only for a new task: the wifi manager's current UUID if it is non-empty,
        // otherwise a freshly generated one. Modified tasks keep their existing mSqlID.
        if (!isModify) {
            String uuid = PictureWifiManager.getInstance().getCurrUUID();
            // sqlID
            if (TextUtils.isEmpty(uuid)) {
                mPoiInfo.mSqlID = UUIDUtil.getUUID();
            } else {
                mPoiInfo.mSqlID = uuid;
            }
        }
        mPoiInfo.mMode = 0;
        mPoiInfo.setPoiShootedInfo();
        mPoiInfo.mComment = remark;
        return mPoiInfo;
    }

    /**
     * 是否已编辑
     */
    public boolean isEdited() {
        // The remark is checked first so a remark change returns true without comparing images.
        if (!sameString(remarkBackup, remark)) {
            return true;
        }

        // 对图片数据进行编辑
        if (!doorData.isSame(doorDataBackup)
                || !brandData.isSame(brandDataBackup)
                || !payData.isSame(payDataBackup)
                || isChargeDatasEdited()) {
            return true;
        }

        return false;
    }

    // 保存操作数据
    public void save() {
        doorData.save();
        brandData.save();
        payData.save();

        // Files in the backup piles whose paths no longer appear in the current piles are deleted.
        // With backup [a, b] and current [a, c], only b is removed, as it was dropped during
        // editing.
        List<String> backupPaths = new ArrayList<String>();

        for (DChargeEditData bakData : chargeDatasBackup) {
            backupPaths.addAll(bakData.getAllPaths());
        }

        List<String> currentPaths = new ArrayList<String>();

        for (DChargeEditData bakData : chargeDatas) {
            currentPaths.addAll(bakData.getAllPaths());
        }

        for (String path : backupPaths) {
            if (!currentPaths.contains(path)) {
                DTakeImages.deleteFile(path);
            }
        }
    }

    private void takeImagesToChargeCommon(DTakeImages takeImages, ChargeStationOtherInfo.ChargeCommon chargeCommon) {
        // Cleared first so paths left from an earlier call do not remain. mShooted becomes 1 when
        // the set has any images and 0 otherwise; paths are taken by index over the current list.
        chargeCommon.mPicPath.clear();
        if (takeImages.getCurrList().size() > 0) {
            chargeCommon.mShooted = 1;
            for (int i = 0; i < takeImages.getCurrList().size(); i++) {
                chargeCommon.mPicPath.add(takeImages.getPath(i));
            }
        } else {
            chargeCommon.mShooted = 0;
        }
    }

}
