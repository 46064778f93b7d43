/*
 * Carries the total count from a to-claim response, which the adapter shows in its title.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

public class CPContractNeedToGetRoadpackTaskExtraData {
	public int totalNum = 0;
	
	public CPContractNeedToGetRoadpackTaskExtraData(int num) {
		totalNum = num;
	}
}
