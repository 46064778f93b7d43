/*
 * Parses a paged list of photo records into mRewardRecPoiMilesResultInfos, and hasData and clear
 * act on that list instead of the inherited one. requestData keeps the parent's request setup and
 * only swaps the URL before adding the common parameters. parseJSON clears the list only after ret
 * is zero, stores the paging counts and title text in inherited fields, and then appends one
 * result per list entry.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.poi;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiMilesResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecPoiMilesModelManager extends CPRewardRecPoiListModelManager {

	private static final String LOG_TAG = "RewardRecPoiMilesModelManager";
	public ArrayList<RewardRecPoiMilesResultInfo> mRewardRecPoiMilesResultInfos = new ArrayList<RewardRecPoiMilesResultInfo>();
	public String mPicSeq;/* 照片唯一标示 */

	@Override
	public boolean hasData() {
		return mRewardRecPoiMilesResultInfos.size() > 0;
	}

	@Override
	public void clear(int nConsumerId) {
		mRewardRecPoiMilesResultInfos.clear();
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqTask) {
		String data = reqTask.mRespStr;
		KXLog.d(LOG_TAG, "json:" + data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errno = jsonObject.optInt("ret");
			if (errno != 0) {
				return false;
			}
			mRewardRecPoiMilesResultInfos.clear();
			
			mReturnTotalNum = jsonObject.optInt("total");
			mReturnCurrentPageNum = jsonObject.optInt("num");
			
			mTitleInfo = jsonObject.optString("title_info");
			JSONArray dataArray = jsonObject.optJSONArray("list");
			// A missing list array still returns true, with an empty result.
			if (dataArray != null) {
				for (int i = 0; i < dataArray.length(); i++) {
					RewardRecPoiMilesResultInfo rewardRecPoiMilesResultInfo = new RewardRecPoiMilesResultInfo();
					// getJSONObject throws for an entry that is not an object. That aborts the
					// whole parse with false and keeps the entries already added.
					JSONObject node = dataArray.getJSONObject(i);
					rewardRecPoiMilesResultInfo.setmCTime(node.optString("ctime"));
					rewardRecPoiMilesResultInfo.setmSTime(node.optString("stime"));
					rewardRecPoiMilesResultInfo.setmPicUrl(node.optString("pic_url"));
					rewardRecPoiMilesResultInfo.setmReason(node.optString("reason"));
					rewardRecPoiMilesResultInfo.setmPicSeq(node.optString("pic_seq"));
					rewardRecPoiMilesResultInfo.setmOrigEditName(node.optString("edit_orig_name"));
					rewardRecPoiMilesResultInfo.setmEditInvalidReason(node.optString("edit_audit_reason"));
					JSONArray nameArray = node.optJSONArray("name");
					ArrayList<String> nameList = new ArrayList<String>(); 
					// A missing name array gives an empty name list, never null.
					if(nameArray !=null){
						for (int j = 0; j < nameArray.length(); j++) {
							nameList.add(nameArray.getString(j));
						}
					}
					rewardRecPoiMilesResultInfo.setmName(nameList);
					
					mRewardRecPoiMilesResultInfos.add(rewardRecPoiMilesResultInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			KXLog.d(LOG_TAG,"e:" + e.toString());
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {
		// The parent setup runs first and only mUrl is replaced here, so anything else the parent
		// set on the task stays as it is.
		super.requestData(reqTask);
		KXLog.w(LOG_TAG, "make protocol");
		reqTask.mUrl = Urls.getAreaRouteDetail;
		setCommonParam(reqTask);
		return reqTask;
	}
}
