/*
 * Checks a GoldInfo2 shooting record before it is submitted, with one entry point for a new POI
 * (checkNewPoi) and one for a verify task (checkVerifyRight). Each check runs even after an
 * earlier one fails, logs its reason through KXLog and clears a local flag, so a single call
 * reports every problem at once. Both entry points end with isOtherPoiPropertyAvailable, which
 * parses the phone, address, watery, oil, nav, bank-time and branch-bank strings into their info
 * objects and compares each shot flag with its photo list. isAllPicsExist splits a '|'-separated
 * path list and tests each file on disk. checkNewPoi also changes the record by calling
 * setAllPoiProperty.
 */
package com.autonavi.gxdtaojin.test;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.alsavio.basic.log.KXLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the class keeps no per-call state.
 */
public class PoiSubmitChecker {

    private static final String LOG_TAG = "SubmitChecker";//日志名称
    /**
     * The exact length mSqlID must have in both entry points; because it is public, static and not
     * final, a change made at runtime applies to every later call of either method.
     */
    public static int UUID_LENGTH = 32;

    /**
     * 提交新增POI之前，检查拍摄记录是否合法
     *
     * @param info 拍摄记录
     * @return 拍摄信息合法返回true，非法返回false
     */
    public static boolean checkNewPoi(GoldInfo2 info) {
        KXLog.e(LOG_TAG, "------------------- checkNewPoiSubmit start --------------");
        // Starts true and is only ever cleared; no check returns early, so every failing rule is
        // logged before this value is returned.
        boolean valid = true;

        // Only shoot type 0 passes for a new POI; checkVerifyRight requires 1 instead.
        if (info.mShootType != 0) {
            valid = false;
            KXLog.e(LOG_TAG, "mShootType must be 1, but now it's "
                    + info.mShootType);
        }

        // The comment may be empty; this branch only logs and never changes the result.
        if (TextUtils.isEmpty(info.mComment)) {
            KXLog.d(LOG_TAG, "评论 = " + info.mComment);//可为空
        }

        if (info.mDataSource != 2) {
            valid = false;
            KXLog.e(LOG_TAG, "不合法的取值范围：mDataSource = " + info.mDataSource);
        }

        // Zero or a negative value on either axis fails, e.g. mLat 30.5 with mLng 0 is rejected.
        if (info.mLat <= 0 || info.mLng <= 0) {
            valid = false;
            KXLog.e(LOG_TAG, "user's coordinate must > 0, but now it's "
                    + info.mLat + "x" + info.mLng);
        }

        if (info.mAccuracy <= 0) {
            valid = false;
            KXLog.e(LOG_TAG, "定位精度必须大于0： mAccuracy = " + info.mAccuracy);
        }

        if (info.mMode != 0) {
            valid = false;
            KXLog.e(LOG_TAG, "定位模式必须为0：mMode = " + info.mMode);
        }

        if (TextUtils.isEmpty(info.mShootOrient)) {
            KXLog.d(LOG_TAG, "方向角： mShootOrient = "
                    + info.mShootOrient);//可为空
        }
        // The emptiness test comes first so the length test in the else branch never runs on null;
        // a 31- or 33-character id fails and exactly 32 passes.
        if (TextUtils.isEmpty(info.mSqlID)) {
            valid = false;
            KXLog.e(LOG_TAG, "uuid is null");
        } else if (info.mSqlID.length() != UUID_LENGTH) {
            valid = false;
            KXLog.e(LOG_TAG, "uuid's length must be " + UUID_LENGTH
                    + ", but now uuid is " + info.mSqlID);
        }

        if (TextUtils.isEmpty(info.mPoiId)) {
            valid = false;
            KXLog.e(LOG_TAG, "mPoiId is null");
        }
        /**
         * 新增时，uuid==poiId
         */
        if (!TextUtils.isEmpty(info.mSqlID)
                && !TextUtils.isEmpty(info.mPoiId)
                && !info.mSqlID.equals(info.mPoiId)) {
            // Reached only when both ids are non-empty, so a missing id is reported once above and
            // not again as a mismatch.
            valid = false;
            KXLog.e(LOG_TAG, "新增时uuid == poiID， but now mSqlID = "
                    + info.mSqlID + ", mPoiID = " + info.mPoiId);
        }

        // Here zero user coordinates pass and only negatives fail; the stricter rule that both
        // must be positive applies only when accuracy exceeds 50, further down.
        if (info.mUserLat < 0 || info.mUserLng < 0) {
            valid = false;
            KXLog.e(LOG_TAG, "用户描点坐标不能为负值： mUserLat = " + info.mUserLat + ", mUserLng = " + info.mUserLng);
        }

        // An empty search key makes a new-POI record invalid, while checkVerifyRight only logs the
        // key and accepts any value.
        if (TextUtils.isEmpty(info.mSearchKey)) {
            valid = false;
            KXLog.d(LOG_TAG, "info.mSearchKey = " + info.mSearchKey);
        }

        // A new POI must carry no original info at all, whereas checkVerifyRight requires it to be
        // present and to parse as JSON.
        if (info.mOriginalInfo != null) {
            valid = false;
            KXLog.e(LOG_TAG, "info.mOriginalInfo must be null, but now = " + info.mOriginalInfo);
        }
        /** 新增时任务类型必须为-2**/
        if (info.mType != -2) {
            // Only -2 passes for a new POI; checkVerifyRight accepts the range -1 to 4.
            valid = false;
            KXLog.e(LOG_TAG, "info.mType is invalid: " + info.mType);
        }
        /**
         *  移动坐标只能为0或1
         */
        if (info.mMoveCoord != 0
                && info.mMoveCoord != 1) {
            // A new POI accepts only 0 or 1, while checkVerifyRight also accepts 2.
            valid = false;
            KXLog.e(LOG_TAG, "info.mMovdCoord is Invalid value: " + info.mMoveCoord);
        }
        // Any positive delete price fails; zero or a negative value passes.
        if (info.mDelete_price > 0) {
            valid = false;
            KXLog.e(LOG_TAG, "只有拍不存在时，才传这个字段： DeletePrice = " + info.mDelete_price);
        }
        if (TextUtils.isEmpty(info.mModifyCategory)) {
            valid = false;
            KXLog.e(LOG_TAG, "新增时分类不能为空");
        }
        /**
         * 特殊拍摄种类取值范围为1到7
         */
        if (info.mSpecialType < 1
                || info.mSpecialType > 7) {
            // Inclusive range: 1 and 7 pass, 0 and 8 fail.
            valid = false;
            KXLog.e(LOG_TAG, "info.mSpecialType is Invalid: = " + info.mSpecialType);
        }

        // Null or empty fails; otherwise the string is parsed only to see whether it forms a JSON
        // object, and the parsed object is thrown away.
        if (TextUtils.isEmpty(info.mShootedInfo)) {
            valid = false;
            KXLog.e(LOG_TAG, "info.mOriginalInfo is null");
        } else {
            try {
                new JSONObject(info.mShootedInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                valid = false;
                KXLog.e(LOG_TAG, "mShootedInfo is invalid json string : " + info.mShootedInfo);
            }
        }

        // Accuracy above 50, e.g. 51, demands a manual move: mMoveCoord must be nonzero and both
        // user coordinates strictly positive; exactly 50 skips both extra checks.
        if (info.mAccuracy > 50) {
            if (info.mMoveCoord == 0) {
                valid = false;
                KXLog.e(LOG_TAG, "定位精度大于50时触发描点，but Accuracy = " + info.mAccuracy + ", mMoveCoord = " + info.mMoveCoord);
            }

            if (info.mUserLat <= 0 || info.mUserLng <= 0) {
                valid = false;
                KXLog.e(LOG_TAG, "定位精度大于50时，用户描点坐标不可以小于0， mUserLat = " + info.mUserLat + ", Lng = " + info.mUserLng);
            }
        }

        // Unlike the isEmpty test above, this block also runs for an empty but non-null
        // mShootedInfo; a null one skips the door and other-property checks entirely.
        if (info.mShootedInfo != null) {
            // Called before mDoor and the other property fields are read, both here and inside
            // isOtherPoiPropertyAvailable.
            info.setAllPoiProperty();
            if (TextUtils.isEmpty(info.mDoor)) {
                valid = false;
                KXLog.e(LOG_TAG, "新增时必须拍门脸，但是shooted_info中没有door字段， " +
                        "mShooted_info= " + info.mShootedInfo);
            } else {
                DoorInfo doorInfo = new DoorInfo(info.mDoor);

                // The picture-list size is checked only when the shot flag is nonzero, so an
                // unshot door logs just one of these two messages.
                if (doorInfo.getMyShooted() == 0) {
                    valid = false;
                    KXLog.e(LOG_TAG, "doorInfo.getMyShooted() == 0, info.mDoor = " + info.mDoor);
                } else if (doorInfo.getPicFps().size() <= 0) {
                    valid = false;
                    KXLog.e(LOG_TAG, "doorInfo.getShooted()=" + doorInfo.getMyShooted() + "时, 门脸照片路径不能为空");
                }

                // A door price of zero or below fails.
                if (doorInfo.getPrice() <= 0) {
                    valid = false;
                    KXLog.e(LOG_TAG, "doorInfo.getPrice() == 0, info.mDoor = " + info.mDoor);
                }


                if (TextUtils.isEmpty(doorInfo.getModifyText())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "新增门脸名字不可为空， info.mDoor=　" + info.mDoor);
                }
                /** 检查门脸照片*/
                if (TextUtils.isEmpty(doorInfo.getAllPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "门脸照片路径为空");
                } else {
                    // A non-empty path list still fails if any single file is missing, e.g.
                    // "a.jpg|b.jpg" with b.jpg absent.
                    if (!isAllPicsExist(doorInfo.getAllPics())) {
                        valid = false;
                        KXLog.e(LOG_TAG, "门脸照片有的不存在： mDoorPics = " + doorInfo.getAllPics());
                    }
                }
            }

            /** 检查其他属性的合法性*/
            if (!isOtherPoiPropertyAvailable(info)) {
                valid = false;//失败原因已经打印
            }
        }
        KXLog.e(LOG_TAG, "------------------- checkNewPoiSubmit end --------------");
        return valid;
    }

    /**
     * 提交验证任务之前，检查拍摄记录是否合法
     *
     * @param info 拍摄记录
     * @return 拍摄信息合法返回true，非法返回false
     */
    public static boolean checkVerifyRight(GoldInfo2 info) {
        KXLog.e(LOG_TAG, "------------------- checkSubmitVerifyRight start --------------");
        boolean valid = true;

        // A verify task requires shoot type 1, where checkNewPoi requires 0.
        if (info.mShootType != 1) {
            valid = false;
            KXLog.e(LOG_TAG, "mShootType must be 1, but now it's "
                    + info.mShootType);
        }

        // Any non-null value fails, including an empty string, because only null is tested.
        if (info.mWords != null) {
            valid = false;
            KXLog.e(LOG_TAG, "验证不存在时才使用附言mWord字段，但是现在mWord = "
                    + info.mWords);
        }

        // Inclusive range 0 to 3, wider than the single value 2 that checkNewPoi allows.
        if (info.mDataSource < 0 || info.mDataSource > 3) {
            valid = false;
            KXLog.e(LOG_TAG, "不合法的取值范围：mDataSource = " + info.mDataSource);
        }

        if (info.mLat <= 0 || info.mLng <= 0) {
            valid = false;
            KXLog.e(LOG_TAG, "user's coordinate must > 0, but now it's "
                    + info.mLat + "x" + info.mLng);
        }

        if (info.mAccuracy <= 0) {
            valid = false;
            KXLog.e(LOG_TAG, "定位精度必须大于0： mAccuracy = " + info.mAccuracy);
        }

        if (info.mMode != 0) {
            valid = false;
            KXLog.e(LOG_TAG, "定位模式必须为0：mMode = " + info.mMode);
        }

        if (TextUtils.isEmpty(info.mShootOrient)) {
            KXLog.d(LOG_TAG, "方向角： mShootOrient = "
                    + info.mShootOrient);//可为空
        }

        if (TextUtils.isEmpty(info.mSqlID)) {
            valid = false;
            KXLog.e(LOG_TAG, "uuid is null");
        } else if (info.mSqlID.length() != UUID_LENGTH) {
            valid = false;
            KXLog.e(LOG_TAG, "uuid's length must be " + UUID_LENGTH
                    + ", but now uuid is " + info.mSqlID);
        }

        if (TextUtils.isEmpty(info.mPoiId)) {
            valid = false;
            KXLog.e(LOG_TAG, "mPoiId is null");
        }

        if (info.mUserLat < 0 || info.mUserLng < 0) {
            valid = false;
            KXLog.e(LOG_TAG, "用户描点坐标不能为负值： mUserLat = " + info.mUserLat + ", mUserLng = " + info.mUserLng);
        }

        // Only logged; any value, including null, is accepted for a verify task.
        if (info.mSearchKey != null) {
            KXLog.d(LOG_TAG, "info.mSearchKey = " + info.mSearchKey);
        }
        // The original info is required here and must parse as a JSON object.
        if (TextUtils.isEmpty(info.mOriginalInfo)) {
            valid = false;
            KXLog.e(LOG_TAG, "info.mOriginalInfo is null");
        } else {
            try {
                new JSONObject(info.mOriginalInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                valid = false;
                KXLog.e(LOG_TAG, "mOriginlInfo is invalid json string : " + info.mOriginalInfo);
            }
        }
        /** 任务类型取值范围为-1到4**/
        if (info.mType < -1 || info.mType > 4) {
            // Inclusive range: -1 and 4 pass, -2 and 5 fail.
            valid = false;
            KXLog.e(LOG_TAG, "info.mType is invalid: " + info.mType);
        }
        /**
         *  移动坐标取值范围为0到2
         */
        if (info.mMoveCoord < 0
                || info.mMoveCoord > 2) {
            // Inclusive range 0 to 2; any other value fails.
            valid = false;
            KXLog.e(LOG_TAG, "info.mMovdCoord is Invalid value: " + info.mMoveCoord);
        }
        if (info.mDelete_price > 0) {
            valid = false;
            KXLog.e(LOG_TAG, "只有拍不存在时，才传这个字段： DeletePrice = " + info.mDelete_price);
        }
        /**
         * 特殊拍摄种类取值范围为1到7
         */
        if (info.mSpecialType < 1
                || info.mSpecialType > 7) {
            valid = false;
            KXLog.e(LOG_TAG, "info.mSpecialType is Invalid: = " + info.mSpecialType);
        }

        // Only null is tested here; an empty string falls through to the parse, where new
        // JSONObject("") throws JSONException, so it still fails, logged as invalid JSON.
        if (info.mShootedInfo == null) {
            valid = false;
            KXLog.e(LOG_TAG, "info.mOriginalInfo is null");
        } else {
            try {
                new JSONObject(info.mShootedInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                valid = false;
                KXLog.e(LOG_TAG, "mShootedInfo is invalid json string : " + info.mShootedInfo);
            }
        }

        if (info.mAccuracy > 50) {
            if (info.mMoveCoord == 0) {
                valid = false;
                KXLog.e(LOG_TAG, "定位精度大于50时触发描点，but Accuracy = " + info.mAccuracy + ", mMoveCoord = " + info.mMoveCoord);
            }

            if (info.mUserLat <= 0 || info.mUserLng <= 0) {
                valid = false;
                KXLog.e(LOG_TAG, "定位精度大于50时，用户描点坐标不可以小于0， mUserLat = " + info.mUserLat + ", Lng = " + info.mUserLng);
            }
        }

        /** 检查其他属性的合法性*/
        if (!isOtherPoiPropertyAvailable(info)) {
            // A verify task always runs the property checks and reads the property fields as they
            // already stand on info, without calling setAllPoiProperty first.
            valid = false;
        }
        KXLog.e(LOG_TAG, "------------------- checkSubmitVerifyRight end --------------");
        return valid;
    }

    /**
     * 检查某一组照片的路径下的所有图片是否存在
     *
     * @param picPaths 这一组照片路径用'|'隔开
     * @return 若所有路径均存在则返回true，否则false
     */
    public static boolean isAllPicsExist(String picPaths) {
        // allExist stays false unless the loop finishes, so any exception, such as split on a null
        // picPaths, makes the method return false.
        String[] pics = null;
        boolean allExist = false;
        try {
            // split drops trailing empty strings, so "a.jpg|b.jpg|" checks two paths, while an
            // empty picPaths yields a single empty path that is still checked.
            pics = picPaths.split("\\|");
            if (pics != null) {
                // The loop keeps going after a miss, so every missing file is logged and not only
                // the first one.
                boolean exist = true;
                for (int i = 0; i < pics.length; i++) {
                    if (!FileUtil.isExist(new File(pics[i]))) {
                        exist = false;
                        // i + 1 makes the logged position 1-based, so the first path is reported
                        // as 1.
                        KXLog.e(LOG_TAG, "The " + (i + 1) + "st pic of "
                                + picPaths + " dosn't exist!");
                    }
                }
                allExist = exist;
            } else {
                KXLog.e(LOG_TAG, picPaths + ".split(|) returns null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allExist;
    }

    /**
     * 判断非门脸属性信息(电话，地址，外景等)是否合法
     *
     * @param info 拍摄记录
     * @return 合法返回true，非法返回false
     */
    public static boolean isOtherPoiPropertyAvailable(GoldInfo2 info) {
        // Each property is checked only when its string is non-empty; a property that is absent
        // passes without any check.
        boolean valid = true;

        /** 检查电话拍摄信息是否合法*/
        /** 若拍了电话，判断电话照片是否都存在*/
        if (!TextUtils.isEmpty(info.mPhone)) {


            PhoneInfo phoneInfo = new PhoneInfo(info.mPhone);

            // Shot flag 1 requires every listed photo to exist, flag 0 requires an empty photo
            // list, and any other flag value passes unchecked; the address, nav, bank-time and
            // branch-bank blocks below follow the same pattern.
            if (phoneInfo.getMyShooted() == 1) {
                boolean exist = isAllPicsExist(phoneInfo.getAllPics());
                if (!exist) {
                    valid = false;
                    KXLog.e(LOG_TAG, "不是所有的电话照片都存在: mPhonePics = "
                            + phoneInfo.getAllPics());
                }
            }

            if (phoneInfo.getMyShooted() == 0) {
                if (!TextUtils.isEmpty(phoneInfo.getAllPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "电话属性信息不一致： " + "phoneINfo " + info.mPhone);
                }
            }
        }

        /** 检查地址拍摄信息是否合法*/
        if (!TextUtils.isEmpty(info.mAddr)) {
            AddrInfo addrInfo = new AddrInfo(info.mAddr);
            if (addrInfo.getMyShooted() == 1) {
                boolean exist = isAllPicsExist(addrInfo.getAllPics());
                if (!exist) {
                    valid = false;
                    KXLog.e(LOG_TAG, "不是所有的地址照片都存在: mPics = "
                            + addrInfo.getAllPics());
                }
            }

            if (addrInfo.getMyShooted() == 0) {
                if (!TextUtils.isEmpty(addrInfo.getAllPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "地址属性信息不一致： " + "INfo " + info.mAddr);
                }
            }
        }


        /** 检查水域照片*/
        if (!TextUtils.isEmpty(info.mWateryFloor)) {
            WateryInfo wateryInfo = new WateryInfo(info.mWateryFloor);
            /** 检查非空性*/
            if (!TextUtils.isEmpty(wateryInfo.getAllFloorNumToString())) {
                if (TextUtils.isEmpty(wateryInfo.getAllFloorFpToString())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "oilInfo.getShootedOilType() = " + wateryInfo.getAllFloorNumToString() + "时，照片不能为空");
                }
            } else {
                if (!TextUtils.isEmpty(wateryInfo.getAllFloorFpToString())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "，照片不为空: " + wateryInfo.getAllFloorFpToString() + "时，shooted不能为空");
                }
            }

        }

        /** 检查加油站照片*/
        if (!TextUtils.isEmpty(info.mOil)) {
            OilInfo oilInfo = new OilInfo(info.mOil);
            /** 检查非空性*/
            if (!TextUtils.isEmpty(oilInfo.getShootedOilType())) {
                if (TextUtils.isEmpty(oilInfo.getAllOilFpsToStr())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "oilInfo.getShootedOilType() = " + oilInfo.getShootedOilType() + "时，照片不能为空");
                }
            } else {
                if (!TextUtils.isEmpty(oilInfo.getAllOilFpsToStr())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "，照片不为空: " + oilInfo.getAllOilFpsToStr() + "时，shooted不能为空");
                }
            }

        }

        /** 检查外景拍摄信息是否合法*/

        if (!TextUtils.isEmpty(info.mNav)) {
            NavInfo navInfo = new NavInfo(info.mNav);
            if (navInfo.getMyShooted() == 1) {
                // Nav photos come from getPics, unlike the other blocks, which use getAllPics.
                boolean exist = isAllPicsExist(navInfo.getPics());
                if (!exist) {
                    valid = false;
                    KXLog.e(LOG_TAG, "不是所有的景区照片都存在: mPics = "
                            + navInfo.getPics());
                }
            }

            if (navInfo.getMyShooted() == 0) {
                if (!TextUtils.isEmpty(navInfo.getPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "景区属性信息不一致： " + "INfo " + info.mNav);
                }
            }
        }


        /** 检查营业时间拍摄信息是否合法*/

        if (!TextUtils.isEmpty(info.mBankTime)) {
            BankTimeInfo bankTimeInfo = new BankTimeInfo(info.mBankTime);
            if (bankTimeInfo.getMyShooted() == 1) {
                boolean exist = isAllPicsExist(bankTimeInfo.getAllPics());
                if (!exist) {
                    valid = false;
                    KXLog.e(LOG_TAG, "不是所有的营业时间照片都存在: mPics = "
                            + bankTimeInfo.getAllPics());
                }
            }

            if (bankTimeInfo.getMyShooted() == 0) {
                if (!TextUtils.isEmpty(bankTimeInfo.getAllPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "营业时间属性信息不一致： " + "INfo " + info.mBankTime);
                }
            }
        }


        /** 检查分行信息拍摄信息是否合法*/
        if (!TextUtils.isEmpty(info.mBranchBank)) {
            BranchBankInfo branchBankInfo = new BranchBankInfo(info.mBranchBank);
            if (branchBankInfo.getMyShooted() == 1) {
                boolean exist = isAllPicsExist(branchBankInfo.getAllPics());
                if (!exist) {
                    valid = false;
                    KXLog.e(LOG_TAG, "不是所有的分行信息照片都存在: mPics = "
                            + branchBankInfo.getAllPics());
                }
            }

            if (branchBankInfo.getMyShooted() == 0) {
                if (!TextUtils.isEmpty(branchBankInfo.getAllPics())) {
                    valid = false;
                    KXLog.e(LOG_TAG, "分行信息属性信息不一致： " + "INfo " + info.mBranchBank);
                }
            }
        }
        // False if any single block above failed; the failure reasons have already been logged.
        return valid;
    }
}
