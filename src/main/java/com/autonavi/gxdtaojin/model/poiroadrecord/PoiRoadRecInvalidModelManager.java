/*
 * Loads the pictures of a road task that were judged invalid, with their reasons and names,
 * through a GET request. requestData reads db id, POI count and task id from mInput, so put must
 * be called first. parseJSON fills mPoiRoadRecPoiPicResultInfo, mTitleInfo and possibly mId from
 * the reply, and hasData and clear work on that same list.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiPicResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadRecInvalidModelManager extends ModelManagerBase {

    /**
     * Rebuilt on each parse that passes the errno check; hasData reports whether it holds at least
     * one entry.
     */
    public ArrayList<PoiRoadRecPoiPicResultInfo> mPoiRoadRecPoiPicResultInfo = new ArrayList<PoiRoadRecPoiPicResultInfo>();
    public InputParam mInput = new InputParam();
    /**
     * Replaced only by a non-empty db_id, so a reply without one keeps the earlier value.
     */
    public String mId;
    public String mTitleInfo;

    public PoiRoadRecInvalidModelManager() {
    }

    public static class PoiRoadRecInvalidListReqInfoTask extends ReqInfoTaskBase {

        public PoiRoadRecInvalidListReqInfoTask(int modelManagerType, int nReqType, int nCount,
                                                long enterModelTime, Handler sHandle, int nConsumerId) {
            super(modelManagerType, nReqType, enterModelTime, nCount, sHandle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase other) {
            // Tasks match when request type, manager type and consumer id are all equal.
            if (other.getReqType() == getReqType()
                    && other.getModelManagerType() == getModelManagerType()
                    && other.getConsumerId() == getConsumerId()) {
                return true;
            }
            return false;
        }
    }

    public class InputParam {

        private String dbId;

        public String getmDbId() {
            return dbId;
        }

        public int getmPoiNum() {
            return poiNum;
        }

        public String getmTaskId() {
            return taskId;
        }

        private int poiNum;
        private String taskId;

        public InputParam() {
            super();
        }

        /**
         * The third argument is stored as the task id and sent as task_id.
         */
        public void put(String sDBID, int nPoiNum, String sTaskSeq) {
            dbId = sDBID;
            poiNum = nPoiNum;
            taskId = sTaskSeq;
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase reqInfoBase, boolean isFromCache) {
        return super.ParserData(reqInfoBase, isFromCache);
    }

    @Override
    public void clear(int nConsumerId) {
        // Empties the list whatever the consumer id, after which hasData returns false.
        mPoiRoadRecPoiPicResultInfo.clear();
    }

    @Override
    public boolean hasData() {
        return mPoiRoadRecPoiPicResultInfo.size() > 0;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase reqInfoBase) {
        String json = reqInfoBase.mRespStr;
        try {
            JSONObject jsonObjectBase = new JSONObject(json);
            int errno = jsonObjectBase.optInt("errno");
            // A nonzero errno is neither logged nor stored here; the method just returns false and
            // the old list stays.
            if (errno != 0) {
                return false;
            }

            mPoiRoadRecPoiPicResultInfo.clear();

            String id = jsonObjectBase.optString("db_id");
            if (!TextUtils.isEmpty(id))
                mId = id;

            // Overwritten on every successful parse; optString turns a missing title_info into an
            // empty string.
            mTitleInfo = jsonObjectBase.optString("title_info");

            JSONArray jsonArray = jsonObjectBase.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {

                    PoiRoadRecPoiPicResultInfo poiRoadRecPoiPicResultInfo = new PoiRoadRecPoiPicResultInfo();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // submit_time is read as an int and turned into the display text mSTime right
                    // away.
                    poiRoadRecPoiPicResultInfo.mSubmitTime = jsonObject.optInt("submit_time");
                    poiRoadRecPoiPicResultInfo.mSTime = TimeUtil.getTimestampToDate(poiRoadRecPoiPicResultInfo.mSubmitTime, null);
                    poiRoadRecPoiPicResultInfo.setmPicUrl(jsonObject.optString("pic_url"));
                    poiRoadRecPoiPicResultInfo.setmReason(jsonObject.optString("reason"));
                    poiRoadRecPoiPicResultInfo.setmPicSeq(jsonObject.optString("pic_seq"));
                    poiRoadRecPoiPicResultInfo.setmOrigEditName(jsonObject.optString("edit_orig_name"));
                    poiRoadRecPoiPicResultInfo.setmEditInvalidReason(jsonObject.optString("edit_audit_reason"));


                    // A missing name array gives setmName an empty list rather than null.
                    JSONArray nameArray = jsonObject.optJSONArray("name");
                    ArrayList<String> listName = new ArrayList<String>();
                    if (nameArray != null) {
                        for (int j = 0; j < nameArray.length(); ++j) {

                            // An element that cannot be read throws, ending the whole parse with
                            // false while earlier entries stay in the list.
                            String name = nameArray.getString(j);
                            listName.add(name);
                        }
                    }

                    poiRoadRecPoiPicResultInfo.setmName(listName);

                    mPoiRoadRecPoiPicResultInfo.add(poiRoadRecPoiPicResultInfo);
                }
            }


            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfoBase) {
        super.requestData(reqInfoBase);

        // Sent as GET, while the submit and finish requests in this package use POST.
        reqInfoBase.mHttpType = "GET";
        reqInfoBase.mUrl = Urls.dlPictureDetail;

        reqInfoBase.mParams = new RequestParams();
        reqInfoBase.mParams.put("db_id", mInput.getmDbId());
        reqInfoBase.mParams.put("poi_num", String.valueOf(mInput.getmPoiNum()));
        reqInfoBase.mParams.put("task_id", mInput.getmTaskId());

        // Common parameters are added last, after db_id, poi_num and task_id.
        setCommonParam(reqInfoBase);
        return reqInfoBase;
    }
}
