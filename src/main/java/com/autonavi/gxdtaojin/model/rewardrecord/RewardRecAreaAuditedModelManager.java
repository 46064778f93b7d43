/*
 * Wraps the inherited reward result list: clearing empties it for any consumer id, and data exists
 * only while it holds entries.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

/**
 * 审核已通过的model
 * 
 */
public class RewardRecAreaAuditedModelManager extends CPRewardRecAreaListModelManager {
	@Override
	public void clear(int nConsumerId) {

		mRewardRecResultInfos.clear();

	}

	@Override
	public boolean hasData() {
		if (mRewardRecResultInfos.size() > 0) {
			return true;
		}
		return false;
	}

}
