/*
 * Holds one submitted POI report's reward, appeal and review data, and turns the per-property
 * review results into one user-facing text that explains why the report was judged invalid. Each
 * mJ* property field holds JSON text, and an empty value or "{}" means there is nothing to check.
 * getInvalidReason wraps each such value in a PoiPropertyCheckResultInfo and counts mPassFlag 0 as
 * a failed property. Special types 20, 21 and 30 can end the walk early, and a set mJDelete
 * replaces it. Failed properties are joined in a fixed order with a separator string and closed
 * with a common invalid suffix.
 */
package com.autonavi.gxdtaojin.data;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public, and there are no setters or parser here, so callers fill them directly
 * before calling getInvalidReason.
 */
public class GoldRecordPoiResultInfo implements Serializable{
    /**
     * A fixed serialVersionUID keeps Java serialization working across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 12595648265913L;

    public String mUUID;
    public int mSubmitTime;
    public String mSubmitTime2Str; // 提交时间(年月日时分)
    public String mAmountStatus; // 奖励金币
    public double mMoney; // 奖励推广收益
    /**
     * getInvalidReason reads this value: 20 or 21 yields only the generic invalid text, and 30
     * first looks for a "reason" string inside mJDoor.
     */
    public int mSpecialType; // 20、21 只返回通用的无效提示
    public boolean mIsComplaintStatus = false; // 是否能申诉
    public int mComplaintStatus; // 申诉结果
    public String mComplaintExpireTime; // 能否申诉的截至日期
    public int isComplaintable; // 未被驳回的举报任务是否在有效时间内

    // 举报属性
    public String mJChargeBrand; // 充电桩-品牌
    public String mJChargePile; // 充电桩-充电桩数量
    public String mJChargePay; // 充电桩-支付方式
    public String mJOil; // 加油站-加油站信息
    public String mJWatery; // 水电煤-水电煤信息
    public String mJNav; // 导航-经纬度识别
    public String mJParkEntrance; //停车场-入口坐标
    public String mJParkFee; //停车场-停车场收费时间
    public String mJPhone; //电话
    public String mJScenicGate; // 恢复开放景区大门
    public String mJBranchBank; // 银行分理处
    public String mJBankTime; // 银行营业员时间
    public String mCategory; // poi 第二级分类

    /**
     * getInvalidReason reads this as JSON in two ways: for special type 30 as an object whose
     * "reason" may be returned directly, and otherwise as a property check result, where a failure
     * gives the door-photo label.
     */
    public String mJDoor;
    public String mJCellDoor;
    public String mJAddr; // 地址
    /**
     * When this holds anything other than empty or "{}", only the delete check runs and every
     * other property is ignored.
     */
    public String mJDelete;

    public String mPoiName;
    public String mAddr;

    public String mPhone;
    public double mLng;
    public double mLat;

    // 举报的类型
    public int mShootType;
    public int mPassFlag; // 举报质检结果

    public int mAvailableNum;

    /**
     * Returns null when nothing failed, the server reason for type 30, the generic invalid text
     * for types 20 and 21, or a joined list of failed labels ending in the invalid suffix.
     * mContext must be non-null whenever a string resource is read.
     */
    public String getInvalidReason(Context mContext) {
        // Stays null until the first failed property. The first failure starts the text, and each
        // later one is appended after preason_marker.
        StringBuilder builder = null;
        // The "reason" text is returned as it is, without the pinvalid suffix. An empty or missing
        // reason falls through to the normal checks, where mJDoor is read again.
        if(mSpecialType == 30 && !TextUtils.isEmpty(mJDoor)){
            // Any Throwable from parsing is swallowed, so malformed mJDoor JSON also falls
            // through.
            try {
                JSONObject jsonObject = new JSONObject(mJDoor);
                String error = jsonObject.optString("reason", "");
                if(!TextUtils.isEmpty(error)){
                    return error;
                }

            } catch (Throwable e) {
            }
        }
        // Gives the generic invalid text alone, whatever the property results say.
        if(mSpecialType == 20 || mSpecialType == 21){
            return mContext.getString(R.string.pinvalid);
        }
        // The delete result takes over. If it fails, the text is the delete label plus the suffix.
        // If it passes, the method returns null even when other properties failed.
        if(!TextUtils.isEmpty(mJDelete) && !mJDelete.equals("{}")){
            PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJDelete);
            // Only 0 counts as failed; any other flag value is a pass.
            if(tmpResultInfo.mPassFlag == 0){
                builder = new StringBuilder(mContext.getString(R.string.pdelete));
            }
        }else{
            // The checks run in this fixed order, and that order sets the order of labels in the
            // result.
            if(!TextUtils.isEmpty(mJDoor) && !mJDoor.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJDoor);
                if(tmpResultInfo.mPassFlag == 0){
                    builder = new StringBuilder(mContext.getString(R.string.pdoor_pic));
                }
            }
            // Shares the pdoor_pic label with the door check and only sets it while builder is
            // still null. Only the door check runs before this one, so the door-photo label
            // appears once even if both fail.
            if(!TextUtils.isEmpty(mJCellDoor) && !mJCellDoor.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJCellDoor);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pdoor_pic));
                    }
                }
            }
            // Example: when door and phone both fail, the result is pdoor_pic, preason_marker,
            // pphone, then pinvalid.
            if(!TextUtils.isEmpty(mJPhone) && !mJPhone.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJPhone);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pphone));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.pphone));
                    }
                }
            }
            if(!TextUtils.isEmpty(mJAddr) && !mJAddr.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJAddr);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.paddr));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.paddr));
                    }
                }
            }

            if(!TextUtils.isEmpty(mJChargeBrand)&&!mJChargeBrand.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo = new PoiPropertyCheckResultInfo(mJChargeBrand);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pbrand));
                    }else {
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.pbrand));
                    }
                }
            }
            if(!TextUtils.isEmpty(mJChargePay)&&!mJChargePay.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo = new PoiPropertyCheckResultInfo(mJChargePay);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.ppay));
                    }else {
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.ppay));
                    }
                }
            }

            // Unlike the single-object fields, this value is a JSON array. Items that are not
            // objects or that lack floor_info are skipped.
            if(!TextUtils.isEmpty(mJWatery) && !mJWatery.equals("{}")){
                try {
                    JSONArray jSonArray = new JSONArray(mJWatery);
                    for(int j = 0; j < jSonArray.length(); j++){
                        JSONObject itemObject = jSonArray.optJSONObject(j);
                        if(null == itemObject || !itemObject.has("floor_info")){
                            continue;
                        }
                        PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(itemObject.optString("floor_info"));
                        if(tmpResultInfo.mPassFlag == 0){
                            if(null == builder){
                                builder = new StringBuilder(mContext.getString(R.string.pwatery));
                            }else{
                                builder.append(mContext.getString(R.string.preason_marker));
                                builder.append(mContext.getString(R.string.pwatery));
                            }
                            // Stops at the first failed floor, so the label is added once however
                            // many floors fail.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed array is only logged. Labels already collected stay, and the
                    // checks below still run.
                    e.printStackTrace();
                }
            }
            if(!TextUtils.isEmpty(mJNav) && !mJNav.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJNav);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pnav));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.pnav));
                    }
                }
            }
            // A set bank-time result takes precedence. Branch bank is examined only when bank time
            // is empty or "{}", and both map to the same pbank label.
            if(!TextUtils.isEmpty(mJBankTime) && !mJBankTime.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJBankTime);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pbank));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.pbank));
                    }
                }
            }else if(!TextUtils.isEmpty(mJBranchBank) && !mJBranchBank.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJBranchBank);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.pbank));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.pbank));
                    }
                }
            }
            // Entrance and fee are checked independently, so both parking labels can appear.
            if(!TextUtils.isEmpty(mJParkEntrance) && !mJParkEntrance.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJParkEntrance);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.park_entrance));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.park_entrance));
                    }
                }
            }
            if(!TextUtils.isEmpty(mJParkFee) && !mJParkFee.equals("{}")){
                PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(mJParkFee);
                if(tmpResultInfo.mPassFlag == 0){
                    if(null == builder){
                        builder = new StringBuilder(mContext.getString(R.string.park_fee));
                    }else{
                        builder.append(mContext.getString(R.string.preason_marker));
                        builder.append(mContext.getString(R.string.park_fee));
                    }
                }
            }

            // Handled the same way as the water array but keyed by oil_info, and it adds the oil
            // label at most once.
            if(!TextUtils.isEmpty(mJOil) && !mJOil.equals("{}")){
                try {
                    JSONArray jSonArray = new JSONArray(mJOil);
                    for(int j = 0; j < jSonArray.length(); j++){
                        JSONObject itemObject = jSonArray.optJSONObject(j);
                        if(null == itemObject || !itemObject.has("oil_info")){
                            continue;
                        }
                        PoiPropertyCheckResultInfo tmpResultInfo =  new PoiPropertyCheckResultInfo(itemObject.optString("oil_info"));
                        if(tmpResultInfo.mPassFlag == 0){
                            if(null == builder){
                                builder = new StringBuilder(mContext.getString(R.string.poil));
                            }else{
                                builder.append(mContext.getString(R.string.preason_marker));
                                builder.append(mContext.getString(R.string.poil));
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no property failed, including the case where a set mJDelete passed.
        if(null == builder){
            return null;
        }else{
            // The invalid suffix is appended once, after all collected labels.
            return builder.append(mContext.getString(R.string.pinvalid)).toString();
        }
    }
}
