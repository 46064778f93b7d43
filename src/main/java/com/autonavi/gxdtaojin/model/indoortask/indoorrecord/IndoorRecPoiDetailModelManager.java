/*
 * Fetches per-marker results (shoot type, pass flag, money, reason, floor pictures and ad entries)
 * for an indoor task and groups them by task id. A caller sets the task id in mInput, and
 * requestData puts it into a GET request. parseJSON then turns each key of the response's "detail"
 * object into a list of IndoorRecPoiResultInfo in mIndoorRecPoiResultInfos. hasData and clear work
 * on that same map.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorRecPoiDetailModelManager extends
		com.autonavi.gxdtaojin.model.ModelManagerBase {
	private static final String TAG = "IndoorRecPoiDetailModelManager";

	/**
	 * Keyed by each task id found under "detail". Each list keeps the order of its marker array,
	 * and the map is rebuilt on every parseJSON call.
	 */
	public HashMap<String, ArrayList<IndoorRecPoiResultInfo>> mIndoorRecPoiResultInfos = new HashMap<String, ArrayList<IndoorRecPoiResultInfo>>();

	/**
	 * Holds the single task id that requestData sends; put and setmTaskId both overwrite it.
	 */
	public class InputParam {
		private String taskId;

		public void put(String taskId) {
			this.taskId = taskId;
		}

		/**
		 * @return the mTaskId
		 */
		public String getmTaskId() {
			return taskId;
		}

		/**
		 * @param mTaskId
		 *            the mTaskId to set
		 */
		public void setmTaskId(String mTaskId) {
			this.taskId = mTaskId;
		}
	}

	public static class IndoorRecPoiDetailReqInfoTask extends ReqInfoTaskBase {
		/**
		 * Passes only the model type to the base, unlike the six-argument form below.
		 */
		public IndoorRecPoiDetailReqInfoTask(int modelType) {
			super(modelType);
		}

		public IndoorRecPoiDetailReqInfoTask(int nModuleId, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(nModuleId, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Matches on request type, model manager type and consumer id only.
		 */
		public boolean isEqure(ReqInfoTaskBase obj) {
			return (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this
							.getModelManagerType() && obj.getConsumerId() == this
					.getConsumerId());
		}

	}

	public InputParam mInput = new InputParam();

	public IndoorRecPoiDetailModelManager() {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean isBackground) {
		return super.ParserData(obj, isBackground);
	}

	@Override
	public void clear(int nConsumerId) {
		// The consumer id is ignored; results for every task are dropped.
		mIndoorRecPoiResultInfos.clear();
	}

	@Override
	public boolean hasData() {
		// True even if every list is empty, because a task whose marker array is empty still gets
		// an entry.
		return mIndoorRecPoiResultInfos.size() > 0;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String respStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + respStr);
		try {
			// Cleared before parsing, so an error or malformed response leaves the map empty, or
			// partly filled if a JSONException stops parsing midway.
			mIndoorRecPoiResultInfos.clear();

			JSONObject jsonObj = new JSONObject(respStr);

			int errno = jsonObj.optInt("errno");
			if (errno != 0) {
				jsonObj.optString("errinfo");
				return false;
			}

			JSONObject detailObj = jsonObj.optJSONObject("detail");
			if (detailObj != null) {

				// Each key of "detail" is taken as a task id; a key whose value is not an array is
				// left out of the map.
				Iterator<String> iter = detailObj.keys();
				while (iter.hasNext()) {
					String taskId = iter.next();

					ArrayList<IndoorRecPoiResultInfo> indoorRecPoiResultInfos = new ArrayList<IndoorRecPoiResultInfo>();

					JSONArray markerArray = detailObj.optJSONArray(taskId);
					if (markerArray != null) {
						int markerCount = markerArray.length();
						for (int i = 0; i < markerCount; ++i) {
							// getJSONObject throws when an element is not an object, which ends
							// the whole parse with false.
							JSONObject markerObj = markerArray.getJSONObject(i);
							if (markerObj != null) {
								IndoorRecPoiResultInfo indoorRecPoiResultInfo = new IndoorRecPoiResultInfo();
								indoorRecPoiResultInfo.mMarkerId = markerObj
										.optString("marker_id");
								indoorRecPoiResultInfo.mUuid = markerObj
										.optString("uuid");
								indoorRecPoiResultInfo.mShootType = markerObj
										.optInt("shoot_type");

								indoorRecPoiResultInfo.mFloor = markerObj
										.optString("floor");
								indoorRecPoiResultInfo.mOrigName = markerObj
										.optString("name");
								indoorRecPoiResultInfo.mPassFlag = markerObj
										.optInt("pass_flag");
								indoorRecPoiResultInfo.mMoney = markerObj
										.optDouble("money");
								indoorRecPoiResultInfo.mReason = markerObj
										.optString("reason");
								// Each picture id becomes a full picture address: a fixed prefix,
								// then the id, then a "?type=6" suffix. The list is assigned only
								// when it has at least one id.
								JSONArray floor_pics = markerObj.optJSONArray("floor_pics");
								ArrayList<String> adDesc = new ArrayList<String>();
								if (null != floor_pics) {
									for (int j = 0; j < floor_pics.length(); j++) {
										adDesc.add("https://images.example/showpic/"
												+floor_pics.get(j).toString()
												+"?type=6");
									}
									if (adDesc.size() > 0) {
										indoorRecPoiResultInfo.floor_pics = adDesc;
									}
								}

								JSONArray subObjArray = markerObj
										.optJSONArray("ad_info");
								if (subObjArray != null) {
									int subCount = subObjArray.length();
									for (int j = 0; j < subCount; ++j) {
										JSONObject subObj = subObjArray
												.getJSONObject(j);
										if (subObj != null) {
											IndoorRecPoiResultInfo.IndoorShootContentResult subObjResult = new IndoorRecPoiResultInfo.IndoorShootContentResult();
											subObjResult.mType = subObj
													.optString("type");
											subObjResult.mValue = subObj
													.optString("value");
											subObjResult.mPicId = subObj
													.optString("pic_id");
											subObjResult.mSidePicId = subObj
													.optString("side_pic_id");
											subObjResult.mPassFlag = subObj
													.optInt("pass_flag");
											subObjResult.mMoney = subObj
													.optDouble("money");
											subObjResult.mReason = subObj
													.optString("reason");

											// Keyed by the entry's type, so when two ad_info
											// entries share a type, only the last is kept.
											indoorRecPoiResultInfo.mShootContentMap
													.put(subObjResult.mType,
															subObjResult);
										}
									}
								}
								indoorRecPoiResultInfos
										.add(indoorRecPoiResultInfo);
							}
						}

						// Stored only when the marker array exists; an empty array still produces
						// an empty list here.
						mIndoorRecPoiResultInfos.put(taskId,
								indoorRecPoiResultInfos);
					}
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

		KXLog.w(TAG, "make protocol");
		obj.mHttpType = "GET";
		obj.mUrl = Urls.indoorPoiDetail;
		obj.mParams = new RequestParams();
		// The task id comes from mInput, so it must be set before this request is built.
		obj.mParams.put("task_id", mInput.getmTaskId());
		setCommonParam(obj);

		return obj;
	}

}
