/*
 * Holds one road-collection task: its scalar settings, the road polylines, the finished polylines,
 * the road-check records and the sets of bad photo ids, converted both ways to a PoiRoadTaskSql
 * row. The row constructor copies the plain columns and parses the JSON-text columns into
 * collections. generateSqlInfo goes the other way, rebuilding those columns through the getJSon*
 * methods, whose JSON shapes match what the parsers expect. The road list is read in one of two
 * text formats, picked by a substring test. computePrice uses both bad-id sets and the
 * PoiRoadDetailManager singleton to count passed points and derive the price text.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskSql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import unnamed.PoiRoadDetailManager;
import unnamed.StringNumberUtils;

public class PoiRoadTaskInfo implements Serializable {
    /**
     * Fixed stream id; Java serialization rejects a serialized instance whose stored id differs
     * from this value.
     */
    private static final long serialVersionUID = 5321999661981857874L;

    /**
     * The plain pipe is used when joining ids; the escaped form below is used with String.split,
     * which takes a regex. A bare "|" there would split between every character, so "a|b" would
     * give single letters instead of "a" and "b".
     */
    private static final String POIROAD_INFO_ROAD_SEPERATOR_ORGIN = "|";
    private static final String POIROAD_INFO_ROAD_SEPERATOR = "\\|";

    /**
     * These keys are shared by the parsers and the getJSon* writers, so renaming one stops rows
     * written under the old key from loading that field.
     */
    private static final String POIROAD_INFO_ROAD_LIST = "road_list";
    private static final String POIROAD_INFO_BAD_LIST = "bad_list";
    private static final String POIROAD_INFO_ROAD_CHECK = "road_check";
    private static final String POIROAD_INFO_PRICE = "price";
    private static final String POIROAD_INFO_FINISHED_LIST = "finished_list";
    private static final String POIROAD_INFO_SUBMIT_STATE = "submit_state";
    private static final String POIROAD_INFO_SUBMIT_FAIL_STATE = "fail_state";
    private static final String POIROAD_INFO_TASK_STATE = "task_state";
    private static final String POIROAD_INFO_CHECK_STATE = "check_state";
    private static final String POIROAD_INFO_FINISH_RATE = "finish_rate";
    private static final String POIROAD_INFO_REPORT_RATE = "report_rate";
    private static final String POIROAD_INFO_MAX_NUMBER = "max_number";
    private static final String POIROAD_INFO_EXPIRED_CTIME = "expired_ctime";
    private static final String POIROAD_INFO_EXPIRED_TIME = "expired_time";
    private static final String POIROAD_INFO_PASS_MILES = "pass_miles";
    private static final String POIROAD_INFO_DEADLINE = "deadline";
    private static final String POIROAD_INFO_STREETGATE = "streetgate";
    private static final String POIROAD_INFO_EDITTASK = "edittask";
    private static final String POIROAD_INFO_STREETGATE_DESC = "streetgate_desc";
    private static final String POIROAD_INFO_EDITTASK_DESC = "edittask_desc";
    private static final String POIROAD_POI_PRICE = "poi_price";
    private static final String POIROAD_TOTAL_PRICE = "total_price";

    /**
     * Filled by the row constructor and addOneRoad; the getter hands out this same list, so caller
     * edits show up in the next getJSonRoadList.
     */
    private ArrayList<CPPolyline> mRoadArray = new ArrayList<CPPolyline>();
    private ArrayList<CPPolyline> mFinishedRoadList = new ArrayList<CPPolyline>();
    /**
     * A HashSet, so duplicate ids collapse and iteration order is unspecified; the joined bad_list
     * text can therefore come out in a different order on each save.
     */
    private HashSet<String> mBadPointSet = new HashSet<String>();
    /**
     * Set only through its setter and not written by generateSqlInfo, so it is not kept in the
     * database row; computePrice and getInvalidPicIds read it.
     */
    private HashSet<String> mAddRoadBadPointSet = new HashSet<String>();
    private ArrayList<AreaRoadCheckInfo> mRoadCheckArray = new ArrayList<AreaRoadCheckInfo>();

    private String mTaskId;
    private String mRoadId;
    private String mUserId;

    private boolean isTreasureType;

    /**
     * Copied from the row in the constructor.
     */
    public int mMaxNumber;

    private String mPoiPrice;
    private String mTotalPrice;
    private String mPrices;

    /**
     * These defaults stand when the area-info column is null; mTaskState starts at 3, the same
     * value parseJsonAreaInfo substitutes for 0.
     */
    private int mSubmitState = 0;
    private int mSubmitFailedState = 0;
    private int mTaskState = 3;
    private int mCheckState = 0;

    /**
     * Both rates get -1 as the fallback passed to parseFloatOr when the stored text is parsed.
     */
    private float mFinishRate;
    private float mReportRate;

    private String mExpiredTime;
    /**
     * Read and written as a raw count, then multiplied by 1000 before it reaches the date
     * formatter.
     */
    private long mExpiredCTime;
    private String mPassMiles;
    private int mDeadline;

    // 是否能绑任务包，0代表不能绑定包，1能绑定包
    private int canBdFlag;

    // 描述
    private String showDescribe;

    // 可绑定标识
    public boolean isSelectable = true;
    public boolean isSelected = false;

    private float doneMiles;
    private int mPassPoints = 0;

    private double mBasePrice;

    /**
     * Stored in the row as text through String.valueOf, and parsed back with parseFloatOrZero.
     */
    private float mLat, mLng;

    private int mTaskType;
    private String taskColor;

    /**
     * Persisted with the row, unlike the two bound times declared below.
     */
    private long canBoundTime;

    public int mEditTask;
    public String mEditTaskDes;
    public int mStreetGate;
    public String mStreetGateDes;

    private int priceMode;
    private String roadpackId;// 包id
    /**
     * Neither normalBoundTime nor priBoundTime is copied by the row constructor or
     * generateSqlInfo; they hold only what their setters put in.
     */
    private long normalBoundTime;// 普通绑定时间
    private long priBoundTime;// 专享绑定时间
    private int roadShape;// 路段形状 1-环形
    private String roadTips;
    private String spaceType;// 采集周期
    private int shootInterval;// 拍摄间隔

    /**
     * Values for mTaskPriceType, which starts in POI mode and is kept apart from the persisted
     * priceMode field.
     */
    public static final int PRICE_MODE_POI = 0;
    public static final int PRICE_MODE_FIXED_PRICE = 1;

    @TaskCommonConst.PriceType
    private int mTaskPriceType = PRICE_MODE_POI;

    /**
     * Both are static and not final, and ROAD_TREASURE_TASK_TYPE maps roadType to isTreasureType
     * in both directions. Changing it at runtime changes how rows are read and written.
     */
    public static int ROAD_TREASURE_TASK_TYPE = 1; // 宝箱任务类型
    public static int ROAD_TASK_TYPE_AWARD = 1; // 悬赏任务类型

    public PoiRoadTaskInfo() {
    }

    public PoiRoadTaskInfo(String taskId, String roadId, String userId) {
        mTaskId = taskId;
        mRoadId = roadId;
        mUserId = userId;
    }

    /**
     * Copies the plain columns first, then parses each JSON-text column. Every parser swallows
     * JSONException, so one malformed column leaves its collection empty or partly filled while
     * the rest of the task still loads.
     */
    public PoiRoadTaskInfo(PoiRoadTaskSql taskSql) {
        mTaskId = taskSql.mTaskId;
        mRoadId = taskSql.mRoadId;
        isTreasureType = taskSql.roadType == ROAD_TREASURE_TASK_TYPE;
        mUserId = taskSql.mUserId;
        mMaxNumber = taskSql.mMaxNumber;
        mTaskType = taskSql.taskType;
        // Coordinates arrive as text; parseFloatOrZero turns unreadable text into 0.
        mLng = StringNumberUtils.parseFloatOrZero(taskSql.markerLng);
        mLat = StringNumberUtils.parseFloatOrZero(taskSql.markerLat);
        taskColor = taskSql.taskColor;
        canBoundTime = taskSql.canBoundTime;
        priceMode = taskSql.priceMode;
        roadpackId = taskSql.roadpackId;
        roadShape = taskSql.roadShape;
        roadTips = taskSql.roadTips;
        spaceType = taskSql.spaceType;
        shootInterval = taskSql.shootInterval;

        String areaInfo = taskSql.mAreaInfo;
        String roadList = taskSql.mRoadList;
        String badList = taskSql.mBadList;
        String roadCheckInfo = taskSql.mRoadCheckInfo;
        String finishedRoadList = taskSql.mFinishedRoadList;

        parseJsonAreaInfo(areaInfo);
        parseJsonBadList(badList);
        parseJsonRoadCheckInfo(roadCheckInfo);
        parseJsonFinishedRoadList(finishedRoadList);
        // Text containing "road_id" is read as the JSON-array form; anything else goes to the
        // pipe-separated single-object reader, with polylines built in old-version mode.
        if (roadList.contains("road_id")) {
            parseJsonRoadList(roadList);
        } else {
            parseJsonRoadList(true, roadList);// 兼容老包
        }
    }

    /**
     * A null argument leaves the field defaults and returns true. Only the JSONObject constructor
     * can throw here, because opt* calls return defaults for missing keys, so malformed text
     * changes no field and returns false. The row constructor ignores the result.
     */
    private boolean parseJsonAreaInfo(String areaInfo) {
        if (areaInfo != null) {
            try {
                JSONObject areaInfoJson = new JSONObject(areaInfo);

                // The "price" key is read but getJSonAreaInfo never writes it, so after a save and
                // reload mPrices is empty until computePrice sets it again.
                mPrices = areaInfoJson.optString(POIROAD_INFO_PRICE);

                mPoiPrice = areaInfoJson.optString(POIROAD_POI_PRICE);
                mTotalPrice = areaInfoJson.optString(POIROAD_TOTAL_PRICE);

                mSubmitState = areaInfoJson.optInt(POIROAD_INFO_SUBMIT_STATE);
                mSubmitFailedState = areaInfoJson.optInt(POIROAD_INFO_SUBMIT_FAIL_STATE);
                // optInt gives 0 for a missing key, and the check below turns that 0 into 3.
                mTaskState = areaInfoJson.optInt(POIROAD_INFO_TASK_STATE);
                mCheckState = areaInfoJson.optInt(POIROAD_INFO_CHECK_STATE);

                mFinishRate = StringNumberUtils.parseFloatOr(areaInfoJson
                        .optString(POIROAD_INFO_FINISH_RATE), -1.f);
                mReportRate = StringNumberUtils.parseFloatOr(areaInfoJson
                        .optString(POIROAD_INFO_REPORT_RATE), -1.f);
                mEditTask = areaInfoJson.optInt(POIROAD_INFO_EDITTASK);
                mStreetGate = areaInfoJson.optInt(POIROAD_INFO_STREETGATE);
                mEditTaskDes = areaInfoJson.optString(POIROAD_INFO_EDITTASK_DESC);
                mStreetGateDes = areaInfoJson.optString(POIROAD_INFO_STREETGATE_DESC);

                // Keeps a missing or zero task state equal to the field's default of 3.
                if (mTaskState == 0) {
                    mTaskState = 3;
                }

                mDeadline = areaInfoJson.optInt(POIROAD_INFO_DEADLINE);

                mExpiredCTime = areaInfoJson.optLong(POIROAD_INFO_EXPIRED_CTIME);
                mPassMiles = areaInfoJson.optString(POIROAD_INFO_PASS_MILES);

                // The stored count is multiplied by 1000 and formatted as year, month, day and
                // 24-hour hour. A missing key leaves mExpiredCTime at 0, which is still formatted.
                mExpiredTime = DateUtils
                        .formatWithHour24("yyyy年MM月dd日HH时", mExpiredCTime*1000, true);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Expects an object whose bad_list value is a pipe-joined string, e.g.
     * {"bad_list":"p1|p2|p1"}, which adds p1 and p2. Ids are added to the existing set without
     * clearing it. split keeps empty pieces in the middle, so "a||b" adds an empty id, which
     * computePrice skips.
     */
    private boolean parseJsonBadList(String badList) {
        if (badList != null) {
            try {
                JSONObject json = new JSONObject(badList);
                String badListString = json.optString(POIROAD_INFO_BAD_LIST);
                if (!TextUtils.isEmpty(badListString)) {
                    String[] badLists = badListString.split(POIROAD_INFO_ROAD_SEPERATOR);
                    Collections.addAll(mBadPointSet, badLists);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Old-format reader for a single object whose road_list value is pipe-separated. Each piece
     * becomes one polyline built with the isOldVer flag, which the constructor passes as true.
     */
    private boolean parseJsonRoadList(boolean isOldVer, String roadList) {
        if (roadList != null) {
            try {
                JSONObject json = new JSONObject(roadList);
                String roadListString = json.optString(POIROAD_INFO_ROAD_LIST);
                if (!TextUtils.isEmpty(roadListString)) {
                    String[] roadLists = roadListString.split(POIROAD_INFO_ROAD_SEPERATOR);
                    for (String oneString : roadLists) {
                        CPPolyline polyline = new CPPolyline(oneString, isOldVer);
                        mRoadArray.add(polyline);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * New-format reader: an array of objects, each with a road_list string, which is the shape
     * getJSonRoadList writes. getJSONObject throws on a non-object element, ending the loop with
     * the earlier polylines kept.
     */
    private boolean parseJsonRoadList(String roadList) {
        if (roadList != null) {
            try {
                JSONArray roadArray = new JSONArray(roadList);
                int roadCount = roadArray.length();
                for (int loop = 0; loop < roadCount; ++loop) {
                    JSONObject item = roadArray.getJSONObject(loop);
                    String strRoadList = item.optString(PoiRoadTaskInfo.POIROAD_INFO_ROAD_LIST);
                    CPPolyline polyline = new CPPolyline(strRoadList);
                    mRoadArray.add(polyline);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Same array shape as the road list but keyed by finished_list, matching getJSonFinishedList;
     * it appends to the current list.
     */
    private boolean parseJsonFinishedRoadList(String finishedRoadList) {
        if (finishedRoadList != null) {
            try {
                JSONArray finishRoadArray = new JSONArray(finishedRoadList);
                int roadCount = finishRoadArray.length();
                for (int loop = 0; loop < roadCount; ++loop) {
                    JSONObject item = finishRoadArray.getJSONObject(loop);
                    CPPolyline polyline = new CPPolyline(item
                            .optString(PoiRoadTaskInfo.POIROAD_INFO_FINISHED_LIST));
                    mFinishedRoadList.add(polyline);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Each element's road_check string is parsed with parseJsonAreaRoad before it is added.
     * Results are appended, so calling this again on the same text duplicates the records.
     */
    public boolean parseJsonRoadCheckInfo(String roadCheckInfo) {
        if (roadCheckInfo != null) {
            try {
                JSONArray roadCheckArray = new JSONArray(roadCheckInfo);
                int roadCount = roadCheckArray.length();
                for (int loop = 0; loop < roadCount; ++loop) {
                    JSONObject item = roadCheckArray.getJSONObject(loop);
                    String roadCString = item.optString(PoiRoadTaskInfo.POIROAD_INFO_ROAD_CHECK);
                    AreaRoadCheckInfo areaRoadCheckInfo = new AreaRoadCheckInfo(roadCString);
                    areaRoadCheckInfo.parseJsonAreaRoad();
                    mRoadCheckArray.add(areaRoadCheckInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Null lines are ignored.
     */
    public void addOneRoad(CPPolyline line) {
        if (line != null && mRoadArray != null) {
            mRoadArray.add(line);
        }
    }

    /**
     * Builds a quoted list from both bad-id sets, e.g. {"x","o'k"} gives ('x','o''k'), and passes
     * it with the task id to countTags to get mPassPoints. The price is then per-POI price times
     * that count. If the task has no photos, mPrices gets a fixed placeholder text instead of a
     * number.
     */
    public void computePrice() {
        // builds a quoted, comma separated list in parentheses; quotes inside values are doubled
        StringBuilder tagsBuilder = new StringBuilder();
        tagsBuilder.append("(");
        for (String badPoint : mBadPointSet) {
            if (!TextUtils.isEmpty(badPoint)) {
                tagsBuilder.append("'").append(badPoint.replace("'", "''")).append("'").append(",");
            }
        }
        for (String badPoint : mAddRoadBadPointSet) {
            if (!TextUtils.isEmpty(badPoint)) {
                tagsBuilder.append("'").append(badPoint.replace("'", "''")).append("'").append(",");
            }
        }
        // Drops only the trailing comma. With both sets empty the last character is "(", so the
        // result is "()".
        if (tagsBuilder.charAt(tagsBuilder.length() - 1) == ',') {
            tagsBuilder.deleteCharAt(tagsBuilder.length() - 1);
        }
        tagsBuilder.append(")");

        mPassPoints = PoiRoadDetailManager.getInstance().countTags(mTaskId, tagsBuilder);

        // Stays 0 when mPoiPrice is empty or not numeric, which makes the computed price 0.0.
        double pricePerPoi = 0.0;
        try {
            if (!TextUtils.isEmpty(mPoiPrice)) {
                pricePerPoi = Double.valueOf(mPoiPrice);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Rounded to two places; e.g. poi_price "0.5" with 7 passed points gives 3.5.
        double poiPrices = DoubleArith.round(pricePerPoi * mPassPoints, 2);

        // The photo count only chooses between the numeric and placeholder text; mPassPoints has
        // already been updated either way.
        int pictureCount = PoiRoadDetailManager.getInstance().countTaskPhotos(mTaskId);
        if (pictureCount > 0) {
            mPrices = String.valueOf(poiPrices);
        } else {
            mPrices = "暂无预估";
        }
    }

    /**
     * Builds a fresh row. roadType becomes 1 or 0 from isTreasureType, and the five JSON columns
     * come from the getJSon* writers that the row constructor's parsers read back. Fields not
     * assigned here, such as the bound times and the added-road bad ids, are not carried into the
     * row.
     */
    public PoiRoadTaskSql generateSqlInfo() {
        PoiRoadTaskSql poiRoadTaskSql = new PoiRoadTaskSql();

        poiRoadTaskSql.mTaskId = mTaskId;
        poiRoadTaskSql.mRoadId = mRoadId;
        poiRoadTaskSql.roadType = isTreasureType ? ROAD_TREASURE_TASK_TYPE : 0;
        poiRoadTaskSql.mUserId = mUserId;

        poiRoadTaskSql.mAreaInfo = getJSonAreaInfo();
        poiRoadTaskSql.mRoadList = getJSonRoadList();
        poiRoadTaskSql.mFinishedRoadList = getJSonFinishedList();
        poiRoadTaskSql.mBadList = getJSonBadList();
        poiRoadTaskSql.mRoadCheckInfo = getJSonRoadCheckInfo();
        poiRoadTaskSql.markerLat = String.valueOf(mLat);
        poiRoadTaskSql.markerLng = String.valueOf(mLng);
        poiRoadTaskSql.taskType = mTaskType;
        poiRoadTaskSql.taskColor = taskColor;
        poiRoadTaskSql.canBoundTime = canBoundTime;
        poiRoadTaskSql.priceMode = priceMode;
        poiRoadTaskSql.roadpackId = roadpackId;
        poiRoadTaskSql.roadShape = roadShape;
        poiRoadTaskSql.roadTips = roadTips;
        poiRoadTaskSql.spaceType = spaceType;
        poiRoadTaskSql.shootInterval = shootInterval;

        return poiRoadTaskSql;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CPPolyline> getFinishedRoadList() {
        return mFinishedRoadList;
    }

    /**
     * Returns the live set; edits here change what getJSonBadList and computePrice see.
     */
    public HashSet<String> getmBadPointSet() {
        return mBadPointSet;
    }

    public String getmTaskId() {
        return mTaskId;
    }

    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    public String getmRoadId() {
        return mRoadId;
    }

    public void setmRoadId(String mRoadId) {
        this.mRoadId = mRoadId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getmSubmitState() {
        return mSubmitState;
    }

    public int getmSubmitFailedState() {
        return mSubmitFailedState;
    }

    public int getmTaskState() {
        return mTaskState;
    }

    /**
     * isCheckedPass reads the same field directly.
     */
    @Deprecated
    public int getmCheckState() {
        return mCheckState;
    }

    public float getFinishRate() {
        return mFinishRate;
    }

    public float getReportRate() {
        return mReportRate;
    }

    public String getmExpiredTime() {
        return mExpiredTime;
    }

    public String getmPassMiles() {
        return mPassMiles;
    }

    /**
     * Writes every area-info key except price. With org.json, putting a null string removes the
     * key, so a null description reads back through optString as an empty string.
     */
    public String getJSonAreaInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(POIROAD_POI_PRICE, mPoiPrice);
            jsonObject.put(POIROAD_TOTAL_PRICE, mTotalPrice);

            jsonObject.put(POIROAD_INFO_SUBMIT_STATE, mSubmitState);
            jsonObject.put(POIROAD_INFO_SUBMIT_FAIL_STATE, mSubmitFailedState);
            jsonObject.put(POIROAD_INFO_TASK_STATE, mTaskState);
            jsonObject.put(POIROAD_INFO_CHECK_STATE, mCheckState);

            jsonObject.put(POIROAD_INFO_FINISH_RATE, mFinishRate);
            jsonObject.put(POIROAD_INFO_REPORT_RATE, mReportRate);

            jsonObject.put(POIROAD_INFO_EXPIRED_CTIME, mExpiredCTime);
            jsonObject.put(POIROAD_INFO_PASS_MILES, mPassMiles);
            jsonObject.put(POIROAD_INFO_DEADLINE, mDeadline);
            jsonObject.put(POIROAD_INFO_EDITTASK, mEditTask);
            jsonObject.put(POIROAD_INFO_STREETGATE, mStreetGate);
            jsonObject.put(POIROAD_INFO_EDITTASK_DESC, mEditTaskDes);
            jsonObject.put(POIROAD_INFO_STREETGATE_DESC, mStreetGateDes);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Each polyline becomes {"road_list": its JSON text} inside an array, which is the shape
     * parseJsonRoadList(String) reads.
     */
    public String getJSonRoadList() {
        JSONArray mRoadListJsonArray = new JSONArray();

        try {
            for (CPPolyline polyline : mRoadArray) {
                JSONObject object = new JSONObject();
                object.put(POIROAD_INFO_ROAD_LIST, polyline.getJSonPolyline());
                mRoadListJsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRoadListJsonArray.toString();
    }

    /**
     * Joins ids with a literal pipe and no leading separator, e.g. {a,b} gives "a|b" and an empty
     * set gives "". Ids must not contain a pipe, because the reader splits on it. The
     * StringBuilder value is written out as its string text.
     */
    public String getJSonBadList() {
        JSONObject mBadListJsonArray = new JSONObject();
        StringBuilder sb = new StringBuilder();

        try {
            if (mBadPointSet != null) {
                int total = 0;
                Iterator<String> iterator = mBadPointSet.iterator();
                while (iterator.hasNext()) {
                    if (total != 0) {
                        sb.append(POIROAD_INFO_ROAD_SEPERATOR_ORGIN);
                    }
                    sb.append(iterator.next());
                    total++;
                }
            }
            mBadListJsonArray.put(POIROAD_INFO_BAD_LIST, sb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBadListJsonArray.toString();
    }

    /**
     * Mirrors getJSonRoadList but keys each entry with finished_list, which
     * parseJsonFinishedRoadList reads.
     */
    public String getJSonFinishedList() {
        JSONArray mFinishedListJsonArray = new JSONArray();

        try {
            for (CPPolyline polyline : mFinishedRoadList) {
                JSONObject object = new JSONObject();
                object.put(POIROAD_INFO_FINISHED_LIST, polyline.getJSonPolyline());
                mFinishedListJsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mFinishedListJsonArray.toString();
    }

    /**
     * Each entry wraps the record's own JSON text under road_check, the key parseJsonRoadCheckInfo
     * reads.
     */
    public String getJSonRoadCheckInfo() {
        JSONArray mRoadCheckJsonArray = new JSONArray();

        try {
            for (AreaRoadCheckInfo areaRoadCheckInfo : mRoadCheckArray) {
                JSONObject object = new JSONObject();
                object.put(POIROAD_INFO_ROAD_CHECK, areaRoadCheckInfo.getJSonRoadCheckInfo());
                mRoadCheckJsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRoadCheckJsonArray.toString();
    }

    public ArrayList<AreaRoadCheckInfo> getmRoadCheckArray() {
        return mRoadCheckArray;
    }

    public ArrayList<CPPolyline> getmRoadArray() {
        return mRoadArray;
    }

    public String getmTotalPrice() {
        return mTotalPrice;
    }

    public String getmPrices() {
        return mPrices;
    }

    public String getmPoiPrice() {
        return mPoiPrice;
    }

    public int getmPassPoints() {
        return mPassPoints;
    }

    public int getmDeadline() {
        return mDeadline;
    }

    public long getmExpiredCTime() {
        return mExpiredCTime;
    }

    /**
     * Replaces the set reference, so sets handed out earlier by the getters no longer track this
     * task.
     */
    public void setmBadPointSet(HashSet<String> mBadPointSet) {
        this.mBadPointSet = mBadPointSet;
    }

    public void setmPoiPrice(String mPoiPrice) {
        this.mPoiPrice = mPoiPrice;
    }

    public void setmTotalPrice(String mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    public void setmSubmitState(int mSubmitState) {
        this.mSubmitState = mSubmitState;
    }

    public void setmSubmitFailedState(int mSubmitFailedState) {
        this.mSubmitFailedState = mSubmitFailedState;
    }

    public void setmTaskState(int mTaskState) {
        this.mTaskState = mTaskState;
    }

    public void setFinishRate(float mFinishRate) {
        this.mFinishRate = mFinishRate;
    }

    public void setReportRate(float mReportRate) {
        this.mReportRate = mReportRate;
    }

    public void setmExpiredTime(String mExpiredTime) {
        this.mExpiredTime = mExpiredTime;
    }

    public void setmExpiredCTime(long mExpiredCTime) {
        this.mExpiredCTime = mExpiredCTime;
    }

    public void setmPassMiles(String mPassMiles) {
        this.mPassMiles = mPassMiles;
    }

    public void setmDeadline(int mDeadline) {
        this.mDeadline = mDeadline;
    }

    public int getCanBdFlag() {
        return canBdFlag;
    }

    public void setCanBdFlag(int canBdFlag) {
        this.canBdFlag = canBdFlag;
    }

    public String getRoadpackId() {
        return roadpackId;
    }

    public void setRoadpackId(String roadpackId) {
        this.roadpackId = roadpackId;
    }

    public long getNormalBoundTime() {
        return normalBoundTime;
    }

    public void setNormalBoundTime(long normalBoundTime) {
        this.normalBoundTime = normalBoundTime;
    }

    public long getPriBoundTime() {
        return priBoundTime;
    }

    public void setPriBoundTime(long priBoundTime) {
        this.priBoundTime = priBoundTime;
    }

    public String getShowDescribe() {
        return showDescribe;
    }

    public void setShowDescribe(String showDescribe) {
        this.showDescribe = showDescribe;
    }

    public float getDoneMiles() {
        return doneMiles;
    }

    public void setDoneMiles(float doneMiles) {
        this.doneMiles = doneMiles;
    }

    public float getmLat() {
        return mLat;
    }

    public void setmLat(float mLat) {
        this.mLat = mLat;
    }

    public float getmLng() {
        return mLng;
    }

    public void setmLng(float mLng) {
        this.mLng = mLng;
    }

    public void setmRoadCheckArray(ArrayList<AreaRoadCheckInfo> roadCheckArray) {
        mRoadCheckArray = roadCheckArray;
    }

    public void setFinishedRoadList(ArrayList<CPPolyline> roadList) {
        mFinishedRoadList = roadList;
    }

    /**
     * 判断任务是否是已完成,已审核通过的任务.
     *
     * @return 是否已经通过审核
     */
    public boolean isCheckedPass() {
        // True only for check states 1 and 2.
        return mCheckState == 1
                || mCheckState == 2;
    }

    /**
     * 是否宝箱任务.
     *
     * @return true:是宝箱任务 false:非宝箱任务
     */
    public boolean isTreasureType() {
        return isTreasureType;
    }

    /**
     * 通过这个字段作为是否是宝箱任务的标记.
     */
    public void setTreasureType(boolean treasureType) {
        isTreasureType = treasureType;
    }

    /**
     * canBdFlag defaults to 0, so an instance reports unavailable until setCanBdFlag gives it a
     * nonzero value.
     */
    public boolean isUnavailable() {
        return canBdFlag == 0;
    }

    public double getBasePrice() {
        return mBasePrice;
    }

    public void setBasePrice(double basePrice) {
        mBasePrice = basePrice;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public int getShootInterval() {
        return shootInterval;
    }

    public void setShootInterval(int shootInterval) {
        this.shootInterval = shootInterval;
    }

    public boolean isEditTask() {
        return mEditTask == 1;
    }

    public boolean isStreetGate() {
        return mStreetGate == 1;
    }

    /**
     * 编辑任务（edittask 为 1）：照片按自身序号显示，不可添加标签。
     */
    public boolean isAreaTask() {
        return isEditTask();
    }

    /**
     * 需要拍临街院门（streetgate 为 1）。
     */
    public boolean hasStreetDoor() {
        return isStreetGate();
    }

    /**
     * 坏点照片的 id（bad_list），这些照片不参与编辑筛选。
     */
    public HashSet<String> getIgnoredPicIds() {
        // Returns the same live set as getmBadPointSet.
        return mBadPointSet;
    }

    /**
     * 新增道路上的坏点照片 id，与 getIgnoredPicIds 一样按无效照片显示。
     */
    public HashSet<String> getInvalidPicIds() {
        // Returns the same live set as getmAddRoadBadPointSet.
        return mAddRoadBadPointSet;
    }

    public String getTaskColor() {
        return taskColor;
    }

    public void setTaskColor(String taskColor) {
        this.taskColor = taskColor;
    }

    public int getmTaskType() {
        return mTaskType;
    }

    public void setmTaskType(int mTaskType) {
        this.mTaskType = mTaskType;
    }

    public int getTaskPriceType() {
        return mTaskPriceType;
    }

    public void setTaskPriceType(int taskPriceType) {
        mTaskPriceType = taskPriceType;
    }

    public String getmEditTaskDes() {
        return mEditTaskDes;
    }

    public void setmEditTaskDes(String mEditTaskDes) {
        this.mEditTaskDes = mEditTaskDes;
    }

    public String getmStreetGateDes() {
        return mStreetGateDes;
    }

    public void setmStreetGateDes(String mStreetGateDes) {
        this.mStreetGateDes = mStreetGateDes;
    }

    public long getCanBoundTime() {
        return canBoundTime;
    }

    public void setCanBoundTime(long canBoundTime) {
        this.canBoundTime = canBoundTime;
    }

    public void setmEditTask(int editTask) {
        this.mEditTask = editTask;
    }

    public void setmStreetGate(int streetGate) {
        this.mStreetGate = streetGate;
    }

    public int getTaskTypeExt() {
        // Packs the edit flag into bit 1 and the street-gate flag into bit 0. Edit 1 with gate 0
        // gives 2, and both set gives 3. Both flags must be 0 or 1: a gate value of 2 would read
        // as the edit bit.
        return mEditTask << 1 | mStreetGate << 0;
    }

    public HashSet<String> getmAddRoadBadPointSet() {
        return mAddRoadBadPointSet;
    }

    public void setmAddRoadBadPointSet(HashSet<String> addRoadBadPointSet) {
        this.mAddRoadBadPointSet = addRoadBadPointSet;
    }

    public void setmCheckState(int checkState) {
        mCheckState = checkState;
    }

    public boolean isBuildAround() {
        // True only for shape value 1.
        return roadShape == 1;
    }

    public String getRoadTips() {
        return roadTips;
    }

    public void setRoadTips(String roadTips) {
        this.roadTips = roadTips;
    }

    public int getRoadShape() {
        return roadShape;
    }

    public void setRoadShape(int roadShape) {
        this.roadShape = roadShape;

    }

    /**
     * This persisted field is separate from mTaskPriceType, which setTaskPriceType sets and the
     * row does not store.
     */
    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

}
