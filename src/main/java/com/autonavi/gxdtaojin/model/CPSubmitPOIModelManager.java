/*
 * Builds and sends the upload for a photographed point-of-interest submission, then reads the
 * server's reply. A caller loads the nested InputParam holder from a GoldInfo2 record with put.
 * requestData then turns that holder into a POST parameter set of text fields plus picture files,
 * keyed by category and index, and clears the holder. After the base class has run the request,
 * parseJSON decides success from the "ret" field and keeps "errno" on failure, and ParserSuccess
 * posts the task back to its Handler. requestDataByRetrofit builds the same fields onto an
 * AnyRequest and sends it asynchronously, with a callback that only logs.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.basic.log.KXLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CPSubmitPOIModelManager extends ModelManagerBase {
    private String logTag = "CPSubmitPOIModelManager";
    /**
     * Every branch delegates to the base class; the checks only choose which log lines print, so
     * whether parsing happens and what it returns is decided by ModelManagerBase.ParserData.
     */
    @Override
    public boolean ParserData(ReqInfoTaskBase obj, boolean nCacheHitStatus) {
        KXLog.d(logTag, "CPSubmitPOIModelManager ParserData()...");

        if(obj == null || obj.mRespStr != null) {
            KXLog.w(logTag, "ParserData...");
        }

        if(obj == null || obj.mRespStr == null || obj.getHandle() == null) {
            return super.ParserData(obj, nCacheHitStatus);
        }else {
            KXLog.d(logTag, "CPSubmitPOIModelManager ParserData()...have data");
        }		

        return super.ParserData(obj, nCacheHitStatus);
    }
    
    /**
     * Posts the finished task to the task's own Handler with what 106 and arg1 set to the request
     * type, so the receiver can tell which request completed and reach the task, response
     * included, through msg.obj. Returns silently when there is no task or no Handler.
     * Message.obtain takes a message from Android's pool rather than allocating one.
     */
    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(logTag, "CPSubmitPOIModelManager ParserSuccess()...");
        if(obj == null || obj.getHandle() == null) {
            return;
        }else {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            obj.getHandle().sendMessage(msg);
        }

    }

    /**
     * Fills obj with method, URL and params from mInput unless the request type is 4, which its
     * log describes as served from the cache file; that type gets no params. Precondition: mInput
     * must already hold a GoldInfo2 through InputParam.put, because mInput.goldInfo is
     * dereferenced without a null check. Returns the same obj it was given, after
     * super.requestData has run on it.
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        if( obj.getReqType()!=4){
            //需要使用网络
            KXLog.w(logTag, "make protocol");
            obj.mHttpType = "POST";
            obj.mUrl = Urls.submitPoiEncry;

            // A fresh RequestParams is made on each call, so no params from an earlier submission
            // carry into this one.
            obj.mParams = new RequestParams();
            obj.mParams.put("type", InputParam.getType(mInput));
            obj.mParams.put("shoot_type", InputParam.getShootType(mInput));
            obj.mParams.put("lat", InputParam.getLat(mInput));
            obj.mParams.put("lng", InputParam.getLng(mInput));
            obj.mParams.put("special_type", InputParam.getSpecialType(mInput));
            // shooted_info and pic_param are sent only when the GoldInfo2 produces non-empty JSON;
            // TextUtils.isEmpty treats both null and "" as absent, so the key is skipped in either
            // case.
            String shootedInfoJson = mInput.goldInfo.getShootedInfo2SubmitJson(obj.mParams);
            if (!TextUtils.isEmpty(shootedInfoJson))
                obj.mParams.put("shooted_info",shootedInfoJson);
            String pic_param = mInput.goldInfo.getPicParam2SubmitJS();
            if (!TextUtils.isEmpty(pic_param))
                obj.mParams.put("pic_param", pic_param);

            // The plain record id is put first. If building the JSON below succeeds, "uuid" is put
            // again with the same id wrapped in a one-key JSON object, then compressed and
            // encrypted by AESHelper. On a JSONException only the first value was put.
            obj.mParams.put("uuid", InputParam.getSqlId2(mInput));

            JSONStringer js = new JSONStringer();

            try {
                js.object().
                key("gxdAutonavi123").value(InputParam.getSqlId2(mInput)).
                endObject();
                String j = AESHelper.getInstance().compressAndEncrypt(js.toString());
                obj.mParams.put("uuid", j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            obj.mParams.put("accuracy", InputParam.getAccuracy(mInput));
            obj.mParams.put("mode", InputParam.getMode(mInput));
            
            obj.mParams.put("mode", "0");
            
            // Optional text fields are added only when non-empty, so the server sees the key
            // missing rather than blank.
            if(!TextUtils.isEmpty(InputParam.getShootOrient(mInput))){
                obj.mParams.put("shoot_orient", InputParam.getShootOrient(mInput));    
            }
            if(!TextUtils.isEmpty(InputParam.getOrigInfo(mInput))){
                obj.mParams.put("orig_info", InputParam.getOrigInfo(mInput));    
            }
            if(!TextUtils.isEmpty(InputParam.getSearchKey(mInput))){
                obj.mParams.put("search_key", InputParam.getSearchKey(mInput));    
            }
            
            
            // The user's own coordinates are sent only with a moved_coord that is non-empty and
            // not "0", and only when userLat is set. Example: movedCoord "1" with userLat "39.9"
            // sends user_lat, user_lng and moved_coord; movedCoord "0" sends moved_coord alone.
            // userLng is not checked and goes along with userLat as it is.
            if(!TextUtils.isEmpty(InputParam.getMovedCoord(mInput))){
                if(InputParam.getUserLat(mInput) != null && !InputParam.getMovedCoord(mInput).equals("0")){
                    obj.mParams.put("user_lat", InputParam.getUserLat(mInput));
                    obj.mParams.put("user_lng", InputParam.getUserLng(mInput));                    
                }
                obj.mParams.put("moved_coord", InputParam.getMovedCoord(mInput));
                
            }
            if(!TextUtils.isEmpty(InputParam.getWords(mInput))){
                obj.mParams.put("words", InputParam.getWords(mInput));
            }
            if(!TextUtils.isEmpty(InputParam.getComment(mInput))){
                obj.mParams.put("comment", InputParam.getComment(mInput));
            }
            
            
            if(!TextUtils.isEmpty(InputParam.getPoiId2(mInput))){
                obj.mParams.put("poiid", InputParam.getPoiId2(mInput));
            }
            if(!TextUtils.isEmpty(InputParam.getDataSource(mInput))){
                obj.mParams.put("data_source", InputParam.getDataSource(mInput));
            }
            if(!TextUtils.isEmpty(InputParam.getModifyCategory(mInput))){
                obj.mParams.put("modify_category", InputParam.getModifyCategory(mInput));
            }
            if(!TextUtils.isEmpty(InputParam.getDeletePrice(mInput))){
                obj.mParams.put("delete_price", InputParam.getDeletePrice(mInput));
            }


            // Common params are added by the base class after the submission-specific ones.
            setCommonParam(obj);

            // Each picture group below adds a File for every stored path under its prefix plus the
            // index, such as pic_door_0 and pic_door_1. Any exception in this block, including a
            // list element that is not a String, jumps to the catch. The groups after the failing
            // one are then not attached and mInput.reset() is skipped.
            try {
                //for door
                if(InputParam.getDoorPics(mInput)!=null){
                    for (int i = 0; i < InputParam.getDoorPics(mInput).size(); i++) {
                        File file = new File((String) InputParam.getDoorPics(mInput).get(i));
                        obj.mParams.put("pic_door_" + i, file);
                    }
                }
                //phone
                if(InputParam.getPhonePics(mInput)!=null){
                    for (int i = 0; i < InputParam.getPhonePics(mInput).size(); i++) {
                        obj.mParams.put("pic_phone_" + i, new File((String) InputParam.getPhonePics(mInput).get(i)));
                    }
                }
                //addr
                if(InputParam.getAddrPics(mInput)!=null){
                    for (int i = 0; i < InputParam.getAddrPics(mInput).size(); i++) {
                        obj.mParams.put("pic_addr_" + i, new File((String) InputParam.getAddrPics(mInput).get(i)));
                    }
                }
                //nav
                if(InputParam.getNavPics(mInput)!=null){
                    for (int i = 0; i < InputParam.getNavPics(mInput).size(); i++) {
                        obj.mParams.put("pic_nav_" + i, new File((String) InputParam.getNavPics(mInput).get(i)));
                    }
                }
                //watery
                if(!TextUtils.isEmpty(InputParam.getWateryFloors(mInput))  && InputParam.getWateryInfo(mInput)!=null){
                    String[] wFloors = InputParam.getWateryFloors(mInput).split("_");
                    for(String wF : wFloors){
                        int floorNum = Integer.valueOf(wF);
                        for (int i = 0; i < 3; i++) {
                            String fp = InputParam.getWateryInfo(mInput).getFloorPicFps(floorNum, i);
                            if(fp!=null){
                                obj.mParams.put("pic_watery_" + floorNum + "_" + i, new File(fp));
                            }else{
                                break;
                            }
                        }
                    }
                }
                //oil
                if(InputParam.getOilTypes(mInput)!=null  && InputParam.getOilTypes(mInput).length>0){
                    int typeSize = InputParam.getOilTypes(mInput).length;
                    for (int i = 0; i < typeSize; i++) {
                        int type = InputParam.getOilTypes(mInput)[i];
                        String[] fps = InputParam.getOilInfo(mInput).getPicFpsByOilType(type);
                        for (int j = 0; j < fps.length; j++) {
                            obj.mParams.put("pic_oil_" + type + "_" + j, new File(fps[j]));
                        }
                    }
                }
                //scenic gate
                if(InputParam.getScenicGateInfo(mInput)!=null){
                    for(ScenicGateInfo.GateRecord sgd : InputParam.getScenicGateInfo(mInput).getmMyShootedList()){
                        if(sgd == null) continue;
                        String[] picArray = sgd.picPaths;
                        for(int i=0; i<picArray.length; i++){
                            if(!TextUtils.isEmpty(picArray[i])){
                                obj.mParams.put("pic_nav_gate_" + ScenicGateInfo.GateRecord.getNum(sgd) + "_" + i,new File(picArray[i]));
                            }
                        }
                    }

                }
                
                
                //bank open_time info
                if(InputParam.getOpenTimePics(mInput)!=null){
                    for (int i = 0; i < InputParam.getOpenTimePics(mInput).size(); i++) {
                        obj.mParams.put("pic_open_time_" + i, new File((String) InputParam.getOpenTimePics(mInput).get(i)));
                    }
                }
                //bank branch name info
                if(InputParam.getBranchBankPics(mInput)!=null){
                    for (int i = 0; i < InputParam.getBranchBankPics(mInput).size(); i++) {
                        obj.mParams.put("pic_branch_name_" + i, new File((String) InputParam.getBranchBankPics(mInput).get(i)));
                    }
                }
                //parking entrance info
                if(InputParam.getParkEntrancePics(mInput)!=null){
                    for (int i = 0; i < InputParam.getParkEntrancePics(mInput).size(); i++) {
                        File file = new File((String) InputParam.getParkEntrancePics(mInput).get(i));
                        obj.mParams.put("pic_park_entrance_" + i, file);
                    }
                }
                //parking fees info
                if(InputParam.getParkFeePics(mInput)!=null){
                    for (int i = 0; i < InputParam.getParkFeePics(mInput).size(); i++) {
                        obj.mParams.put("pic_park_fees_" + i, new File((String) InputParam.getParkFeePics(mInput).get(i)));
                    }
                }
                //cell gate cell_door
                if(InputParam.getCellDoorPics(mInput)!=null){
                    for (int i = 0; i < InputParam.getCellDoorPics(mInput).size(); i++) {
                        obj.mParams.put("pic_gate_" + i, new File((String) InputParam.getCellDoorPics(mInput).get(i)));
                    }
                }
                // Clears the input only after every group has been attached, so the next put
                // starts from mostly null fields.
                mInput.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            KXLog.d(logTag, "============after protocol : need to use network!!!");
        }else{
            KXLog.d(logTag, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }

    /**
     * Builds the same submission as requestData, but on an AnyRequest sent asynchronously through
     * the global AnyNetwork. Text fields still go into obj.mParams and are copied onto anyRequest
     * at the end, while picture files go straight onto anyRequest. The outcome only reaches the
     * log: obj's Handler, parseJSON and mErrno are not involved. It has the same precondition on
     * mInput.goldInfo as requestData.
     */
    public void requestDataByRetrofit(ReqInfoTaskBase obj){
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.submitPoiEncry);

        obj.mParams = new RequestParams();
        obj.mParams.put("type", InputParam.getType(mInput));
        obj.mParams.put("shoot_type", InputParam.getShootType(mInput));
        obj.mParams.put("lat", InputParam.getLat(mInput));
        obj.mParams.put("lng", InputParam.getLng(mInput));
        obj.mParams.put("special_type", InputParam.getSpecialType(mInput));
        String shootedInfoJson = mInput.goldInfo.getShootedInfo2SubmitJson(obj.mParams);
        if (!TextUtils.isEmpty(shootedInfoJson))
            obj.mParams.put("shooted_info",shootedInfoJson);

        obj.mParams.put("uuid", InputParam.getSqlId2(mInput));

        JSONStringer js = new JSONStringer();

        try {
            js.object().key("gxdAutonavi123").value(InputParam.getSqlId2(mInput)).endObject();
            String j = AESHelper.getInstance().compressAndEncrypt(js.toString());
            obj.mParams.put("uuid", j);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        obj.mParams.put("accuracy", InputParam.getAccuracy(mInput));
        obj.mParams.put("mode", InputParam.getMode(mInput));

        obj.mParams.put("mode", "0");

        if(!TextUtils.isEmpty(InputParam.getShootOrient(mInput))){
            obj.mParams.put("shoot_orient", InputParam.getShootOrient(mInput));    
        }
        if(!TextUtils.isEmpty(InputParam.getOrigInfo(mInput))){
            obj.mParams.put("orig_info", InputParam.getOrigInfo(mInput));    
        }
        if(!TextUtils.isEmpty(InputParam.getSearchKey(mInput))){
            obj.mParams.put("search_key", InputParam.getSearchKey(mInput));    
        }



        if(!TextUtils.isEmpty(InputParam.getMovedCoord(mInput))){
            if(InputParam.getUserLat(mInput) != null && !InputParam.getMovedCoord(mInput).equals("0")){
                obj.mParams.put("user_lat", InputParam.getUserLat(mInput));
                obj.mParams.put("user_lng", InputParam.getUserLng(mInput));                    
            }
            obj.mParams.put("moved_coord", InputParam.getMovedCoord(mInput));

        }
        if(!TextUtils.isEmpty(InputParam.getWords(mInput))){
            obj.mParams.put("words", InputParam.getWords(mInput));
        }
        if(!TextUtils.isEmpty(InputParam.getComment(mInput))){
            obj.mParams.put("comment", InputParam.getComment(mInput));
        }


        if(!TextUtils.isEmpty(InputParam.getPoiId2(mInput))){
            obj.mParams.put("poiid", InputParam.getPoiId2(mInput));
        }
        if(!TextUtils.isEmpty(InputParam.getDataSource(mInput))){
            obj.mParams.put("data_source", InputParam.getDataSource(mInput));
        }
        if(!TextUtils.isEmpty(InputParam.getModifyCategory(mInput))){
            obj.mParams.put("modify_category", InputParam.getModifyCategory(mInput));
        }
        if(!TextUtils.isEmpty(InputParam.getDeletePrice(mInput))){
            obj.mParams.put("delete_price", InputParam.getDeletePrice(mInput));
        }

        // Uses the same key scheme and failure behaviour as requestData: an exception stops the
        // remaining groups and skips mInput.reset(), but the text fields already gathered are
        // still copied and sent below.
        try {
            //for door
            if(InputParam.getDoorPics(mInput)!=null){
                for (int i = 0; i < InputParam.getDoorPics(mInput).size(); i++) {
                    File file = new File((String) InputParam.getDoorPics(mInput).get(i));
                    anyRequest.addParam("pic_door_" + i, file);
                }
            }
            //phone
            if(InputParam.getPhonePics(mInput)!=null){
                for (int i = 0; i < InputParam.getPhonePics(mInput).size(); i++) {
                    anyRequest.addParam("pic_phone_" + i, 
                        new File((String) InputParam.getPhonePics(mInput).get(i)));
                }
            }
            //addr
            if(InputParam.getAddrPics(mInput)!=null){
                for (int i = 0; i < InputParam.getAddrPics(mInput).size(); i++) {
                    anyRequest.addParam("pic_addr_" + i,
                            new File((String) InputParam.getAddrPics(mInput).get(i)));
                }
            }
            //nav
            if(InputParam.getNavPics(mInput)!=null){
                for (int i = 0; i < InputParam.getNavPics(mInput).size(); i++) {
                    anyRequest.addParam("pic_nav_" + i,
                            new File((String) InputParam.getNavPics(mInput).get(i)));
                }
            }
            //watery
            if(!TextUtils.isEmpty(InputParam.getWateryFloors(mInput))  && InputParam.getWateryInfo(mInput)!=null){
                String[] wFloors = InputParam.getWateryFloors(mInput).split("_");
                for(String wF : wFloors){
                    int floorNum = Integer.valueOf(wF);
                    for (int i = 0; i < 3; i++) {
                        String fp = InputParam.getWateryInfo(mInput).getFloorPicFps(floorNum, i);
                        if(fp!=null){
                            anyRequest.addParam("pic_watery_" + floorNum + "_" + i,
                                    new File(fp));
                        }else{
                            break;
                        }
                    }
                }
            }
            //oil
            if(InputParam.getOilTypes(mInput)!=null  && InputParam.getOilTypes(mInput).length>0){
                int typeSize = InputParam.getOilTypes(mInput).length;
                for (int i = 0; i < typeSize; i++) {
                    int type = InputParam.getOilTypes(mInput)[i];
                    String[] fps = InputParam.getOilInfo(mInput).getPicFpsByOilType(type);
                    for (int j = 0; j < fps.length; j++) {
                        anyRequest.addParam("pic_oil_" + type + "_" + j, new File(fps[j]));
                    }
                }
            }
            //scenic gate
            if(InputParam.getScenicGateInfo(mInput)!=null){
                for(ScenicGateInfo.GateRecord sgd : InputParam.getScenicGateInfo(mInput).getmMyShootedList()){
                    if(sgd == null) continue;
                    String[] picArray = sgd.picPaths;
                    for(int i=0; i<picArray.length; i++){
                        if(!TextUtils.isEmpty(picArray[i])){
                            anyRequest.addParam("pic_nav_gate_" + ScenicGateInfo.GateRecord.getNum(sgd) + "_" + i,new File(picArray[i]));
                        }
                    }
                }

            }


            //bank open_time info
            if(InputParam.getOpenTimePics(mInput)!=null){
                for (int i = 0; i < InputParam.getOpenTimePics(mInput).size(); i++) {
                    anyRequest.addParam("pic_open_time_" + i, new File((String) InputParam.getOpenTimePics(mInput).get(i)));
                }
            }
            //bank branch name info
            if(InputParam.getBranchBankPics(mInput)!=null){
                for (int i = 0; i < InputParam.getBranchBankPics(mInput).size(); i++) {
                    anyRequest.addParam("pic_branch_name_" + i, new File((String) InputParam.getBranchBankPics(mInput).get(i)));
                }
            }
            //parking entrance info
            if(InputParam.getParkEntrancePics(mInput)!=null){
                for (int i = 0; i < InputParam.getParkEntrancePics(mInput).size(); i++) {
                    anyRequest.addParam("pic_park_entrance_" + i, new File((String) InputParam.getParkEntrancePics(mInput).get(i)));

                }
            }
            //parking fees info
            if(InputParam.getParkFeePics(mInput)!=null){
                for (int i = 0; i < InputParam.getParkFeePics(mInput).size(); i++) {
                    anyRequest.addParam("pic_park_fees_" + i, new File((String) InputParam.getParkFeePics(mInput).get(i)));

                }
            }
            //cell gate cell_door
            if(InputParam.getCellDoorPics(mInput)!=null){
                for (int i = 0; i < InputParam.getCellDoorPics(mInput).size(); i++) {
                    anyRequest.addParam("pic_gate_" + i, new File((String) InputParam.getCellDoorPics(mInput).get(i)));
                }
            }
            mInput.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Copies the text params gathered in obj.mParams onto the request. This runs after the
        // picture loop, so these keys are added after the files.
        Set<String> keySet = obj.mParams.getmUrlParams().keySet();

        for (String key : keySet) {
            anyRequest.addParam(key, obj.mParams.getmUrlParams().get(key));
        }

        // The result arrives in the callback rather than as a return value; both branches only
        // log, and onFailure logs the throwable's message.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable t) {
                KXLog.d("wrk", t.getMessage());
            }

            @Override
            public void onSuccess(AnyResponse response) {
                KXLog.d("wrk", "success : "+response.getData());

            }
        });


    }

    /**
     * ret 0 means success and returns true. ret -1 stores errno in mErrno for the caller. Any
     * other ret, or a reply that is not a JSON object, returns false and leaves mErrno as it was.
     * optInt yields 0 when "ret" is missing or cannot be read as an int, so such a reply counts as
     * success. Example: {"ret":-1,"errno":12} returns false and sets mErrno to 12.
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String json = obj.mRespStr;
        KXLog.d(logTag, "json:" + json);
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            int ret = jsonObject.optInt("ret");
            if(ret== 0){
                KXLog.d(logTag, "上传poi图片成功");
                return true;
            }else if(ret ==-1){
                mErrno = jsonObject.optInt("errno");
                KXLog.d(logTag, "errno=" + mErrno + " ,上传poi图片失败");
            }else{
                KXLog.d(logTag,  "未知错误: 上传poi图片失败");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This manager keeps no per-consumer state, so there is nothing to release.
     */
    @Override
    public void clear(int nConsumerId) {

    }

    /**
     * The cache file name is fixed and is the same for every task of this manager.
     */
    @Override
    public String getCacheFileName() {
        return "CP_SUBMITPOI_LIST";
    }
    
    /**
     * Shared between the caller, which loads it with put, and the two request builders, which read
     * it and then reset it. Because there is a single field, one manager holds one pending
     * submission at a time.
     */
    public InputParam mInput = new InputParam(); 
    /**
     * Set only by parseJSON when ret is -1; in all other cases it keeps its last value.
     */
    public int mErrno;
    
    /**
     * Request task for a submission; it carries a record id as well as the base task fields.
     */
    public static class SubmitPhotoPoiReqInfoTask extends ReqInfoTaskBase {

        public SubmitPhotoPoiReqInfoTask(int nModeType) {
            super(nModeType);
        }


        /**
         * Defaults to "" rather than null, so getSqlId never returns null unless null is set
         * explicitly.
         */
        private String sqlId = "";
        

        public String getSqlId() {
            return sqlId;
        }

        public void setSqlId(String sqlId) {
            this.sqlId = sqlId;
        }
        
        /**
         * Passes its arguments to the base constructor with the time before the count, which is
         * not the order of this constructor's own parameters.
         */
        public SubmitPhotoPoiReqInfoTask(int nModeType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
            super(nModeType, nReqType, sCtime, nCount, handle, nConsumeId);
        }
        /**
         * Two tasks are equal when request type, manager type and consumer id all match. sqlId and
         * time are not compared, so submissions for different records that share those three
         * values compare equal.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase req) {
            if (req.getReqType() == getReqType() && req.getModelManagerType() == getModelManagerType() && req.getConsumerId() == getConsumerId()) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Holds one submission's fields as strings and lists of picture paths, where null means not
     * set. The request builders skip null or empty optional fields and null picture lists. The
     * static getters take the instance explicitly, and those are what the request builders call.
     */
    public class InputParam {
        
        private ArrayList<String> doorPics = null;
        private ArrayList<String> addrPics = null;
        private ArrayList<String> phonePics = null;
        private String type;
        private String shootType = null;
        private String lng = null;
        private String lat = null;
        private String accuracy = null;
        private String mode = null;
        private String userLng = null;
        private String userLat = null;

        private String wateryFloors = null;
        private ArrayList<String> navPics = null;
        private WateryInfo wateryInfo = null;
        private ScenicGateInfo scenicGateInfo = null;
        private OilInfo oilInfo = null;
        
        private String shootOrient = null;
        private String searchKey = null;
        private String movedCoord = null;
        private String words = null;
        private String comment = null;
        private String poiId = null;
        private String sqlId = null;
        private String dataSource = null;
        private String modifyCategory = null;
        private String deletePrice = null;
        private String origInfo = null;
        private String specialType = null;
        private String reserved = null;
        private ArrayList<String> openTimePics = null;
        private ArrayList<String> branchBankPics = null;
        private ArrayList<String> parkEntrancePics = null;
        private ArrayList<String> parkFeePics = null;
        private ArrayList<String> cellDoorPics = null;
        
        /**
         * Boxed keys of the oil map; set only when the OilInfo has at least one type.
         */
        private Integer[] oilTypes = null;

        /**
         * The source record stored by put; the request builders read shooted info and pic_param
         * straight from it.
         */
        public GoldInfo2 goldInfo;
        
        /**
         * The list getters return raw ArrayLists, so the request builders cast each element to
         * String when making a File.
         */
        public static ArrayList getParkFeePics(InputParam input) {
            return input.parkFeePics;
        }

        public static ArrayList getCellDoorPics(InputParam input) {
            return input.cellDoorPics;
        }

        public static String getSpecialType(InputParam input) {
            return input.specialType;
        }
        public static String getSqlId2(InputParam input) {
            return input.sqlId;
        }
        public static String getAccuracy(InputParam input) {
            return input.accuracy;
        }
        public static String getMode(InputParam input) {
            return input.mode;
        }

        public static String getShootOrient(InputParam input) {
            return input.shootOrient;
        }

        public static String getOrigInfo(InputParam input) {
            return input.origInfo;
        }

        public static String getType(InputParam input) {
            return input.type;
        }

        public static String getShootType(InputParam input) {
            return input.shootType;
        }
        public static String getSearchKey(InputParam input) {
            return input.searchKey;
        }
        public static String getMovedCoord(InputParam input) {
            return input.movedCoord;
        }
        public static String getUserLat(InputParam input) {
            return input.userLat;
        }

        public static String getUserLng(InputParam input) {
            return input.userLng;
        }

        public static String getWords(InputParam input) {
            return input.words;
        }
        public static String getComment(InputParam input) {
            return input.comment;
        }

        public static String getPoiId2(InputParam input) {
            return input.poiId;
        }

        public static String getDataSource(InputParam input) {
            return input.dataSource;
        }

        public static String getModifyCategory(InputParam input) {
            return input.modifyCategory;
        }

        public static String getDeletePrice(InputParam input) {
            return input.deletePrice;
        }
        public static String getLat(InputParam input) {
            return input.lat;
        }
        public static ArrayList getDoorPics(InputParam input) {
            return input.doorPics;
        }
        public static ArrayList getPhonePics(InputParam input) {
            return input.phonePics;
        }
        public static ArrayList getAddrPics(InputParam input) {
            return input.addrPics;
        }
        public static ArrayList getNavPics(InputParam input) {
            return input.navPics;
        }
        public static String getWateryFloors(InputParam input) {
            return input.wateryFloors;
        }
        public static WateryInfo getWateryInfo(InputParam input) {
            return input.wateryInfo;
        }
        public static Integer[] getOilTypes(InputParam input) {
            return input.oilTypes;
        }
        public static OilInfo getOilInfo(InputParam input) {
            return input.oilInfo;
        }
        public static ScenicGateInfo getScenicGateInfo(InputParam input) {
            return input.scenicGateInfo;
        }
        public static ArrayList getOpenTimePics(InputParam input) {
            return input.openTimePics;
        }
        public static String getLng(InputParam input) {
            return input.lng;
        }
        public static ArrayList getBranchBankPics(InputParam input) {
            return input.branchBankPics;
        }
        public static ArrayList getParkEntrancePics(InputParam input) {
            return input.parkEntrancePics;
        }

        /**
         * Copies a GoldInfo2 into string fields and picture path lists. A null argument is ignored
         * and leaves every field as it was. Numeric values pass through String.valueOf, which
         * never returns null, so those fields are set after every put.
         */
        public synchronized void put(GoldInfo2 info) {
            if (info == null) {
                return;
            }

            goldInfo = info;
            shootType = String.valueOf(info.mShootType);
            lng = String.valueOf(info.mLng);
            lat = String.valueOf(info.mLat);
            accuracy = String.valueOf(info.mAccuracy);
            mode =  String.valueOf(info.mMode);

            sqlId = info.mSqlID;
            searchKey = info.mSearchKey;
            type = String.valueOf(info.mType);    
            // User coordinates are kept only when mUserLat is positive. Otherwise userLat and
            // userLng keep their earlier values, which are null after reset.
            if(info.mUserLat > 0){
                userLat = String.valueOf(info.mUserLat);
                userLng = String.valueOf(info.mUserLng);
            }
            // Door, verify-POI, guide-line and road-capacity pictures all land in doorPics. They
            // are checked in this order, so the last one with non-empty pictures wins, and it is
            // sent as pic_door_*.
            if(info.mDoor != null) {
                DoorInfo doorInfo = new DoorInfo(info.mDoor);
                if(!TextUtils.isEmpty(doorInfo.getAllPics())) {
                    doorPics = doorInfo.getPicFps();
                }
            }
            if(info.mVerifyPOI!=null){
                VerifyPOIInfo verifypoiInfo = new VerifyPOIInfo (info.mVerifyPOI);
                if(!TextUtils.isEmpty(verifypoiInfo.getAllPics())) {
                    doorPics = verifypoiInfo.getPicFps();
                }
            }
            if(info.mDriveGuideLine!=null){
                RoadMakeUpInfo roadMakeUpInfo = new RoadMakeUpInfo (info.mDriveGuideLine);
                if(!TextUtils.isEmpty(roadMakeUpInfo.getAllPics())) {
                    doorPics = roadMakeUpInfo.getPicFps();
                }
            }
            if(info.mRoadDriveCapacity != null){
                RoadDriveCapacityInfo roadDriveCapacityInfo = new RoadDriveCapacityInfo (info.mRoadDriveCapacity);
                if(!TextUtils.isEmpty(roadDriveCapacityInfo.getAllPics())) {
                    doorPics = roadDriveCapacityInfo.getPicFps();
                }
            }
            // Each wrapper is built from the record's raw field, and its picture list is taken
            // only when getAllPics is non-empty. A record with no pictures therefore leaves the
            // list as it was and adds no group.
            if(info.mPhone != null) {
                PhoneInfo phoneInfo = new PhoneInfo(info.mPhone);
                if(!TextUtils.isEmpty(phoneInfo.getAllPics())) {
                    phonePics = phoneInfo.getPicFps();
                }
            }

            if(info.mAddr!=null){
                AddrInfo addrInfo = new AddrInfo(info.mAddr);
                if(!TextUtils.isEmpty(addrInfo.getAllPics())) {
                    addrPics = addrInfo.getPicFps();              
                }
            }
            shootOrient = info.mShootOrient;
            origInfo = info.mOriginalInfo;
            // specialType and deletePrice are set only for positive values, so zero or a negative
            // value leaves them null and the key is not sent.
            if(info.mSpecialType > 0){
                specialType = String.valueOf(info.mSpecialType);
            }
            // Shoot type 2 carries words and any other shoot type carries the comment, so each put
            // sets exactly one of the two from this record.
            if(info.mShootType == 2){
                words = info.mWords;
            }else{
                comment= info.mComment;   
            }

            movedCoord = String.valueOf(info.mMoveCoord);
            poiId = info.mPoiId;
            dataSource = String.valueOf(info.mDataSource);
            modifyCategory = info.mModifyCategory;
            if(info.mDelete_price > 0){
            deletePrice = String.valueOf(info.mDelete_price);
            }
            
            // The floor string is produced by WateryInfo and is split on "_" again when the
            // request is built.
            if(info.mWateryFloor != null) {
                wateryInfo = new WateryInfo(info.mWateryFloor);
                wateryFloors = wateryInfo.getAllFloorNumToString();
            }
            if(info.mScenicGate != null) {
                scenicGateInfo = new ScenicGateInfo(info.mScenicGate);
            }
            // Nav uses getPics rather than getAllPics for the same emptiness check.
            if(info.mNav!=null){
                NavInfo navInfo = new NavInfo(info.mNav);
                if(!TextUtils.isEmpty(navInfo.getPics())){
                    navPics = navInfo.getPicFps();
                }
            }
            
            
            //bank info
            if(info.mBankTime != null){
                BankTimeInfo bankTimeInfo = new BankTimeInfo(info.mBankTime);
                if(!TextUtils.isEmpty(bankTimeInfo.getAllPics())) {
                    openTimePics = bankTimeInfo.getPicFps();
                }
            }
            if(info.mBranchBank != null){
                BranchBankInfo branchBankInfo = new BranchBankInfo(info.mBranchBank);
                if(!TextUtils.isEmpty(branchBankInfo.getAllPics())) {
                    branchBankPics = branchBankInfo.getPicFps();
                }
            }
            
            //parking info
            if(info.mParkEntrance != null){
                ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(info.mParkEntrance);
                if(!TextUtils.isEmpty(parkEntranceInfo.getAllPics())) {
                    parkEntrancePics = parkEntranceInfo.getPicFps();
                }
            }
            if(info.mParkFees != null){
                ParkChargeInfo parkFeeInfo = new ParkChargeInfo(info.mParkFees);
                if(!TextUtils.isEmpty(parkFeeInfo.getAllPics())) {
                    parkFeePics = parkFeeInfo.getPicFps();
                }
            }
            
            //cell door info
            if(info.mCellDoor != null){
                CellDoorInfo cellDoorInfo = new CellDoorInfo(info.mCellDoor);
                if(!TextUtils.isEmpty(cellDoorInfo.getAllPics())) {
                    cellDoorPics = cellDoorInfo.getPicFps();
                }
            }
            
            // oilTypes stays unset when the oil record has no types, so the oil picture loop is
            // skipped.
            if(info.mOil != null){
                oilInfo = new OilInfo(info.mOil);
                if(oilInfo.getAllTypesNum()>0){
                   oilTypes = oilInfo.getAllMapKeys();
                }
            }
        }

        /**
         * Sets most fields back to null so that a following put starts clean. Without this, fields
         * that put leaves untouched for a given record would still hold the previous record's
         * values.
         */
        public void reset() {
            doorPics = null;
            addrPics = null;
            phonePics = null;
            shootType = null;
            lng = null;
            lat = null;
            accuracy = null;
            mode = null;
            userLng = null;
            userLat = null;

            wateryFloors = null;
            navPics = null;
            wateryInfo = null;
            scenicGateInfo = null;

            shootOrient = null;
            searchKey = null;
            movedCoord = null;
            words = null;
            comment = null;
            poiId = null;
            sqlId = null;
            dataSource = null;
            deletePrice = null;
            origInfo = null;
            specialType = null;
            reserved = null;
            
            openTimePics = null;
            branchBankPics = null;
            parkEntrancePics = null;
            parkFeePics = null;
            oilTypes = null;
            cellDoorPics = null;
        }

        /**
         * Each setter returns this so that calls can be chained.
         */
        public InputParam setmShootType(String shootType) {
            this.shootType = shootType;
            return this;
        }
        public InputParam setmLng(String lng) {
            this.lng = lng;
            return this;
        }
        public InputParam setmLat(String lat) {
            this.lat = lat;
            return this;
        }
        public InputParam setmAcr(String acr) {
            this.accuracy = acr;
            return this;
        }
        public InputParam setmMode(String mode) {
            this.mode = mode;
            return this;
        }
        public InputParam setmUserLng(String userLng) {
            this.userLng = userLng;
            return this;
        }
        public InputParam setmUserLat(String userLat) {
            this.userLat = userLat;
            return this;
        }

        public InputParam setmShootOrient(String shootOrient) {
            this.shootOrient = shootOrient;
            return this;
        }

        public InputParam setmMovedCoord(String movedCoord) {
            this.movedCoord = movedCoord;
            return this;
        }

        public InputParam setmWords(String words) {
            this.words = words;
            return this;
        }

        public InputParam setmComment(String comment) {
            this.comment = comment;
            return this;
        }
        
        public InputParam setPoiId(String poiId) {
            this.poiId = poiId;
            return this;
        }
        
        public InputParam setmDataSource(String dataSource) {
            this.dataSource = dataSource;
            return this;
        }
        public InputParam setmModifyCategory(String modifyCategory) {
            this.modifyCategory = modifyCategory;
            return this;
        }
        public String getPoiId() {
            return poiId;
        }
        public String getSqlId() {
            return sqlId;
        }
        public String getmLat() {
            return lat;
        }
        public String getmLng() {
            return lng;
        }
        
        public String getmAcr() {
            return accuracy;
        }
        public String getmMode() {
            return mode;
        }
        public String getmUserLng() {
            return userLng;
        }
        public String getmUserLat() {
            return userLat;
        }
        public String getmShootType() {
            return shootType;
        }
        public String getmShootOrient() {
            return shootOrient;
        }
        public String getmMovedCoord() {
            return movedCoord;
        }
        public String getmWords() {
            return words;
        }
        public String getmComment() {
            return comment;
        }
        public String getmDataSource() {
            return dataSource;
        }
        public String getmModifyCategory() {
            return modifyCategory;
        }
    }
}
