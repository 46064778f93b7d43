/*
 * Reports on and clears the inherited mRewardRecPoiResultInfos list, and inherits all other
 * behavior from the parent manager.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.poi;

public class RewardRecPoiValidModelManager extends CPRewardRecPoiListModelManager {

	@Override
	public boolean hasData() {
		return mRewardRecPoiResultInfos.size() > 0;
	}

	@Override
	public void clear(int nConsumerId) {
		mRewardRecPoiResultInfos.clear();
	}
}
