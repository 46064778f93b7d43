package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskSqlInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;

/**
 * 领取的区域任务类
 */
public class AreaGetTaskInfo implements Serializable{

    /**
     * Keep this value unchanged while the serialized form is meant to stay readable, since Java
     * serialization rejects a stream whose UID differs.
     */
    private static final long serialVersionUID = 1646705519080095467L;

    private static final String AREA_INFO_POLYGON = "polygon";
    private static final String AREA_INFO_TOTAL_PRICE = "total_price";
    private static final String AREA_INFO_EXPIRED_TIME = "expired_time";
    private static final String AREA_INFO_PASS_MILES = "pass_miles";

    private static final String AREA_INFO_PRICE = "price";
    public static final String AREA_INFO_ROAD_LIST = "road_list";
    private static final String AREA_INFO_BAD_LIST = "bad_list";
    public static final String AREA_INFO_ADDED_LIST = "added_list";
    private static final String AREA_INFO_FINISHED_LIST = "finished_list";
    private static final String AREA_INFO_ROAD_CHECK = "road_check";

    private static final String AREA_POI_PRICE = "poi_price";
    private static final String AREA_MILES_PRICE = "miles_price";
    private static final String AREA_TOTAL_MILES = "total_miles";

    // 提交状态
    private static final String AREA_INFO_SUBMIT_STATE = "submit_state";
    private static final String AREA_INFO_SUBMIT_FAIL_STATE = "fail_state";
    private static final String AREA_INFO_TASK_STATE = "task_state";

    private static final String AREA_INFO_EXPIRED_CTIME = "expired_ctime";
    private static final String AREA_INFO_DEADLINE = "deadline";
    private static final String AREA_INFO_MAX_NUMBER = "max_number";

    // 核查状态
    private static final String AREA_INFO_CHECK_STATE = "check_state";
    private static final String AREA_INFO_EDITTASK = "edittask";
    private static final String AREA_INFO_STREETGATE = "streetgate";
    private static final String AREA_INFO_EDITTASK_DESC = "edittask_desc";
    private static final String AREA_INFO_STREETGATE_DESC = "streetgate_desc";
    private static final String AREA_INFO_ADDROAD_BAD_LIST = "addroad_bad_list";

    /**
     * The split() calls take a regular expression, and a bare '|' there means alternation, so the
     * bar is escaped here; the unescaped form below is the one used for joining.
     */
    private static final String AREA_INFO_ROAD_SEPERATOR = "\\|";
    /**
     * The joined id lists use this bar as a separator, so no id may contain '|' or it will be
     * split into two entries when read back.
     */
    private static final String AREA_INFO_ROAD_SEPERATOR_ORGIN = "|";
    /** 已完成的路径列表 */
    private ArrayList<CPPolyline> mFinishedRoadList = new ArrayList<CPPolyline>();
    /** 补录的路径列表 */
    private ArrayList<CPPolyline> mAddedRoadList = new ArrayList<CPPolyline>();
    /** 已完成的坏点列表 */
    private HashSet<String> mBadPointSet = new HashSet<String>();
    /** 补录路径的坏点列表 */
    private HashSet<String> mAddRoadBadPointSet = new HashSet<String>();
    /** 区域任务ID */
    private String mTaskId;
    /** 专项ID */
    private String mAreaId;
    /** 用户ID */
    private String mUserId;
    /** 围栏范围 */
    private String mPolygon;
    /** 领取最大名额 */
    public int mMaxNumber;

    /** 总价格 */
    private String mTotalPrice;
    /** 过期时间 */
    private String mExpiredTime;
    /** 经过的mile数 */
    private String mPassMiles;
    /** 预估价格 */
    private String mPrices;
    /** 点位单价 */
    private String mPoiPrice;
    /** 里程单价 */
    private String mMilePrice;
    /** The m total miles. */
    public String mTotalMiles;
    /** 代替里程单价显示的距离说明；为空时显示里程单价 */
    public String distanceText;

    /** 提交状态 */
    private int mSubmitState = 0;
    /** 提交失败状态 */
    private int mSubmitFailedState = 0;
    /** 任务状态 */
    private int mTaskState = 3;
    /** 核查状态 */
    private int mCheckState = 0;

    /** 是否可选  */
    public boolean isSelectable = true;
    /** 是否被选中 */
    public boolean isSelected = false;

    private float mLat;

    private float mLng;

    private int mPassPoints = 0;
    /** 道路列表 */
    private ArrayList<CPPolyline> mRoadArray = new ArrayList<CPPolyline>();
    private long mExpiredCTime;
    /** 过期天数 */
    private int mDeadline;
    /** 自定义异常核查详情 */
    private ArrayList<AreaRoadCheckInfo> mRoadCheckArray = new ArrayList<AreaRoadCheckInfo>();
    /** 是否有自定义任务 */
    public int mEditTask;
    /** 是否有街景门 */
    public int mStreetGate;
    /** 自定义任务说明 */
    public String mEditTaskDes;
    /** 街景门任务说明 */
    public String mStreetGateDes;
    /**
     * Leaves every field at its declared default: empty collections, task state 3 and no ids.
     */
    public AreaGetTaskInfo() {
    }

    /**
     * Instantiates a new area get task info.
     *
     * @param taskid
     *            the taskid
     * @param areaid
     *            the areaid
     * @param userid
     *            the userid
     */
    public AreaGetTaskInfo(String taskid, String areaid, String userid) {
        mTaskId = taskid;
        mAreaId = areaid;
        mUserId = userid;
    }

    /**
     * Instantiates a new area get task info.
     *
     * @param info
     *            the info
     */
    public AreaGetTaskInfo(AreaGetTaskSqlInfo info) {
        // mRoadList must be non-null, because contains() is called on it below; the other strings
        // may be null, since each parser skips a null input and leaves its collection empty.
        mTaskId = info.mTaskId;
        mAreaId = info.mAreaId;
        mUserId = info.mUserId;
        mMaxNumber = info.mMaxNumber;
        String areainfostr = info.mAreaInfo;
        String roadliststr = info.mRoadList;
        String badliststr = info.mBadList;
        String roadcheckstr = info.mRoadCheckInfo;
        String finishedliststr = info.mFinishedRoadList;
        String itemAddRoadList = info.mAddRoadList;

        // The area info is parsed first; it also fills mAddRoadBadPointSet from the bad list
        // nested inside it. All parsers append to the collections rather than replace them.
        parseJsonAreaInfo(areainfostr);
        parseJsonBadList(badliststr);
        parseJsonRoadCheckInfo(roadcheckstr);
        parseJsonFinishedRoadList(finishedliststr);
        parseJsonAddedRoadList(itemAddRoadList);

        // Two stored road-list layouts are accepted. Text containing "road_id" is read as a JSON
        // array of {"road_list": polyline} objects. Anything else is read as one object whose
        // "road_list" value is a '|'-joined string of polylines, built with the beta flag set.
        if(roadliststr.contains("road_id")){
            parseJsonRoadList(roadliststr);
        }
        else{
            parseJsonRoadList(true, roadliststr);
        }
    }

    /**
     * Compute price.
     */
    public void computePrice() {
        // Builds a quoted, comma-separated list from both bad-point sets for the tag count, e.g.
        // {"a","b"} gives ('a','b'). Empty ids are skipped, and an id held in both sets appears
        // twice.
        StringBuilder badPointBuilder = new StringBuilder();
        badPointBuilder.append("(");
        for (String item : mBadPointSet) {
            if (!TextUtils.isEmpty(item)) {
                badPointBuilder.append("'");
                badPointBuilder.append(item);
                badPointBuilder.append("'");
                badPointBuilder.append(",");
            }
        }
        for (String item : mAddRoadBadPointSet) {
            if (!TextUtils.isEmpty(item)) {
                badPointBuilder.append("'");
                badPointBuilder.append(item);
                badPointBuilder.append("'");
                badPointBuilder.append(",");
            }
        }
        // Removes the comma after the last quoted id, if any, just before the closing parenthesis
        // is added.
        if (badPointBuilder.charAt(badPointBuilder.length() - 1) == ',') {
            badPointBuilder.deleteCharAt(badPointBuilder.length() - 1);
        }
        badPointBuilder.append(")");

        mPassPoints = Pack_TaskDataManager.getInstance().getTagCount(mTaskId, badPointBuilder);

        double dpassmiles = 0;
        if (null != mPassMiles) {
            // The stored pass miles carry a two-character suffix that is stripped before parsing,
            // e.g. "12.5km" gives 12.5. A value of two characters or fewer leaves "", which fails
            // to parse, so the distance stays 0.
            int mileslen = mPassMiles.length();
            String kmiles = "";
            if (mileslen > 2) {
                kmiles = mPassMiles.substring(0, mileslen - 2);
            }
            try {
                dpassmiles = Double.valueOf(kmiles);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        double perpile = 0;
        double permiles = 0;
        // Both unit prices parse inside one try, so a bad poi price also leaves the mile price at
        // 0. A missing key is read by optString as "", which also fails to parse and gives 0.
        try {
            if (null != mPoiPrice) {
                perpile = Double.valueOf(mPoiPrice);
            }
            if (null != mMilePrice) {
                permiles = Double.valueOf(mMilePrice);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Estimate = poi price × counted points + mile price × distance. For example, 0.5 × 4 + 2
        // × 12.5 = 27.0, which is then rounded with a scale of 2.
        double subtotalpiles = DoubleArith.mul(perpile, mPassPoints);
        double subtotalmiles = DoubleArith.mul(permiles, dpassmiles);

        double totalprices = DoubleArith.round(DoubleArith.add(subtotalpiles, subtotalmiles), 2);

        // A number is shown only when some distance was recorded or the task has pictures;
        // otherwise mPrices gets the fixed no-estimate text, even if the counted points would
        // price above zero.
        if (dpassmiles > 0 || Pack_TaskDataManager.getInstance().getPictureNumByTaskId(mTaskId) > 0) {
            mPrices = String.valueOf(totalprices);
        } else {
            mPrices = "暂无预估";
        }
    }

    /**
     * Generate sql info.
     *
     * @return the area get task sql info
     */
    public AreaGetTaskSqlInfo generateSqlInfo() {
        // Builds the storage row that the AreaGetTaskSqlInfo constructor reads back. Each column
        // holds the JSON produced by the matching getJSon method.
        AreaGetTaskSqlInfo sqlinfo = new AreaGetTaskSqlInfo();
        sqlinfo.mTaskId = mTaskId;
        sqlinfo.mAreaId = mAreaId;
        sqlinfo.mUserId = mUserId;
        // The add-road bad list goes inside this area-info JSON, not into a column of its own.
        sqlinfo.mAreaInfo = getJSonAreaInfo();
        sqlinfo.mRoadList = getJSonRoadList();
        sqlinfo.mFinishedRoadList = getJSonFinishedList();
        sqlinfo.mAddRoadList = getJSonAddedRoadList();
        sqlinfo.mBadList = getJSonBadList();
        sqlinfo.mRoadCheckInfo = getJSonRoadCheckInfo();

        return sqlinfo;
    }

    /**
     * Gets the added road list.
     *
     * @return the mAddedRoadList
     */
    public ArrayList<CPPolyline> getAddedRoadList() {
        return mAddedRoadList;
    }

    /**
     * Gets the finished road list.
     *
     * @return the mFinishedRoadList
     */
    public ArrayList<CPPolyline> getFinishedRoadList() {
        return mFinishedRoadList;
    }

    /**
     * Gets the j son add road bad list.
     *
     * @return the j son add road bad list
     */
    public String getJSonAddRoadBadList() {
        // Writes {"addroad_bad_list": "id1|id2"}. An empty or null set gives an empty string,
        // which the parser skips, so it reads back as an empty set. HashSet order is unspecified,
        // so the joined order can change between calls.
        JSONObject jsonobj = new JSONObject();

        try {
            String strtemp = "";
            if (null != mAddRoadBadPointSet) {
                int num = 0;
                Iterator<String> item = mAddRoadBadPointSet.iterator();
                while (item.hasNext()) {
                    if (0 == num) {
                        strtemp = item.next();
                    }
                    else {
                        strtemp += AREA_INFO_ROAD_SEPERATOR_ORGIN;
                        strtemp += item.next();
                    }
                    num++;
                }
            }
            jsonobj.put(AREA_INFO_ADDROAD_BAD_LIST, strtemp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonobj.toString();

    }

    /**
     * Gets the j son added road list.
     *
     * @return the j son added road list
     */
    public String getJSonAddedRoadList() {
        // Serializes to a JSON array of {"added_list": polyline} objects, the shape
        // parseJsonAddedRoadList reads. If a JSONException occurs, the entries added before it are
        // still returned.
        JSONArray jsonarr = new JSONArray();

        try {
            for (CPPolyline item : mAddedRoadList) {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put(AREA_INFO_ADDED_LIST, item.getJSonPolyline());
                jsonarr.put(jsonobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonarr.toString();

    }

    /**
     * Gets the j son area info.
     *
     * @return the j son area info
     */
    public String getJSonAreaInfo() {
        // The "price" key, lat and lng, and the pass-point count are not written here. After a
        // save and reload, mPrices holds "" until computePrice runs, and the coordinates are 0.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put(AREA_INFO_TOTAL_PRICE, mTotalPrice);
            jsonobj.put(AREA_INFO_EXPIRED_TIME, mExpiredTime);
            jsonobj.put(AREA_INFO_POLYGON, mPolygon);
            jsonobj.put(AREA_INFO_PASS_MILES, mPassMiles);

            jsonobj.put(AREA_POI_PRICE, mPoiPrice);
            jsonobj.put(AREA_MILES_PRICE, mMilePrice);
            jsonobj.put(AREA_TOTAL_MILES, mTotalMiles);

            jsonobj.put(AREA_INFO_SUBMIT_STATE, mSubmitState);
            jsonobj.put(AREA_INFO_SUBMIT_FAIL_STATE, mSubmitFailedState);
            jsonobj.put(AREA_INFO_TASK_STATE, mTaskState);
            jsonobj.put(AREA_INFO_CHECK_STATE, mCheckState);

            jsonobj.put(AREA_INFO_EXPIRED_CTIME, mExpiredCTime);
            jsonobj.put(AREA_INFO_DEADLINE, mDeadline);
            // This stores the bad-list JSON as a string value, so it is JSON nested inside JSON,
            // and parseJsonAreaInfo parses it a second time.
            jsonobj.put(AREA_INFO_ADDROAD_BAD_LIST, getJSonAddRoadBadList());

            jsonobj.put(AREA_INFO_EDITTASK, mEditTask);
            jsonobj.put(AREA_INFO_STREETGATE, mStreetGate);
            jsonobj.put(AREA_INFO_EDITTASK_DESC, mEditTaskDes);
            jsonobj.put(AREA_INFO_STREETGATE_DESC, mStreetGateDes);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonobj.toString();
    }

    /**
     * Gets the j son bad list.
     *
     * @return the j son bad list
     */
    public String getJSonBadList() {
        // Writes {"bad_list": "id1|id2"}, the same joined shape as the add-road bad list but under
        // its own key.
        JSONObject jsonobj = new JSONObject();

        try {
            String strtemp = "";
            if (null != mBadPointSet) {
                int num = 0;
                Iterator<String> item = mBadPointSet.iterator();
                while (item.hasNext()) {
                    if (0 == num) {
                        strtemp = item.next();
                    }
                    else {
                        strtemp += AREA_INFO_ROAD_SEPERATOR_ORGIN;
                        strtemp += item.next();
                    }
                    num++;
                }
            }
            jsonobj.put(AREA_INFO_BAD_LIST, strtemp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonobj.toString();

    }

    /**
     * Gets the j son finished list.
     *
     * @return the j son finished list
     */
    public String getJSonFinishedList() {
        // Writes an array of {"finished_list": polyline} objects for parseJsonFinishedRoadList.
        JSONArray jsonarr = new JSONArray();

        try {
            for (CPPolyline item : mFinishedRoadList) {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put(AREA_INFO_FINISHED_LIST, item.getJSonPolyline());
                jsonarr.put(jsonobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonarr.toString();

    }

    /**
     * Gets the j son road check info.
     *
     * @return the j son road check info
     */
    public String getJSonRoadCheckInfo() {
        // Writes an array of {"road_check": ...} objects, each built by AreaRoadCheckInfo.
        JSONArray jsonarr = new JSONArray();

        try {
            for (AreaRoadCheckInfo item : mRoadCheckArray) {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put(AREA_INFO_ROAD_CHECK, item.getJSonRoadCheckInfo());
                jsonarr.put(jsonobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonarr.toString();

    }

    /**
     * Always writes the array layout. A list first read from the '|'-joined layout is therefore
     * saved back in the array form.
     */
    public String getJSonRoadList() {
        JSONArray jsonarr = new JSONArray();

        try {
            for (CPPolyline item : mRoadArray) {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put(AREA_INFO_ROAD_LIST, item.getJSonPolyline());
                jsonarr.put(jsonobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonarr.toString();

    }

    /**
     * Gets the task type ext.
     *
     * @return the task type ext
     */
    public int getTaskTypeExt() {
        // Packs the two flags into bits: street gate in bit 0 and edit task in bit 1, so both set
        // gives 3. This holds only while each field is 0 or 1, since any larger value spills into
        // the other bit.
        return (mStreetGate << 0) | (mEditTask << 1);
    }

    /**
     * Gets the m add road bad point set.
     *
     * @return the mAddRoadBadPointSet
     */
    public HashSet<String> getmAddRoadBadPointSet() {
        // Returns the live set, not a copy, so changes made by the caller affect later pricing and
        // saving.
        return mAddRoadBadPointSet;
    }

    /**
     * 无效照片的 id：坏点照片和新增道路上的坏点照片，合成一个新集合返回。
     */
    public HashSet<String> getInvalidPhotoIds() {
        HashSet<String> ids = new HashSet<String>();
        if (mBadPointSet != null) {
            ids.addAll(mBadPointSet);
        }
        if (mAddRoadBadPointSet != null) {
            ids.addAll(mAddRoadBadPointSet);
        }
        return ids;
    }

    /**
     * Gets the m area id.
     *
     * @return the mAreaId
     */
    public String getmAreaId() {
        return mAreaId;
    }

    /**
     * Gets the m bad point set.
     *
     * @return the mBadPointSet
     */
    public HashSet<String> getmBadPointSet() {
        return mBadPointSet;
    }

    /**
     * Gets the m check state.
     *
     * @return the mCheckState
     */
    public int getmCheckState() {
        return mCheckState;
    }

    /**
     * Gets the m deadline.
     *
     * @return the mDeadline
     */
    public int getmDeadline() {
        return mDeadline;
    }

    /**
     * Gets the m edit task.
     *
     * @return the mEditTask
     */
    public int getmEditTask() {
        return mEditTask;
    }

    /**
     * Gets the m edit task des.
     *
     * @return the mEditTaskDes
     */
    public String getmEditTaskDes() {
        return mEditTaskDes;
    }

    /**
     * Checks if is streetGate.
     *
     * @return the mStreetGate
     */
    public boolean isStreetGate() {
        // Only exactly 1 counts as true; any other value, including 2, gives false.
        if (1 != mStreetGate) {
            return false;
        }
        return true;
    }

    public void setmStreetGate(int streetGate) {
        mStreetGate = streetGate;
    }

    /**
     * Gets the m street gate des.
     *
     * @return the mStreetGateDes
     */
    public String getmStreetGateDes() {
        return mStreetGateDes;
    }

    public void setmStreetGateDes(String streetGateDes) {
        mStreetGateDes = streetGateDes;
    }

    /**
     * Gets the m expired c time.
     *
     * @return the mExpiredCTime
     */
    public long getmExpiredCTime() {
        return mExpiredCTime;
    }

    /**
     * Gets the m expired time.
     *
     * @return the mExpiredTime
     */
    public String getmExpiredTime() {
        return mExpiredTime;
    }

    /**
     * Gets the m lat.
     *
     * @return the mLat
     */
    public float getmLat() {
        return mLat;
    }

    /**
     * Gets the m lng.
     *
     * @return the mLng
     */
    public float getmLng() {
        return mLng;
    }

    /**
     * Gets the m mile price.
     *
     * @return the mMilePrice
     */
    public String getmMilePrice() {
        return mMilePrice;
    }

    /**
     * Gets the m pass miles.
     *
     * @return the mPassMiles
     */
    public String getmPassMiles() {
        return mPassMiles;
    }

    /**
     * Gets the m pass points.
     *
     * @return the mPassPoints
     */
    public int getmPassPoints() {
        return mPassPoints;
    }

    /**
     * Gets the m poi price.
     *
     * @return the mPoiPrice
     */
    public String getmPoiPrice() {
        return mPoiPrice;
    }

    /**
     * Gets the m polygon.
     *
     * @return the mPolygon
     */
    public String getmPolygon() {
        return mPolygon;
    }

    /**
     * Gets the m prices.
     *
     * @return the mPrices
     */
    public String getmPrices() {
        return mPrices;
    }

    /**
     * Gets the m road array.
     *
     * @return the mRoadArray
     */
    public ArrayList<CPPolyline> getmRoadArray() {
        // Returns the live list that getJSonRoadList serializes.
        return mRoadArray;
    }

    /**
     * Gets the m road check array.
     *
     * @return the mRoadCheckArray
     */
    public ArrayList<AreaRoadCheckInfo> getmRoadCheckArray() {
        return mRoadCheckArray;
    }

    /**
     * Gets the m submit failed state.
     *
     * @return the mSubmitFailedState
     */
    public int getmSubmitFailedState() {
        return mSubmitFailedState;
    }

    /**
     * Gets the m submit state.
     *
     * @return the mSubmitState
     */
    public int getmSubmitState() {
        return mSubmitState;
    }

    /**
     * Gets the m task id.
     *
     * @return the mTaskId
     */
    public String getmTaskId() {
        return mTaskId;
    }

    /**
     * Gets the m task state.
     *
     * @return the mTaskState
     */
    public int getmTaskState() {
        return mTaskState;
    }

    /**
     * Gets the m total price.
     *
     * @return the mTotalPrice
     */
    public String getmTotalPrice() {
        return mTotalPrice;
    }

    /**
     * Gets the m user id.
     *
     * @return the mUserId
     */
    public String getmUserId() {
        return mUserId;
    }

    /**
     * Checks if is edits the task.
     *
     * @return true, if is edits the task
     */
    public boolean isEditTask() {
        // Only exactly 1 counts as true, matching the bit that getTaskTypeExt builds.
        if (1 != mEditTask) {
            return false;
        }
        return true;
    }

    /**
     * Parses the j son add road bad list.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonAddRoadBadList(String jsonString) {
        // Parses a JSON object, not the raw joined string. Returns true even when the JSON cannot
        // be parsed, leaving the set as it was.
        if (null != jsonString) {
            try {
                JSONObject jsonobj = new JSONObject(jsonString);
                String badList = jsonobj.optString(AREA_INFO_ADDROAD_BAD_LIST);
                if (!TextUtils.isEmpty(badList)) {
                    String[] points = badList.split(AREA_INFO_ROAD_SEPERATOR);
                    Collections.addAll(mAddRoadBadPointSet, points);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Parses the j son added road list.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonAddedRoadList(String jsonString) {
        // Appends to mAddedRoadList, so calling this twice duplicates entries. If a JSONException
        // occurs partway, the elements read before it are kept and true is still returned.
        if (null != jsonString) {
            try {
                JSONArray jarray = new JSONArray(jsonString);
                int length = jarray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsobject = jarray.getJSONObject(i);
                    CPPolyline line = new CPPolyline(jsobject.optString(AREA_INFO_ADDED_LIST));
                    mAddedRoadList.add(line);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Parses the j son area info.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonAreaInfo(String jsonString) {
        // This is the only parser that reports failure: it returns false on a JSONException.
        // Fields assigned before the failing point keep their new values. Missing keys give "" for
        // strings and 0 for ints.
        if (null != jsonString) {
            try {
                JSONObject jsonobj = new JSONObject(jsonString);
                mPolygon = jsonobj.optString(AREA_INFO_POLYGON);
                mTotalPrice = jsonobj.optString(AREA_INFO_TOTAL_PRICE);
                mExpiredTime = jsonobj.optString(AREA_INFO_EXPIRED_TIME);
                mPassMiles = jsonobj.optString(AREA_INFO_PASS_MILES);
                // Reads "price", but getJSonAreaInfo never writes it, so this is filled only when
                // the source JSON carries that key.
                mPrices = jsonobj.optString(AREA_INFO_PRICE);

                mPoiPrice = jsonobj.optString(AREA_POI_PRICE);
                mMilePrice = jsonobj.optString(AREA_MILES_PRICE);
                mTotalMiles = jsonobj.optString(AREA_TOTAL_MILES);

                mSubmitState = jsonobj.optInt(AREA_INFO_SUBMIT_STATE);
                mSubmitFailedState = jsonobj.optInt(AREA_INFO_SUBMIT_FAIL_STATE);
                mTaskState = jsonobj.optInt(AREA_INFO_TASK_STATE);
                mCheckState = jsonobj.optInt(AREA_INFO_CHECK_STATE);

                mEditTask = jsonobj.optInt(AREA_INFO_EDITTASK);
                mStreetGate = jsonobj.optInt(AREA_INFO_STREETGATE);
                mEditTaskDes = jsonobj.optString(AREA_INFO_EDITTASK_DESC);
                mStreetGateDes = jsonobj.optString(AREA_INFO_STREETGATE_DESC);
                // The nested value is itself a JSON string, as written by getJSonAreaInfo; a
                // missing key yields "", which fails to parse and leaves the set unchanged.
                parseJsonAddRoadBadList(jsonobj.optString(AREA_INFO_ADDROAD_BAD_LIST));
                // State 0, which is also what optInt returns for a missing key, is mapped to 3,
                // the same as the field default.
                if (0 == mTaskState) {
                    mTaskState = 3;
                }

                mExpiredCTime = jsonobj.optLong(AREA_INFO_EXPIRED_CTIME);
                mDeadline = jsonobj.optInt(AREA_INFO_DEADLINE);

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;

    }

    /**
     * Parses the j son bad list.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonBadList(String jsonString) {
        // Empty pieces from the split, such as those from a leading bar, are added as empty
        // strings; computePrice skips them.
        if (null != jsonString) {
            try {
                JSONObject jsonobj = new JSONObject(jsonString);
                String badList = jsonobj.optString(AREA_INFO_BAD_LIST);
                if (!TextUtils.isEmpty(badList)) {
                    String[] points = badList.split(AREA_INFO_ROAD_SEPERATOR);
                    for (String item : points) {
                        mBadPointSet.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Parses the j son finished road list.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonFinishedRoadList(String jsonString) {
        if (null != jsonString) {
            try {
                JSONArray jarray = new JSONArray(jsonString);
                int length = jarray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsobject = jarray.getJSONObject(i);
                    CPPolyline line = new CPPolyline(jsobject.optString(AREA_INFO_FINISHED_LIST));
                    mFinishedRoadList.add(line);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Parses the j son road check info.
     *
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    public boolean parseJsonRoadCheckInfo(String jsonString) {
        // This parser is public and appends to mRoadCheckArray, so calling it on a filled instance
        // adds to the existing checks rather than replacing them.
        if (null != jsonString) {
            try {
                JSONArray jarray = new JSONArray(jsonString);
                int length = jarray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsobject = jarray.getJSONObject(i);
                    AreaRoadCheckInfo info = new AreaRoadCheckInfo(jsobject.optString(AREA_INFO_ROAD_CHECK));
                    info.parseJsonAreaRoad();
                    mRoadCheckArray.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Parses the j son road list.
     *
     * @param beta the beta
     * @param jsonString
     *            the json string
     * @return true, if successful
     */
    private boolean parseJsonRoadList(boolean beta, String jsonString) {
        // Handles the {"road_list": "p1|p2"} layout; each piece becomes a polyline built with the
        // given beta flag.
        if (null != jsonString) {
            try {
                JSONObject jsonobj = new JSONObject(jsonString);
                String roadList = jsonobj.optString(AREA_INFO_ROAD_LIST);
                if (!TextUtils.isEmpty(roadList)) {
                    String[] polyarr = roadList.split(AREA_INFO_ROAD_SEPERATOR);
                    for (String item : polyarr) {
                        mRoadArray.add(new CPPolyline(item, beta));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Handles the array layout written by getJSonRoadList; each polyline is built without a beta
     * flag.
     */
    private boolean parseJsonRoadList(String jsonString) {
        if (null != jsonString) {
            try {
                JSONArray jarray = new JSONArray(jsonString);
                int length = jarray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsobject = jarray.getJSONObject(i);
                    CPPolyline line = new CPPolyline(jsobject.optString(AREA_INFO_ROAD_LIST));
                    mRoadArray.add(line);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Sets the added road list.
     *
     * @param mAddedRoadList
     *            the mAddedRoadList to set
     */
    public void setAddedRoadList(ArrayList<CPPolyline> mAddedRoadList) {
        // Stores the caller's list itself; later changes to it show up in this task.
        this.mAddedRoadList = mAddedRoadList;
    }

    /**
     * Sets the finished road list.
     *
     * @param mFinishedRoadList
     *            the mFinishedRoadList to set
     */
    public void setFinishedRoadList(ArrayList<CPPolyline> mFinishedRoadList) {
        this.mFinishedRoadList = mFinishedRoadList;
    }

    /**
     * Sets the m add road bad point set.
     *
     * @param mAddRoadBadPointSet
     *            the mAddRoadBadPointSet to set
     */
    public void setmAddRoadBadPointSet(HashSet<String> mAddRoadBadPointSet) {
        this.mAddRoadBadPointSet = mAddRoadBadPointSet;
    }

    /**
     * Sets the m area id.
     *
     * @param mAreaId
     *            the mAreaId to set
     */
    public void setmAreaId(String mAreaId) {
        this.mAreaId = mAreaId;
    }

    /**
     * Sets the m bad point set.
     *
     * @param mBadPointSet
     *            the mBadPointSet to set
     */
    public void setmBadPointSet(HashSet<String> mBadPointSet) {
        // The set is stored as given. A null set is skipped when saving, but the enhanced-for in
        // computePrice would throw on it.
        this.mBadPointSet = mBadPointSet;
    }

    /**
     * Sets the m check state.
     *
     * @param mCheckState
     *            the mCheckState to set
     */
    public void setmCheckState(int mCheckState) {
        this.mCheckState = mCheckState;
    }

    /**
     * Sets the m deadline.
     *
     * @param mDeadline
     *            the mDeadline to set
     */
    public void setmDeadline(int mDeadline) {
        this.mDeadline = mDeadline;
    }

    /**
     * Sets the m edit task.
     *
     * @param mEditTask
     *            the mEditTask to set
     */
    public void setmEditTask(int mEditTask) {
        this.mEditTask = mEditTask;
    }

    /**
     * Sets the m edit task des.
     *
     * @param mEditTaskDes
     *            the mEditTaskDes to set
     */
    public void setmEditTaskDes(String mEditTaskDes) {
        this.mEditTaskDes = mEditTaskDes;
    }

    /**
     * Sets the m expired c time.
     *
     * @param mExpiredCTime
     *            the mExpiredCTime to set
     */
    public void setmExpiredCTime(long mExpiredCTime) {
        this.mExpiredCTime = mExpiredCTime;
    }

    /**
     * Sets the m expired time.
     *
     * @param mExpiredTime
     *            the mExpiredTime to set
     */
    public void setmExpiredTime(String mExpiredTime) {
        this.mExpiredTime = mExpiredTime;
    }

    /**
     * Sets the m lat.
     *
     * @param mLat
     *            the mLat to set
     */
    public void setmLat(float mLat) {
        this.mLat = mLat;
    }

    /**
     * Sets the m lng.
     *
     * @param mLng
     *            the mLng to set
     */
    public void setmLng(float mLng) {
        this.mLng = mLng;
    }

    /**
     * Sets the m mile price.
     *
     * @param mMilePrice
     *            the mMilePrice to set
     */
    public void setmMilePrice(String mMilePrice) {
        this.mMilePrice = mMilePrice;
    }

    /**
     * Sets the m pass miles.
     *
     * @param mPassMiles
     *            the mPassMiles to set
     */
    public void setmPassMiles(String mPassMiles) {
        this.mPassMiles = mPassMiles;
    }

    /**
     * Sets the m poi price.
     *
     * @param mPoiPrice
     *            the mPoiPrice to set
     */
    public void setmPoiPrice(String mPoiPrice) {
        this.mPoiPrice = mPoiPrice;
    }

    /**
     * Sets the m polygon.
     *
     * @param mPolygon
     *            the mPolygon to set
     */
    public void setmPolygon(String mPolygon) {
        this.mPolygon = mPolygon;
    }

    /**
     * Sets the m road check array.
     *
     * @param mRoadCheckArray
     *            the mRoadCheckArray to set
     */
    public void setmRoadCheckArray(ArrayList<AreaRoadCheckInfo> mRoadCheckArray) {
        this.mRoadCheckArray = mRoadCheckArray;
    }

    /**
     * Sets the m submit failed state.
     *
     * @param mSubmitFailedState
     *            the mSubmitFailedState to set
     */
    public void setmSubmitFailedState(int mSubmitFailedState) {
        this.mSubmitFailedState = mSubmitFailedState;
    }

    /**
     * Sets the m submit state.
     *
     * @param mSubmitState
     *            the mSubmitState to set
     */
    public void setmSubmitState(int mSubmitState) {
        this.mSubmitState = mSubmitState;
    }

    /**
     * Sets the m task id.
     *
     * @param mTaskId
     *            the mTaskId to set
     */
    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    /**
     * Sets the m task state.
     *
     * @param mTaskState
     *            the mTaskState to set
     */
    public void setmTaskState(int mTaskState) {
        this.mTaskState = mTaskState;
    }

    /**
     * Sets the m total price.
     *
     * @param mTotalPrice
     *            the mTotalPrice to set
     */
    public void setmTotalPrice(String mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    /**
     * Sets the m user id.
     *
     * @param mUserId
     *            the mUserId to set
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

}
