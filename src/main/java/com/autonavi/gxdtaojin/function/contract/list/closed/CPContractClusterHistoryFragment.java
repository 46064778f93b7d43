/*
 * Non-instantiable entry point. It opens the shared record list screen set up for finished
 * clusters, passing a new biz logic, a new request factory, a new adapter and a title string.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.list.CPContractRecordFragment;

/**
 * 已完成的分区列表
 */
public final class CPContractClusterHistoryFragment {
    private CPContractClusterHistoryFragment() {
        // Throws, so even a reflective call cannot create an instance.
        throw new RuntimeException("no instance.");
    }

    public static void show(PlugBaseFragment parentFragment) {
        CPContractRecordFragment.show(parentFragment, new CPContractClusterHistoryBizLogic(),
                new CPContractClusterHistoryBizLogicRequestFactory(),
                new CPContractClusterHistoryAdapter(), "\u7247\u533a\u5386\u53f2\u8bb0\u5f55");
    }
}
