/*
 * Holds the Wi-Fi data kept for one picture. fromCursor fills every field from the cursor's
 * current row, including the row id from _id. toJson packs the picture id, the task id, the shoot
 * time in seconds, the wifi_info text and a type label from getTypeStr into a JSONObject. userId
 * and id are read but never put into the JSON.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.database.Cursor;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片的wifi数据
 * 
 * 
 */
public class PictureWifiSql implements Serializable {
    private static final long serialVersionUID = -1194113534822706385L;

    public long id;
    
    /**
     * 用户 ID
     */
    @ORM(mappingColumn = "user_id")
    public String userId;
    
    /**
     * 图片 ID
     */
    @ORM(mappingColumn = "pic_id")
    public String picId;
    
    /**
     * 任务 ID
     */
    @ORM(mappingColumn = "task_id")
    public String taskId;
    
    /**
     * 拍摄时间, 精确到毫秒
     */
    @ORM(mappingColumn = "shoot_time")
    public long shootTime;
    
    /**
     * 图片拍摄时candidateWifis数据, 存储为JSONArray类型
     */
    @ORM(mappingColumn = "wifi_info")
    public String wifiInfo;
    
    /**
     * 任务类型
     */
    @ORM(mappingColumn = "type")
    public int type;

	/**
	 * The cursor must sit on a row that contains _id and the six annotated columns.
	 */
	public static PictureWifiSql fromCursor(Cursor mCursor) {
		PictureWifiSql sqlInfo = new PictureWifiSql();
		
		int index;
		index = mCursor.getColumnIndex("_id");
		sqlInfo.id = mCursor.getLong(index);
		
		index = mCursor.getColumnIndex("user_id");
		sqlInfo.userId = mCursor.getString(index);
		
		index = mCursor.getColumnIndex("pic_id");
		sqlInfo.picId = mCursor.getString(index);
		
		index = mCursor.getColumnIndex("task_id");
		sqlInfo.taskId = mCursor.getString(index);
		
		index = mCursor.getColumnIndex("shoot_time");
		sqlInfo.shootTime = mCursor.getLong(index);
		
		index = mCursor.getColumnIndex("wifi_info");
		sqlInfo.wifiInfo = mCursor.getString(index);
		
		index = mCursor.getColumnIndex("type");
		sqlInfo.type = mCursor.getInt(index);
		return sqlInfo;
	}

	/**
	 * Each type from 1 to 8 maps to its own fixed label; any other value, including the default 0,
	 * falls through to an empty string.
	 */
	public String getTypeStr() {
		switch (type) {
			case 1:
				return "sandian_xz";
			case 2:
				return "sandian_yz";
			case 3:
				return "area";
			case 4:
				return "area_bj";
			case 5:
				return "road";
			case 6:
				return "road_bj";
			case 7:
				return "shinei";
			case 8:
				return "nomap_shinei";
			default:
				break;
		}

		return "";
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("pic_id", picId);
			json.put("task_id", taskId);
			// shootTime is in milliseconds, and integer division turns it into whole seconds,
			// dropping the remainder: 12345 becomes 12.
			json.put("shoot_time", shootTime/1000);
			json.put("wifi_info", wifiInfo);
			json.put("task_type", getTypeStr());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return "PictureWifiSql{" +
				"id=" + id +
				", userId='" + userId + '\'' +
				", picId='" + picId + '\'' +
				", taskId='" + taskId + '\'' +
				", shootTime=" + shootTime +
				", wifiInfo='" + wifiInfo + '\'' +
				", type=" + type +
				'}';
	}
}
