/*
 * Opens the to-claim road-pack list for one cluster and location. It gives the shared record
 * screen the parser, a request factory holding those values, the adapter and the page title.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.list.CPContractRecordFragment;

public final class CPContractTaskNeedToGetRoadpackTaskFragment {
	
	private CPContractTaskNeedToGetRoadpackTaskFragment() {
		throw new RuntimeException("no instance");
	}
	
	public static void show(PlugBaseFragment fragment, long mClusterId, double mLat, double mLng) {
		
		CPContractRecordFragment.show(fragment,
				new CPContractNeedToGetRoadpackTaskBizLogic(),
				new CPContractNeedToGetRoadpackTaskBizLogicRequestFactory(mClusterId, mLat, mLng),
				new CPContractTaskNeedToGetRoadpackTaskAdapter(), "待领取道路包");
	}
}
