/*
 * Supplies a fresh AnyRequest for a record list; the biz logic adds paging later.
 */
package com.autonavi.gxdtaojin.function.contract.list.bizlogic;

import android.os.Parcelable;

import com.autonavi.gxdlib.anynetwork.AnyRequest;

public interface IContractRecordBizLogicFactory extends Parcelable {
    AnyRequest createRequest();
}
