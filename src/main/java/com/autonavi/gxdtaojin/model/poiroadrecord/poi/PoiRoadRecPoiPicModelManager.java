/*
 * Loads a picture-detail list. requestData points the task at the picture-detail URL and adds the
 * common parameters. parseJSON turns the reply's list entries into PoiRoadRecPoiPicResultInfo
 * objects and also stores the inherited id and title fields. hasData and clear work on this
 * class's own list, not on the inherited result list.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord.poi;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiPicResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POI审核图片详情界面被有效编辑的POI数据model
 * 
 * 
 */
@Deprecated
public class PoiRoadRecPoiPicModelManager extends
		CPPoiRoadRecPoiListModelManager {
	private static final String TAG = "PoiRoadRecPoiPicModelManager";

	/**
	 * Replaced wholesale on each parse that passes the errno check.
	 */
	public ArrayList<PoiRoadRecPoiPicResultInfo> mPoiRoadRecPoiPicResultInfos = new ArrayList<PoiRoadRecPoiPicResultInfo>();

	@Override
	public void clear(int nConsumerId) {
		mPoiRoadRecPoiPicResultInfos.clear();
	}

	@Override
	public boolean hasData() {
		if (mPoiRoadRecPoiPicResultInfos.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(TAG, "json:" + json);
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(json);
			int errno = jsObj.optInt("errno");// 0：成功
			if (errno != 0) {
				return false;
			}

			// Cleared only after errno passes, so an error reply keeps the old entries; a
			// malformed item later in the loop throws and leaves the entries parsed before it.
			mPoiRoadRecPoiPicResultInfos.clear();
			mId = jsObj.optString("db_id");
			mTitleInfo = jsObj.optString("title_info");
			JSONArray jsArr = jsObj.optJSONArray("list");
			if (jsArr != null) {
				for (int i = 0; i < jsArr.length(); i++) {
					PoiRoadRecPoiPicResultInfo pri = new PoiRoadRecPoiPicResultInfo();
					JSONObject itemJsObj = jsArr.getJSONObject(i);
					// submit_time is read as an int, 0 when missing, and passed to TimeUtil to
					// build the display time mSTime.
					pri.mSubmitTime = itemJsObj.optInt("submit_time");
					pri.mSTime = TimeUtil.getTimestampToDate(pri.mSubmitTime, null);
					pri.setmPicUrl(itemJsObj.optString("pic_url"));
					pri.setmReason(itemJsObj.optString("reason"));
					pri.setmPicSeq(itemJsObj.optString("pic_seq"));
					pri.setmOrigEditName(itemJsObj.optString("edit_orig_name"));
					pri.setmEditInvalidReason(itemJsObj
							.optString("edit_audit_reason"));
					// A missing name array gives an empty list, never null.
					JSONArray nameArr = itemJsObj.optJSONArray("name");
					ArrayList<String> listName = new ArrayList<String>();
					if (nameArr != null) {
						for (int j = 0; j < nameArr.length(); j++) {
							listName.add(nameArr.getString(j));
						}
					}
					pri.setmName(listName);

					mPoiRoadRecPoiPicResultInfos.add(pri);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			KXLog.d(TAG, "e:" + e.toString());
			return false;
		}

		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		
		// Only the URL is set here; the HTTP method and parameters stay as super.requestData left
		// them, and there is no separate branch for request type 4.
		obj.mUrl = Urls.dlPictureDetail;
				
		setCommonParam(obj);
		
		return obj;
	}

}
