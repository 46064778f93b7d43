package unnamed;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckSql;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A road photo waiting for its position check: which task, road and picture it is, when and where
 * it was shot. The shot's position goes into the row as one JSON text.
 */
public class CheckItem2 {
    private static final String KEY_LNG = "pic_lng";
    private static final String KEY_LAT = "pic_lat";
    private static final String KEY_ACCURACY = "pic_accuracy";
    private static final String KEY_MODE = "pic_mode";
    private static final String KEY_ORIENT = "pic_orient";

    public String taskId;
    public String roadId;
    public String areaId;
    public String userId;
    public String picTrueId;
    /** Seconds. */
    public long shootedTime;
    /** The operation: 1 for a deleted photo. */
    public int status;
    /** 0 until the check is uploaded. */
    public int updateStatus;
    public String lng;
    public String lat;
    public int accuracy;
    public int mode;
    public String shootedOrient;
    public int roadEvent;

    public CheckItem2() {
    }

    /** Reads a stored row; position fields missing from its JSON stay empty. */
    public CheckItem2(PoiRoadCheckSql sql) {
        taskId = sql.mTaskId;
        roadId = sql.mRoadId;
        userId = sql.mUserId;
        picTrueId = sql.mPictureId;
        shootedTime = sql.mShootTime;
        status = sql.mOper;
        updateStatus = sql.mUpdate_status;
        try {
            JSONObject json = new JSONObject(sql.mPictureContent);
            lng = json.optString(KEY_LNG);
            lat = json.optString(KEY_LAT);
            accuracy = json.optInt(KEY_ACCURACY);
            mode = json.optInt(KEY_MODE);
            shootedOrient = json.optString(KEY_ORIENT);
        } catch (JSONException | NullPointerException e) {
            AppLogger.logError("CheckItem2", "picture content", e);
        }
    }

    public PoiRoadCheckSql toSql() {
        PoiRoadCheckSql sql = new PoiRoadCheckSql();
        sql.mTaskId = taskId;
        sql.mRoadId = roadId;
        sql.mUserId = userId;
        sql.mPictureId = picTrueId;
        sql.mShootTime = shootedTime;
        sql.mOper = status;
        sql.mUpdate_status = updateStatus;
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_LNG, lng);
            json.put(KEY_LAT, lat);
            json.put(KEY_ACCURACY, accuracy);
            json.put(KEY_MODE, mode);
            json.put(KEY_ORIENT, shootedOrient);
        } catch (JSONException e) {
            AppLogger.logError("CheckItem2", "picture content", e);
        }
        sql.mPictureContent = json.toString();
        return sql;
    }
}
