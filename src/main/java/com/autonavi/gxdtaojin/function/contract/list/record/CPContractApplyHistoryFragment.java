/*
 * Opens the application-history list by giving the shared record screen a parser, a request
 * factory, an adapter and the page title.
 */
package com.autonavi.gxdtaojin.function.contract.list.record;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.list.CPContractRecordFragment;

public final class CPContractApplyHistoryFragment {
	
	/**
	 * Throws if called, so the class is used only through its static show method.
	 */
	private CPContractApplyHistoryFragment() {
		throw new RuntimeException("no instance.");
	}
	
	public static void show(PlugBaseFragment parentFragment) {
		
		CPContractRecordFragment.show(parentFragment,
				new CPContractApplyHistoryBizLogic(),
				new CPContractApplyHistoryBizLogicRequestFactory(),
				new CPContractApplyHistoryAdapter(),
				"地主报名记录");
	}
}
