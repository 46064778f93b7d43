/*
 * Sends a paged list request and turns the raw response into typed items for the caller.
 * requstData adds page and pageSize parameters to a request the caller built, calls
 * CPApplication.instance.initRetrofitNetwork(), and then sends the request asynchronously. On
 * success the raw string goes through transData, and getExtraData is attached; on failure the
 * error code and message are forwarded unchanged. Subclasses supply the parsing by overriding
 * transData and getExtraData, which here return an empty list and null. The object is Parcelable
 * but carries no state of its own.
 */
package com.autonavi.gxdtaojin.function.contract.list.bizlogic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.retrofit.NewAnyAsyncCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * 业务
 */
public class AbstractContractRecordBizLogic<Data> implements Parcelable {
    public interface OnSuccessResult<Data> {
        void result(@NonNull List<Data> data, @Nullable Object extraData);
    }

    public interface OnFailResult {
        void result(int errCode, String err);
    }

    /**
     * Sent as pageSize with every request; the adapter in this package also uses it to decide
     * whether another page may exist.
     */
    public static final int DATA_NUM_IN_EACH_PAGE = 30;

    /**
     * Adds the params to the passed request object itself and returns the id from asyncRequest;
     * both callbacks receive only what the subclass hooks produce.
     */
    public AnyRequestId requstData(int page, @NonNull AnyRequest request, @NonNull OnSuccessResult<Data> onSuccess,
                                   @NonNull OnFailResult onFail) {
        request.addParam("page", String.valueOf(page));
        request.addParam("pageSize", String.valueOf(DATA_NUM_IN_EACH_PAGE));

        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new NewAnyAsyncCallback<String>() {
            @Override
            public void onRequestSuccess(String netResult) {
                // Java evaluates arguments left to right, so getExtraData runs after transData and
                // can expose anything a subclass recorded while parsing.
                onSuccess.result(transData(netResult), getExtraData());
            }

            @Override
            public void onRequestFailure(int errorCode, String errMsg) {
                onFail.result(errorCode, errMsg);
            }
        });
    }

    /**
     * 转化返回数据为需要的实体类型数据
     *
     * @param netResult 返回的网络数据
     * @return 序列化后的数据
     */
    @NonNull
    public List<Data> transData(@NonNull String netResult) {
        // noop here
        return new LinkedList<>();
    }

    @Nullable
    public Object getExtraData() {
        return null;
    }

    public AbstractContractRecordBizLogic() {

    }

    /**
     * Reads nothing, matching writeToParcel; a subclass that adds state must read it back in the
     * same order it writes it.
     */
    public AbstractContractRecordBizLogic(Parcel parcel) {
        // noop here
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overrides must call super, so base data written here stays in step with the Parcel
     * constructor.
     */
    @CallSuper
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // noop here
    }

    public static final Creator<AbstractContractRecordBizLogic> CREATOR = new Creator<AbstractContractRecordBizLogic>() {
        @Override
        public AbstractContractRecordBizLogic createFromParcel(Parcel in) {
            return new AbstractContractRecordBizLogic(in);
        }

        @Override
        public AbstractContractRecordBizLogic[] newArray(int size) {
            return new AbstractContractRecordBizLogic[size];
        }
    };
}
