/*
 * Builds the request for the user's cluster history: a new AnyRequest with the
 * Urls.clusterUserHistory address and request type 0. A new object is made on every call, so the
 * page parameters the biz logic adds to it do not build up on a shared instance. The factory holds
 * no fields, so it writes nothing to a Parcel and reads nothing back.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.IContractRecordBizLogicFactory;

public class CPContractClusterHistoryBizLogicRequestFactory implements IContractRecordBizLogicFactory {
    public CPContractClusterHistoryBizLogicRequestFactory() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // noop here
    }

    public static final Parcelable.Creator<CPContractClusterHistoryBizLogicRequestFactory> CREATOR = new Parcelable.Creator<CPContractClusterHistoryBizLogicRequestFactory>() {
        @Override
        public CPContractClusterHistoryBizLogicRequestFactory createFromParcel(Parcel in) {
            return new CPContractClusterHistoryBizLogicRequestFactory(in);
        }

        @Override
        public CPContractClusterHistoryBizLogicRequestFactory[] newArray(int size) {
            return new CPContractClusterHistoryBizLogicRequestFactory[size];
        }
    };

    @Override
    public AnyRequest createRequest() {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.clusterUserHistory);
        request.setRequestType(0);
        return request;
    }

    /**
     * Reads nothing because writeToParcel writes nothing; the two must stay matched if fields are
     * added.
     */
    public CPContractClusterHistoryBizLogicRequestFactory(Parcel parcel) {
        // noop here
    }
}
