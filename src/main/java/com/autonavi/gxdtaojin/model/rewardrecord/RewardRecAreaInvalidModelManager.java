/*
 * Requests one page of result entries for a task and turns the reply into
 * RewardRecPoiMilesResultInfo objects. The caller fills mInput with the task id, audit type, page
 * number and POI number, and requestData sends them as a GET. parseJSON checks ret, then replaces
 * the list and stores the total, page count and title. hasData and clear work on that same list.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiMilesResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核无效的model
 * 
 */
public class RewardRecAreaInvalidModelManager extends ModelManagerBase {
	private static final String TAG = "RewardRecAreaInvalidModelManager";
	/**
	 * Holds only the latest page: each parse that passes the ret check clears it before adding
	 * entries.
	 */
	public ArrayList<RewardRecPoiMilesResultInfo> mRewardRecPoiMilesResultInfos = new ArrayList<RewardRecPoiMilesResultInfo>();
	public int mReturnCurrentPageNum; // 返回的请求到的结果的页数
	public int mReturnTotalNum; // 返回的请求到的总数
	/**
	 * Title text from the last successful reply; an empty string when the reply lacks it.
	 */
	public String mTitleInfo;
	public InputParam mInput;

	public RewardRecAreaInvalidModelManager() {
		mInput = new InputParam();
	}

	public static class RewardRecAreaInvalidListReqInfoTask extends
			ReqInfoTaskBase {

		public RewardRecAreaInvalidListReqInfoTask(int modelType, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);

		}

		public RewardRecAreaInvalidListReqInfoTask(int modelType) {
			super(modelType);

		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Request type, manager type and consumer id must all match for two tasks to be equal.
			if (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType()
					&& obj.getConsumerId() == this.getConsumerId()) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bCache) {
		return super.ParserData(obj, bCache);
	}

	@Override
	public void clear(int nConsumerId) {

		mRewardRecPoiMilesResultInfos.clear();

	}

	@Override
	public boolean hasData() {
		if (mRewardRecPoiMilesResultInfos.size() > 0) {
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
			int errno = jsObj.optInt("ret");// 0：成功
			if (errno != 0) {
				return false;
			}

			// Cleared only after ret passes, so an error reply keeps the previous page; a
			// malformed item later in the loop throws and leaves the items parsed before it, while
			// total, num and title are already updated.
			mRewardRecPoiMilesResultInfos.clear();
			// Missing total or num read as 0 through optInt.
			mReturnTotalNum = jsObj.optInt("total");
			mReturnCurrentPageNum = jsObj.optInt("num");
			mTitleInfo = jsObj.optString("title_info");

			JSONArray jsArr = jsObj.optJSONArray("list");
			if (jsArr != null) {
				for (int i = 0; i < jsArr.length(); i++) {
					RewardRecPoiMilesResultInfo mri = new RewardRecPoiMilesResultInfo();
					JSONObject itemJsObj = jsArr.getJSONObject(i);
					// Times are stored as the strings sent, without conversion.
					mri.setmCTime(itemJsObj.optString("ctime"));
					mri.setmSTime(itemJsObj.optString("stime"));
					mri.setmPicUrl(itemJsObj.optString("pic_url"));
					mri.setmReason(itemJsObj.optString("reason"));
					mri.setmPicSeq(itemJsObj.optString("pic_seq"));
					mri.setmOrigEditName(itemJsObj.optString("edit_orig_name"));
					mri.setmEditInvalidReason(itemJsObj
							.optString("edit_audit_reason"));
					// A missing name array yields an empty list, never null.
					JSONArray nameArr = itemJsObj.optJSONArray("name");
					ArrayList<String> listName = new ArrayList<String>();
					if (nameArr != null) {
						for (int j = 0; j < nameArr.length(); j++) {
							listName.add(nameArr.getString(j));
						}
					}
					mri.setmName(listName);

					mRewardRecPoiMilesResultInfos.add(mri);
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
		// No cache branch here: every request type, including 4, builds the GET request.
		super.requestData(obj);
		KXLog.w(TAG, "make protocol");
		obj.mHttpType = "GET";
		obj.mUrl = Urls.getAreaRouteDetail;
		obj.mParams = new RequestParams();
		// All four values are strings from mInput; they stay null unless put or the setters ran
		// first.
		obj.mParams.put("audit_type", mInput.getmAuditType());
		obj.mParams.put("pnum", mInput.getmPageNum());
		obj.mParams.put("poi_num", mInput.getmPoiNum());
		obj.mParams.put("task_id", mInput.getmTaskId());

		setCommonParam(obj);

		return obj;
	}

	/**
	 * Page and POI numbers are kept as strings and passed to the request unchanged.
	 */
	public class InputParam {
		private String taskId;

		private String auditType;
		private String pageNum;
		private String poiNum;

		public String getmAuditType() {
			return auditType;
		}

		public String getmPageNum() {
			return pageNum;
		}

		public String getmPoiNum() {
			return poiNum;
		}

		public String getmTaskId() {
			return taskId;
		}

		/**
		 * Sets all four inputs in one call; the setters change one at a time.
		 */
		public void put(String taskId, String auditType, String pageNum,
				String poiNum) {
			this.taskId = taskId;
			this.auditType = auditType;
			this.pageNum = pageNum;
			this.poiNum = poiNum;
		}

		public void setmAuditType(String mAuditType) {
			this.auditType = mAuditType;
		}

		public void setmPageNum(String mPageNum) {
			this.pageNum = mPageNum;
		}

		public void setmPoiNum(String mPoiNum) {
			this.poiNum = mPoiNum;
		}

		public void setmTaskId(String mTaskId) {
			this.taskId = mTaskId;
		}
	}
}
