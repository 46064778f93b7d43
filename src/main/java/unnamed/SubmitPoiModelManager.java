/*
 * Builds and sends upload requests for a captured point of interest and its photos. The shared
 * SubmitData held in data is filled, usually by fillFrom from a GoldInfo2 record. makeProtocol or
 * sendSubmit then turns its fields into form parameters and numbered picture files, and each calls
 * reset once the pictures are attached. makeProtocol prepares a task for the inherited request
 * flow: checkResponse judges the reply by its ret field, and onParseSuccess passes the task to its
 * Handler. sendSubmit builds an AnyRequest and sends it at once, only logging the outcome. Because
 * data is a single shared object, each upload must fill it and then submit it before the next
 * fill.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

/**
 * Holds one SubmitData and the last server error number. Both build methods read and then reset
 * the same data object, so one instance handles one submission at a time.
 */
public class SubmitPoiModelManager extends BaseModelManager {

    /**
     * Task slot for a submit request that also carries a request id string. The id starts empty
     * and plays no part in matching tasks.
     */
    public static class SubmitPoiTask extends CheckCallbackSlot {
        public String requestId = "";

        public SubmitPoiTask(int nModelType) {
            super(nModelType);
        }

        @Override
        public boolean isSameRequest(CheckCallbackSlot right) {
            // Two slots count as the same request when request type, consumer id and model type
            // all match. requestId is ignored, so two submits with different ids but the same
            // three values compare as equal.
            if(right.getRequestType() == getRequestType() && right.getConsumerId() == getConsumerId()
                    && right.getModelType() == getModelType()) {
                return true;
            }
            return false;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        /**
         * The superclass takes the start time before the JSON type, so the arguments are passed on
         * in a different order from the one received here.
         */
        public SubmitPoiTask(int nModelType, int nConsumeType, int nJsonType, long sTime,
                             Handler handler, int nConsumerId) {
            super(nModelType, nConsumeType, sTime, nJsonType, handler, nConsumerId);
        }
    }

    /** log tag*/
    public String tag = "CPSubmitPOIModelManager";
    /**
     * Error number from the errno field of the last reply whose ret was -1. Successful or
     * unparseable replies leave it unchanged.
     */
    public int errorCode;
    /**
     * Created once per manager and reused: it is filled before a submit, read by makeProtocol or
     * sendSubmit, and then reset.
     */
    public SubmitData data;

    public SubmitPoiModelManager(){
        data = new SubmitData();
    }

    @Override
    public boolean parseData(CheckCallbackSlot task, boolean fromCache) {
        Logger6.debug(tag, "CPSubmitPOIModelManager ParserData()...");
        if (task == null || null != task.response) {
            Logger6.info(tag, "ParserData...");
        }

        if (task != null && null != task.response && null != task.getHandler() ) {
            Logger6.debug(tag, "CPSubmitPOIModelManager ParserData()...have data");
        }
        // The actual parsing is left to the base class; the checks above only write log lines.
        return super.parseData(task, fromCache);
    }

    @Override
    public void onParseSuccess(CheckCallbackSlot task) {
        Logger6.debug(tag, "CPSubmitPOIModelManager ParserSuccess()...");
        // Without a handler the parsed result is dropped and no message is sent.
        if (task != null && null != task.getHandler() ) {
            Message msg = Message.obtain();
            // Message code 106 carries the request type in arg1 and the task itself in obj, so the
            // receiving Handler can tell which submission finished and read its response.
            msg.what = 106;
            msg.arg1 = task.getRequestType();
            msg.obj = task;
            task.getHandler().sendMessage(msg);
        }
    }

    @Override
    public void onConsume(int nConsumerId) {
    }

    @Override
    public String getRequestKey() {
        // Fixed key under which the base class files these submit requests.
        return "CP_SUBMITPOI_LIST";
    }

    @Override
    public boolean checkResponse(CheckCallbackSlot task) {
        String json = task.response;
        Logger6.debug(tag, "json:" + json);

        boolean isSuccess = false;
        try {
            // The reply is expected to be a JSON object with an integer ret. optInt gives 0 when
            // ret is absent, so a reply object without ret counts as success.
            JSONObject obj = new JSONObject(json);
            int nJsonRet = obj.optInt("ret");
            if ( nJsonRet == 0) {// 成功
                Logger6.debug(tag, "上传poi图片成功");
                isSuccess = true;
            } else if ( nJsonRet == -1) {// 返回失败
                // Only a ret of -1 reads errno. For example, {"ret":-1,"errno":5} stores 5 in
                // errorCode and the method returns false.
                errorCode = obj.optInt("errno");
                Logger6.debug(tag, "errno="+errorCode+" ,上传poi图片失败");
                isSuccess = false;
            } else {// ret字段其他值未知~~
                Logger6.debug(tag, "未知错误: 上传poi图片失败");
                isSuccess = false;
            }
        } catch (JSONException e) {
            // Text that is not a JSON object ends up here, and the method returns false without
            // touching errorCode.
            e.printStackTrace();
        }

        return isSuccess;
    }

    @Override
    public CheckCallbackSlot makeProtocol(CheckCallbackSlot task) {
        // The base class sets the common task fields first. The submit parameters below then
        // replace task.params entirely.
        super.makeProtocol(task);

        // A request type of 4 is served from the local cache, so no network parameters are built
        // and data is not reset in that branch.
        if(task.getRequestType() != 4) {// 如果是cache，对应的是本地数据库，则这以下不需要执行了，因为不需要向网络申请数据
            Logger6.info(tag, "make protocol");

            task.method = "POST";
            task.url = ServerConfig.gxdSubmitPoiUrl;


            task.params = new RequestBuilder();
            // These five base fields are put every time, whether or not they hold a value; only
            // the later fields are optional.
            task.params.put("type", SubmitData.getType(data));
            task.params.put("shoot_type", SubmitData.getShootType(data));
            task.params.put("lat",SubmitData.getLat(data));
            task.params.put("lng", SubmitData.getLng(data));
            task.params.put("special_type",SubmitData.getSpecialType(data));

            // data.info must have been set by fillFrom before this point, since it is dereferenced
            // without a check. The shooted-info JSON is built from it, and the params builder is
            // handed to it as well.
            String result = data.info.getShootedInfo2SubmitJson(task.params);
            if (!TextUtils.isEmpty(result)) {
                task.params.put("shooted_info",result);
            }
            // Picture parameters come from the same GoldInfo2 record and are sent only when the
            // string is non-empty.
            String picParam2SubmitJS = data.info.getPicParam2SubmitJS();
            if (!TextUtils.isEmpty(picParam2SubmitJS)) {
                task.params.put("pic_param",picParam2SubmitJS);
            }
            // uuid is first the plain local row id and is then overwritten below by an encrypted
            // form. If building the JSON throws, the plain id stays as the value sent.
            task.params.put("uuid",SubmitData.getSqlId(data));

            JSONStringer D = new JSONStringer();
            try {
                // The id is wrapped as a one-key JSON object, and that JSON text is what gets
                // encrypted.
                D.object().key("gxdAutonavi123").value(SubmitData.getSqlId(data)).endObject();
                task.params.put("uuid", CipherHelper.getInstance().encrypt(D.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            task.params.put("accuracy",SubmitData.getAccuracy(data));
            task.params.put("mode", SubmitData.getMode(data));
            // mode 最终固定以 "0" 提交
            task.params.put("mode", "0");

            // The optional fields below are sent only when non-empty, so a null or empty string
            // leaves the key out of the request.
            if(!TextUtils.isEmpty(SubmitData.getShootOrient(data))){
                task.params.put("shoot_orient",SubmitData.getShootOrient(data));
            }


            if(!TextUtils.isEmpty(SubmitData.getOriginalInfo(data))){
                task.params.put("orig_info",SubmitData.getOriginalInfo(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getSearchKey(data))){
                task.params.put("search_key",SubmitData.getSearchKey(data));
            }

            // fillFrom sets movedCoord through String.valueOf, so after a fill it is never empty
            // and moved_coord is always sent.
            if(!TextUtils.isEmpty(SubmitData.getMovedCoord(data))){


                //如果有移动方向坐标，则传入user lat user lon
                if(SubmitData.getUserLat(data) != null && !SubmitData.getMovedCoord(data).equals("0")){
                    task.params.put("user_lat",SubmitData.getUserLat(data));
                    task.params.put("user_lng", SubmitData.getUserLng(data));

                }

                task.params.put("moved_coord",SubmitData.getMovedCoord(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getWords(data))){
                task.params.put("words",SubmitData.getWords(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getComment(data))){

                task.params.put("comment",SubmitData.getComment(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getPoiId(data))){
                task.params.put("poiid",SubmitData.getPoiId(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getDataSource(data))){
                task.params.put("data_source",SubmitData.getDataSource(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getModifyCategory(data))){
                task.params.put("modify_category",SubmitData.getModifyCategory(data));
            }

            if(!TextUtils.isEmpty(SubmitData.getDeletePrice(data))){
                task.params.put("delete_price",SubmitData.getDeletePrice(data));
            }

            // The hook runs after the text parameters are in place and before any picture file is
            // attached, so it sees the text parameters only.
            onProtocolBuilt(task);

            try{//捕获添加图片时的异常
                // Each picture group below is numbered from 0 in list order; for example, two door
                // photos become pic_door_0 and pic_door_1. A null list skips its group, and an
                // empty list adds nothing.
                ArrayList<String> doorPics = SubmitData.getDoorPics(data);
                if(doorPics != null){
                    for(int i=0; i < SubmitData.getDoorPics(data).size(); ++i){
                        //add pics
                        File file = new File((String)SubmitData.getDoorPics(data).get(i));
                        task.params.putFile("pic_door_"+i, file);
                    }
                }
                //2，手机号照片--》pic_phone_0, pic_phone_1 ....
                if(SubmitData.getPhonePics(data) != null){
                    for(int i=0; i < SubmitData.getPhonePics(data).size(); ++i){
                        //add pics
                        File file = new File((String)SubmitData.getPhonePics(data).get(i));
                        task.params.putFile("pic_phone_"+i, file);
                    }
                }
                //3，门址照片--》pic_addr_0， pic_addr_1 ....
                if(SubmitData.getAddrPics(data) != null){
                    for(int i=0; i < SubmitData.getAddrPics(data).size(); ++i){
                        //add pics
                        File file = new File((String)SubmitData.getAddrPics(data).get(i));
                        task.params.putFile("pic_addr_"+i, file);
                    }
                }
                //4，导航照片--》pic_nav_0, pic_nav_1...
                if(SubmitData.getNavPics(data) != null){
                    for(int i=0; i < SubmitData.getNavPics(data).size(); ++i){
                        //add pics
                        File file = new File((String)SubmitData.getNavPics(data).get(i));
                        task.params.putFile("pic_nav_"+i, file);
                    }
                }
                //5，按楼层上传照片--》pic_watery_楼层_序号
                if(!TextUtils.isEmpty(SubmitData.getWateryFloors(data)) && SubmitData.getWateryInfo(data)!=null){

                    //楼层号以 "_" 连接
                    String[] tmp = SubmitData.getWateryFloors(data).split("_");
                    for(String t: tmp){
                        // Integer.valueOf throws on a non-numeric piece. The exception is caught
                        // at the end of the block, which also skips every later picture group and
                        // the reset.
                        int floorCode = Integer.valueOf(t);// 楼层
                        for(int i=0; i < 3; i++){//每层最多3张
                            // Pictures are read per floor by slot until the first null. With
                            // floors "1_3" and two pictures on floor 1, pic_watery_1_0 and
                            // pic_watery_1_1 are added before moving on to floor 3.
                            String pic=SubmitData.getWateryInfo(data).getFloorPicFps(floorCode,i);

                            if(pic == null){
                                break;
                            }
                            //add pics
                            File file = new File(pic);
                            task.params.putFile("pic_watery_"+floorCode+"_"+i, file);
                        }

                    }
                }
                //6加油照片--》pic_oil_油品类型_序号

                if(SubmitData.getOilTypeKeys(data)!= null && SubmitData.getOilTypeKeys(data).length > 0){
                    // Each oil type key selects its own picture array, so an oil type 2 with two
                    // paths gives pic_oil_2_0 and pic_oil_2_1. oilInfo must be present whenever
                    // oilTypeKeys is, because it is read without a null check.
                    int totalTypes =SubmitData.getOilTypeKeys(data).length;
                    for(int i=0; i < totalTypes;i++){
                        int key = SubmitData.getOilTypeKeys(data)[i];
                        String paths[] = SubmitData.getOilInfo(data).getPicFpsByOilType(key);

                        for(int j=0;j< paths.length;j++){
                            //add pics
                            File file = new File(paths[j]);
                            task.params.putFile("pic_oil_"+key+"_"+j, file);
                        }

                    }
                }
                //7景区大门与图片pic_nav_gate_0_0, pic_nav_gate_0_1 ...

                if(SubmitData.getScenicGate(data)!= null){
                    // Keys follow each gate record's own number rather than its list position.
                    // Empty path slots are skipped but keep their index, so paths ["a", "", "c"]
                    // for gate 0 give pic_nav_gate_0_0 and pic_nav_gate_0_2.
                    for(ScenicGateInfo.GateRecord record: SubmitData.getScenicGate(data).getmMyShootedList()){
                        if(record != null){
                            String paths[] = record.picPaths;
                            for(int j=0;j< paths.length;j++){
                                if(!TextUtils.isEmpty(paths[j])){
                                    //add pics
                                    File file = new File(paths[j]);
                                    task.params.putFile("pic_nav_gate_"+record.getNumber()+"_"+j, file);
                                }
                            }
                        }
                    }
                }
                //8 营业时间pic_open_time_0, pic_open_time_1...
                if(SubmitData.getBankTimePics(data)!= null){
                    // Bank opening-time, branch-name and the two parking groups below use the same
                    // zero-based numbering per list, each under its own prefix.
                    for(int i=0; i < SubmitData.getBankTimePics(data).size(); ++i){
                        File file = new File((String) SubmitData.getBankTimePics(data).get(i));
                        task.params.putFile("pic_open_time_"+i, file);
                    }
                }
                //9 branch_bank_name : pic_branch_name_0 , pic_branch_name_1
                if(SubmitData.getBranchBankPics(data)!= null){

                    for(int i=0; i < SubmitData.getBranchBankPics(data).size(); ++i){
                        File file = new File((String) SubmitData.getBranchBankPics(data).get(i));
                        task.params.putFile("pic_branch_name_"+i, file);
                    }
                }

                //10 停车场包括入口、收费两部分 pic_park_entrance_0，pic_park_entrance_1， pic_park_fees_0，pic_park_fees_1

                //停车场入口图片
                if(SubmitData.getParkEntrancePics(data)!= null){

                    for(int i=0; i < SubmitData.getParkEntrancePics(data).size(); ++i){
                        File file = new File((String) SubmitData.getParkEntrancePics(data).get(i));
                        task.params.putFile("pic_park_entrance_"+i, file);
                    }
                }
                //停车场收费图片
                if(SubmitData.getParkFeePics(data)!= null){

                    for(int i=0; i < SubmitData.getParkFeePics(data).size(); ++i){
                        File file = new File((String) SubmitData.getParkFeePics(data).get(i));
                        task.params.putFile("pic_park_fees_"+i, file);
                    }
                }

                //11 小区大门照片
                if(SubmitData.getCellDoorPics(data)!= null){

                    for(int i=0; i < SubmitData.getCellDoorPics(data).size(); ++i){
                        File file = new File((String) SubmitData.getCellDoorPics(data).get(i));
                        // Cell door pictures go out under the pic_gate_ prefix, which is separate
                        // from the pic_nav_gate_ prefix used for scenic gates.
                        task.params.putFile("pic_gate_"+i, file);
                    }
                }

                // 参数添加完毕，重置数据
                data.reset();

            }catch(Exception e){
                // An exception in any group stops the later groups from being attached and skips
                // the reset, so data keeps its current values until the next fill or reset.
                e.printStackTrace();
            }

            Logger6.debug(tag, "============after protocol : need to use network!!!");
        }else{
            Logger6.debug(tag, "============get cache file , skip from requestData!!!");
        }

        // The same task object is returned, now carrying method, url and parameters unless it was
        // a cache request.
        return task;
    }

    /**
     * 开始上传任务
     */
    public void sendSubmit(CheckCallbackSlot task){
        // Unlike makeProtocol, this path builds its own AnyRequest and sends it right away. Text
        // fields are first gathered in task.params and copied over at the end, while picture files
        // go straight into the AnyRequest.
        AnyRequest requestParams = new AnyRequest();
        requestParams.setRequestType(1);
        requestParams.setUrl(ServerConfig.gxdSubmitPoiUrl);

        // task.params is replaced here, so anything the caller put there earlier is lost.
        // pic_param and the onProtocolBuilt hook are not part of this path.
        task.params = new RequestBuilder();
        task.params.put("type", SubmitData.getType(data));
        task.params.put("shoot_type", SubmitData.getShootType(data));
        task.params.put("lat",SubmitData.getLat(data));
        task.params.put("lng", SubmitData.getLng(data));
        task.params.put("special_type",SubmitData.getSpecialType(data));

        // As in makeProtocol, data.info must already be set by fillFrom.
        String result = data.info.getShootedInfo2SubmitJson(task.params);
        if (!TextUtils.isEmpty(result)) {
            task.params.put("shooted_info",result);
        }
        // Same handling as makeProtocol: the plain row id is replaced by the encrypted JSON form
        // unless building the JSON throws.
        task.params.put("uuid",SubmitData.getSqlId(data));

        JSONStringer D = new JSONStringer();
        try {
            D.object().key("gxdAutonavi123").value(SubmitData.getSqlId(data)).endObject();
            task.params.put("uuid", CipherHelper.getInstance().encrypt(D.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.params.put("accuracy",SubmitData.getAccuracy(data));
        task.params.put("mode", SubmitData.getMode(data));
        // mode 最终固定以 "0" 提交
        task.params.put("mode", "0");

        if(!TextUtils.isEmpty(SubmitData.getShootOrient(data))){
            task.params.put("shoot_orient",SubmitData.getShootOrient(data));
        }


        if(!TextUtils.isEmpty(SubmitData.getOriginalInfo(data))){
            task.params.put("orig_info",SubmitData.getOriginalInfo(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getSearchKey(data))){
            task.params.put("search_key",SubmitData.getSearchKey(data));
        }

        // Same move-coordinate rule as makeProtocol: user coordinates are added only when the move
        // value is not "0" and a user latitude exists.
        if(!TextUtils.isEmpty(SubmitData.getMovedCoord(data))){


            //如果有移动方向坐标，则传入user lat user lon
            if(SubmitData.getUserLat(data) != null && !SubmitData.getMovedCoord(data).equals("0")){
                task.params.put("user_lat",SubmitData.getUserLat(data));
                task.params.put("user_lng", SubmitData.getUserLng(data));

            }

            task.params.put("moved_coord",SubmitData.getMovedCoord(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getWords(data))){
            task.params.put("words",SubmitData.getWords(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getComment(data))){

            task.params.put("comment",SubmitData.getComment(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getPoiId(data))){
            task.params.put("poiid",SubmitData.getPoiId(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getDataSource(data))){
            task.params.put("data_source",SubmitData.getDataSource(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getModifyCategory(data))){
            task.params.put("modify_category",SubmitData.getModifyCategory(data));
        }

        if(!TextUtils.isEmpty(SubmitData.getDeletePrice(data))){
            task.params.put("delete_price",SubmitData.getDeletePrice(data));
        }

        try{//捕获添加图片时的异常
            // Pictures use the same key names as in makeProtocol but are added to requestParams
            // directly, so they are not part of the string map copied below.
            ArrayList<String> doorPics = SubmitData.getDoorPics(data);
            if(doorPics != null){
                for(int i=0; i < SubmitData.getDoorPics(data).size(); ++i){
                    //add pics
                    File file = new File((String)SubmitData.getDoorPics(data).get(i));
                    requestParams.addParam("pic_door_"+i, file);
                }
            }
            //2，手机号照片--》pic_phone_0, pic_phone_1 ....
            if(SubmitData.getPhonePics(data) != null){
                for(int i=0; i < SubmitData.getPhonePics(data).size(); ++i){
                    //add pics
                    File file = new File((String)SubmitData.getPhonePics(data).get(i));
                    requestParams.addParam("pic_phone_"+i, file);
                }
            }
            //3，门址照片--》pic_addr_0， pic_addr_1 ....
            if(SubmitData.getAddrPics(data) != null){
                for(int i=0; i < SubmitData.getAddrPics(data).size(); ++i){
                    //add pics
                    File file = new File((String)SubmitData.getAddrPics(data).get(i));
                    requestParams.addParam("pic_addr_"+i, file);
                }
            }
            //4，导航照片--》pic_nav_0, pic_nav_1...
            if(SubmitData.getNavPics(data) != null){
                for(int i=0; i < SubmitData.getNavPics(data).size(); ++i){
                    //add pics
                    File file = new File((String)SubmitData.getNavPics(data).get(i));
                    requestParams.addParam("pic_nav_"+i, file);
                }
            }
            //5，按楼层上传照片--》pic_watery_楼层_序号
            if(!TextUtils.isEmpty(SubmitData.getWateryFloors(data)) && SubmitData.getWateryInfo(data)!=null){

                //楼层号以 "_" 连接
                String[] tmp = SubmitData.getWateryFloors(data).split("_");
                for(String t: tmp){
                    // A non-numeric floor piece throws here, and the catch below ends picture
                    // collection early without calling reset.
                    int floorCode = Integer.valueOf(t);// 楼层
                    for(int i=0; i < 3; i++){//每层最多3张
                        String pic=SubmitData.getWateryInfo(data).getFloorPicFps(floorCode,i);

                        if(pic == null){
                            break;
                        }
                        //add pics
                        File file = new File(pic);
                        requestParams.addParam("pic_watery_"+floorCode+"_"+i, file);
                    }

                }
            }
            //6加油照片--》pic_oil_油品类型_序号

            if(SubmitData.getOilTypeKeys(data)!= null && SubmitData.getOilTypeKeys(data).length > 0){
                int totalTypes =SubmitData.getOilTypeKeys(data).length;
                for(int i=0; i < totalTypes;i++){
                    int key = SubmitData.getOilTypeKeys(data)[i];
                    String paths[] = SubmitData.getOilInfo(data).getPicFpsByOilType(key);

                    for(int j=0;j< paths.length;j++){
                        //add pics
                        File file = new File(paths[j]);
                        requestParams.addParam("pic_oil_"+key+"_"+j, file);
                    }

                }
            }
            //7景区大门与图片pic_nav_gate_0_0, pic_nav_gate_0_1 ...

            if(SubmitData.getScenicGate(data)!= null){
                for(ScenicGateInfo.GateRecord record: SubmitData.getScenicGate(data).getmMyShootedList()){
                    if(record != null){
                        String paths[] = record.picPaths;
                        for(int j=0;j< paths.length;j++){
                            if(!TextUtils.isEmpty(paths[j])){
                                //add pics
                                File file = new File(paths[j]);
                                requestParams.addParam("pic_nav_gate_"+record.getNumber()+"_"+j, file);
                            }
                        }
                    }
                }
            }
            //8 营业时间pic_open_time_0, pic_open_time_1...
            if(SubmitData.getBankTimePics(data)!= null){
                for(int i=0; i < SubmitData.getBankTimePics(data).size(); ++i){
                    File file = new File((String) SubmitData.getBankTimePics(data).get(i));
                    requestParams.addParam("pic_open_time_"+i, file);
                }
            }
            //9 branch_bank_name : pic_branch_name_0 , pic_branch_name_1
            if(SubmitData.getBranchBankPics(data)!= null){

                for(int i=0; i < SubmitData.getBranchBankPics(data).size(); ++i){
                    File file = new File((String) SubmitData.getBranchBankPics(data).get(i));
                    requestParams.addParam("pic_branch_name_"+i, file);
                }
            }

            //10 停车场包括入口、收费两部分 pic_park_entrance_0，pic_park_entrance_1， pic_park_fees_0，pic_park_fees_1

            //停车场入口图片
            if(SubmitData.getParkEntrancePics(data)!= null){

                for(int i=0; i < SubmitData.getParkEntrancePics(data).size(); ++i){
                    File file = new File((String) SubmitData.getParkEntrancePics(data).get(i));
                    requestParams.addParam("pic_park_entrance_"+i, file);
                }
            }
            //停车场收费图片
            if(SubmitData.getParkFeePics(data)!= null){

                for(int i=0; i < SubmitData.getParkFeePics(data).size(); ++i){
                    File file = new File((String) SubmitData.getParkFeePics(data).get(i));
                    requestParams.addParam("pic_park_fees_"+i, file);
                }
            }

            //11 小区大门照片
            if(SubmitData.getCellDoorPics(data)!= null){

                for(int i=0; i < SubmitData.getCellDoorPics(data).size(); ++i){
                    File file = new File((String) SubmitData.getCellDoorPics(data).get(i));
                    requestParams.addParam("pic_gate_"+i, file);
                }
            }

            // 参数添加完毕，重置数据
            data.reset();

        }catch(Exception e){
            e.printStackTrace();
        }

        // The text parameters are copied after the pictures. This copy runs even when picture
        // collection stopped part-way, because the catch above does not return.
        Map<String, String> map = task.params.getParams();
        for (String s : map.keySet()) {
            requestParams.addParam(s, task.params.getParams().get(s));
        }

        // The request runs asynchronously and success and failure are only logged, so the caller
        // receives no result and errorCode is not updated on this path.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                Logger6.debug("wrk", "success : " + anyResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger6.debug("wrk", throwable.getMessage());
            }
        });
    }

    /**
     * 用来组织数据
     * 为了统合数据
     */
    public class SubmitData {
        //公共条目
        public String type = null;
        /**
         * Text fields are kept as strings so they can be put into request parameters as they are;
         * null means the field was not set.
         */
        public String shootType = null;
        public String lng = null;
        public String lat = null;
        public String accuracy = null;
        public String mode = null;
        public String userLng = null;
        public String userLat = null;
        public String shootOrient = null;
        public String searchKey = null;
        public String movedCoord = null;
        public String comment = null;
        public String poiId = null;
        public String sqlId = null;
        public String dataSource = null;
        public String modifyCategory = null;
        public String deletePrice = null;
        public String originalInfo = null;
        public String specialType = null;
        public String extraInfo = null;
        //内部拍图条目
        public ArrayList<String> doorPics = null;
        /**
         * Each picture list holds local file paths that become numbered upload files at submit
         * time.
         */
        public ArrayList<String> addrPics = null;
        public ArrayList<String> phonePics = null;
        public ArrayList<String> navPics = null;
        /**
         * Floor numbers joined by "_", which are split and parsed as integers again when the
         * watery pictures are attached.
         */
        public String wateryFloors = null;

        //其他逻辑模块
        public WateryInfo wateryInfo = null;
        public ScenicGateInfo scenicGate = null;
        public OilInfo oilInfo = null;
        public String words = null;
        /**
         * Oil type keys that have pictures. Set only when oilInfo reports at least one type, and
         * used to look up each type's paths.
         */
        public Integer oilTypeKeys[] = null;
        public ArrayList<String> bankTimePics = null;
        public ArrayList<String> branchBankPics = null;
        public ArrayList<String> parkEntrancePics = null;
        public ArrayList<String > parkFeePics = null;
        public ArrayList<String > cellDoorPics = null;
        /**
         * Source record from the last fillFrom. reset keeps it, and the build methods read it for
         * the shooted info and picture parameters.
         */
        public GoldInfo2 info;

        /**
         * Static accessors take the instance explicitly and return the field as it is, including
         * null. The list accessors return a raw ArrayList, so callers cast each element to String.
         */
        public static ArrayList getParkFeePics(SubmitData data) {
            return data.parkFeePics;
        }

        public static ArrayList getCellDoorPics(SubmitData data) {
            return data.cellDoorPics;
        }

        public String getPoiId() {
            return poiId;
        }

        public static String getSpecialType(SubmitData data) {
            return data.specialType;
        }

        public static String getSqlId(SubmitData data) {
            return data.sqlId;
        }

        public static String getAccuracy(SubmitData data) {
            return data.accuracy;
        }

        public static String getMode(SubmitData data) {
            return data.mode;
        }

        public static String getShootOrient(SubmitData data) {
            return data.shootOrient;
        }

        public static String getOriginalInfo(SubmitData data) {
            return data.originalInfo;
        }

        public static String getType(SubmitData data) {
            return data.type;
        }

        public static String getShootType(SubmitData data) {
            return data.shootType;
        }

        public static String getSearchKey(SubmitData data) {
            return data.searchKey;
        }

        public static String getMovedCoord(SubmitData data) {
            return data.movedCoord;
        }

        public static String getUserLat(SubmitData data) {
            return data.userLat;
        }

        public static String getUserLng(SubmitData data) {
            return data.userLng;
        }

        public static String getWords(SubmitData data) {
            return data.words;
        }

        public static String getComment(SubmitData data) {
            return data.comment;
        }

        public static String getPoiId(SubmitData data) {
            return data.poiId;
        }

        public static String getDataSource(SubmitData data) {
            return data.dataSource;
        }

        public static String getModifyCategory(SubmitData data) {
            return data.modifyCategory;
        }

        public static String getDeletePrice(SubmitData data) {
            return data.deletePrice;
        }

        public static String getLat(SubmitData data) {
            return data.lat;
        }

        public static ArrayList getDoorPics(SubmitData data) {
            return data.doorPics;
        }

        public static ArrayList getPhonePics(SubmitData data) {
            return data.phonePics;
        }

        public static ArrayList getAddrPics(SubmitData data) {
            return data.addrPics;
        }

        public static ArrayList getNavPics(SubmitData data) {
            return data.navPics;
        }

        public static String getWateryFloors(SubmitData data) {
            return data.wateryFloors;
        }

        public static WateryInfo getWateryInfo(SubmitData data) {
            return data.wateryInfo;
        }

        public static Integer[] getOilTypeKeys(SubmitData data) {
            return data.oilTypeKeys;
        }

        public static OilInfo getOilInfo(SubmitData data) {
            return data.oilInfo;
        }

        public static ScenicGateInfo getScenicGate(SubmitData data) {
            return data.scenicGate;
        }

        public static ArrayList getBankTimePics(SubmitData data) {
            return data.bankTimePics;
        }

        public static String getLng(SubmitData data) {
            return data.lng;
        }

        public static ArrayList getBranchBankPics(SubmitData data) {
            return data.branchBankPics;
        }

        public static ArrayList getParkEntrancePics(SubmitData data) {
            return data.parkEntrancePics;
        }

        /**
         * Copies a GoldInfo2 into the fields, and a null argument changes nothing. Fields that are
         * set only under a condition keep their previous value when the condition fails, so
         * leftovers from an earlier fill stay until reset clears them.
         */
        public synchronized void fillFrom(GoldInfo2 info) {
            if (info == null) {
                return;
            }
            this.info = info;
            // The numeric fields become strings through String.valueOf, so a zero becomes "0"
            // rather than null and these keys are always filled.
            shootType = String.valueOf(info.mShootType);
            lng = String.valueOf(info.mLng);
            lat = String.valueOf(info.mLat);
            accuracy = String.valueOf(info.mAccuracy);
            mode = String.valueOf(info.mMode);
            sqlId = info.mSqlID;
            searchKey = info.mSearchKey;
            type=String.valueOf(info.mType);

            // 只在 userLat > 0 时才记录用户坐标
            if (info.mUserLat > 0) {
                // Otherwise userLat and userLng stay as they were; after a reset that means null,
                // so no user coordinates are sent.
                userLat = String.valueOf(info.mUserLat);
                userLng = String.valueOf(info.mUserLng);
            }

            //内部拍图的json字符串 门址照
            if(info.mDoor != null) {
                // Door, verify-POI, drive-guide-line and drive-capacity pictures all land in
                // doorPics. They are checked in that order and the last one with any pictures
                // wins, so when both door and verify-POI pictures exist, doorPics ends up holding
                // the verify-POI list.
                DoorInfo doorInfo = new DoorInfo(info.mDoor);
                if(!TextUtils.isEmpty(doorInfo.getAllPics())) {
                    doorPics = doorInfo.getPicFps();
                }
            }

            if(info.mVerifyPOI!=null){
                VerifyPOIInfo verifyPOIInfo=new VerifyPOIInfo(info.mVerifyPOI);
                if (!TextUtils.isEmpty(verifyPOIInfo.getAllPics())) {
                    doorPics = verifyPOIInfo.getPicFps();   // 同门址图
                }
            }

            if(info.mDriveGuideLine!=null){
                RoadMakeUpInfo roadMakeUpInfo=new RoadMakeUpInfo(info.mDriveGuideLine);
                if (!TextUtils.isEmpty(roadMakeUpInfo.getAllPics())) {
                    doorPics = roadMakeUpInfo.getPicFps();   // 同门址图
                }
            }

            //行车能力
            if(info.mRoadDriveCapacity!=null){
                RoadDriveCapacityInfo roadDriveCapacityInfo=new RoadDriveCapacityInfo(info.mRoadDriveCapacity);
                if (!TextUtils.isEmpty(roadDriveCapacityInfo.getAllPics())) {
                    doorPics = roadDriveCapacityInfo.getPicFps();
                }
            }

            // Phone and address pictures each fill their own list, and only when that section
            // reports a non-empty picture string.
            if (info.mPhone != null) {
                PhoneInfo phoneInfo = new PhoneInfo(info.mPhone);
                if(!TextUtils.isEmpty(phoneInfo.getAllPics())) {
                    phonePics = phoneInfo.getPicFps();
                }
            }
            if(info.mAddr != null) {
                AddrInfo addrInfo = new AddrInfo(info.mAddr);
                if(!TextUtils.isEmpty(addrInfo.getAllPics())){
                    addrPics = addrInfo.getPicFps();
                }
            }

            //拍图夹带的数据
            shootOrient = info.mShootOrient;
            originalInfo = info.mOriginalInfo;

            // Only a positive special type is stored; otherwise specialType keeps its earlier
            // value.
            if(info.mSpecialType > 0){
                specialType = String.valueOf(info.mSpecialType);
            }

            // Shoot type 2 fills words and leaves comment untouched. Any other shoot type fills
            // comment instead, so after a reset only one of the two is sent.
            if(info.mShootType == 2) {
                words = info.mWords;
            } else {
                comment = info.mComment;
            }
            // Always set here, which makes moved_coord present in every request built after a
            // fill.
            movedCoord = String.valueOf(info.mMoveCoord);

            poiId = info.mPoiId;

            //数据来源字段
            dataSource = String.valueOf(info.mDataSource);

            //修改后所属分类
            modifyCategory = info.mModifyCategory;

            //删除当前poi的价格
            if(info.mDelete_price>0){
                // Only a positive price is stored, so a zero leaves delete_price out of the
                // request after a reset.
                deletePrice=String.valueOf(info.mDelete_price);
            }

            if (info.mWateryFloor != null) {
                // The floor list is taken from the same parsed watery info used for picture
                // lookup, so each floor number has a matching source for its pictures.
                wateryInfo = new WateryInfo(info.mWateryFloor);
                wateryFloors = wateryInfo.getAllFloorNumToString();
            }
            if (info.mScenicGate != null) {
                // The scenic gate info is kept whole, and its shot records are walked at submit
                // time to name each picture by gate number.
                scenicGate = new ScenicGateInfo(info.mScenicGate);
            }

            if (info.mNav != null) {
                NavInfo navInfo = new NavInfo(info.mNav);
                // Nav pictures are checked with getPics, while the other sections use getAllPics.
                if(!TextUtils.isEmpty(navInfo.getPics())){
                    navPics = navInfo.getPicFps();
                }
            }

            //营业时间
            if(info.mBankTime != null){
                BankTimeInfo bankTimeInfo = new BankTimeInfo(info.mBankTime);
                if(!TextUtils.isEmpty(bankTimeInfo.getAllPics())){
                    bankTimePics = bankTimeInfo.getPicFps();
                }
            }

            //支行名、支行地址
            if(info.mBranchBank != null){
                BranchBankInfo branchBankInfo = new BranchBankInfo(info.mBranchBank);
                if(!TextUtils.isEmpty(branchBankInfo.getAllPics())){
                    branchBankPics = branchBankInfo.getPicFps();
                }
            }

            //停车场入口
            if(info.mParkEntrance != null){
                ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(info.mParkEntrance);
                if(!TextUtils.isEmpty(parkEntranceInfo.getAllPics())){
                    parkEntrancePics =  parkEntranceInfo.getPicFps();
                }
            }

            //停车场收费
            if(info.mParkFees != null){
                ParkChargeInfo parkChargeInfo = new ParkChargeInfo(info.mParkFees);
                if(!TextUtils.isEmpty(parkChargeInfo.getAllPics())){
                    parkFeePics = parkChargeInfo.getPicFps();
                }
            }

            //小区大门
            if(info.mCellDoor != null){
                CellDoorInfo cellDoorInfo = new CellDoorInfo(info.mCellDoor);
                if(!TextUtils.isEmpty(cellDoorInfo.getAllPics())){
                    cellDoorPics = cellDoorInfo.getPicFps();
                }
            }


            // oilInfo is kept whenever the record has oil data, even with no types. oilTypeKeys is
            // set only when at least one type exists, and only then are oil pictures attached.
            if(info.mOil != null) {
                oilInfo = new OilInfo(info.mOil);
                if(oilInfo.getAllTypesNum() > 0){
                    oilTypeKeys = oilInfo.getAllMapKeys();
                }
            }
        }

        /**
         * Chainable setters for filling data by hand. Each one overwrites a single field and
         * returns this, so calls can be chained, for example
         * data.withLat("30.1").withLng("120.2").
         */
        public SubmitData withPoiId(String poiId){
            this.poiId = poiId;
            return this;
        }

        public SubmitData withAccuracy(String acr){
            this.accuracy = acr;
            return this;
        }

        public  SubmitData withComment(String comment){
            this.comment = comment;
            return this;
        }

        public SubmitData withDataSource(String dataSource){
            this.dataSource = dataSource;
            return this;
        }

        public SubmitData withLat(String lat){
            this.lat = lat;
            return this;
        }

        public SubmitData withLng(String lng){
            this.lng = lng;
            return this;
        }

        public SubmitData withMode(String mode){
            this.mode = mode;
            return this;
        }

        public SubmitData withModifyCategory(String modifyCate){
            this.modifyCategory = modifyCate;
            return this;
        }

        public SubmitData withMovedCoord(String coord){
            this.movedCoord = coord;
            return this;
        }

        public SubmitData withShootOrient(String shootOrient){
            this.shootOrient = shootOrient;
            return this;
        }

        public SubmitData withShootType(String type){
            this.shootType = type;
            return this;
        }

        public SubmitData withUserLat(String user_lat){
            this.userLat = user_lat;
            return this;
        }

        public SubmitData withUserLng(String user_lng){
            this.userLng = user_lng;
            return this;
        }

        public SubmitData withWords(String words){
            this.words = words;
            return this;
        }



        /**
         * Plain instance getters that return the same fields as the static accessors, null
         * included.
         */
        public String getAccuracy() {
            return accuracy;
        }

        public String getComment() {
            return comment;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMode() {
            return mode;
        }

        public String getModifyCategory() {
            return modifyCategory;
        }

        public String getMovedCoord() {
            return movedCoord;
        }

        public String getShootOrient() {
            return shootOrient;
        }

        public String getShootType() {
            return shootType;
        }

        public String getUserLat() {
            return userLat;
        }

        public String getUserLng() {
            return userLng;
        }

        public String getWords() {
            return words;
        }

        public String getSqlId() { return sqlId; }
        // 上传后需重置，否则会保留上次上传的图片
        public void reset() {
            // type, modifyCategory, oilInfo and info are not cleared here, so they
            // carry into the next submission unless fillFrom replaces them.
            doorPics = null;
            // Clearing these fields makes every optional key drop out of the next request, because
            // the build methods skip null or empty values. Base fields such as lat and lng become
            // null rather than disappearing.
            scenicGate = null;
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
            shootOrient = null;
            searchKey = null;
            movedCoord = null;
            words = null;
            comment = null;
            poiId = null;
            sqlId = null;
            dataSource = null;
            deletePrice = null;
            originalInfo = null;
            specialType = null;
            extraInfo = null;
            bankTimePics = null;
            branchBankPics = null;
            parkEntrancePics =  null;
            parkFeePics = null;
            oilTypeKeys = null;
            cellDoorPics = null;
        }

    }

}
