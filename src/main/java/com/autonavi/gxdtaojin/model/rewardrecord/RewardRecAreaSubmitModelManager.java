/*
 * Keeps the inherited area-list behaviour, but clear empties mRewardRecResultInfos whatever the
 * consumer id, and hasData is true only while that list is non-empty.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

/**
 * 
 * 描述 ： 待审核区域打包列表
 */
public class RewardRecAreaSubmitModelManager extends CPRewardRecAreaListModelManager{

	/**
	 * 清空管理器数据
	 */
	@Override
	public void clear(int nConsumerId) {
		mRewardRecResultInfos.clear();
	}
	
	@Override
	public boolean hasData(){
		if(mRewardRecResultInfos.size()>0){
			return true;
		}else{
			return false;
		}
	}


}
