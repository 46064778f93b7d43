/*
 * Drives paging for the record list. refresh fetches page 1 and replaces the kept list; loadMore
 * fetches the page after pageNo and appends to that list. Both first show a loading warning and
 * send a fresh request from the factory through the business logic, and each reply passes the full
 * list to the view. Without both collaborators, either call only reports a fetch failure.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.IContractRecordBizLogicFactory;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.util.LinkedList;
import java.util.List;

public class CPContractRecordPresenter<Data,
        BizLogic extends AbstractContractRecordBizLogic<Data>,
        BizLogicRequestFactory extends IContractRecordBizLogicFactory>
        extends CPMVPPresent<IContractRecordContract.IView<Data>>
        implements IContractRecordContract.IPresenter<Data> {
    private BizLogic bizLogic;
    private BizLogicRequestFactory bizLogicRequestFactory;
    /**
     * Number of the last page counted as loaded; refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Incremented on each refresh, so load-more replies from before it are ignored.
     */
    private int refreshCount;
    /**
     * Holds only the most recent request, so onDestroy cancels just that one.
     */
    private AnyRequestId requestId;
    /**
     * The full list shown by the view; a refresh replaces this reference with the list it
     * receives.
     */
    private List<Data> dataList = new LinkedList<>();

    public CPContractRecordPresenter(@Nullable BizLogic bizLogic,
                                     @Nullable BizLogicRequestFactory bizLogicRequestFactory) {
        this.bizLogic = bizLogic;
        this.bizLogicRequestFactory = bizLogicRequestFactory;
    }

    @Override
    public void loadMore() {
        if (bizLogic != null && bizLogicRequestFactory != null) {
            callView(v -> v.showWarning(true, "数据获取中", false));

            // For example, if the count is 3 here and a refresh raises it to 4 before this reply
            // arrives, the reply is dropped instead of appending older pages to the new page 1.
            final int loadRefreshCount = refreshCount;
            // Asks for the page after the last counted one: with pageNo 2 this requests page 3.
            requestId = bizLogic.requstData(pageNo + 1,
                    bizLogicRequestFactory.createRequest(),
                    (data, extraData) -> {
                        if (loadRefreshCount == refreshCount) {
                            onDataLoaded(data, extraData);
                        }
                    },
                    (errorCode, information) -> onLoadMoreError(errorCode, information));
        } else {
            callView(v -> v.showWarning(false, "数据获取失败", true));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (requestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(requestId);
        }
    }

    @Override
    public void refresh() {
        if (bizLogic != null && bizLogicRequestFactory != null) {
            pageNo = 1;
            refreshCount++;
            callView(v -> v.showWarning(true, "数据获取中", false));

            requestId = bizLogic.requstData(pageNo,
                    bizLogicRequestFactory.createRequest(),
                    (data, extraData) -> replaceData(data, extraData),
                    (errorCode, information) -> onRefreshError(errorCode, information));
        } else {
            callView(v -> v.showWarning(false, "数据获取失败", true));
        }
    }

    /**
     * 加载数据回来之后
     *
     * @param data      获取的数据
     * @param extraData 额外数据
     */
    private void onDataLoaded(List<Data> data, Object extraData) {
        // pageNo advances only when the page had items, so after an empty page the next loadMore
        // asks for the same page again.
        if (data.size() > 0) {
            pageNo++;
        }

        // Appends to whatever list the last refresh stored, so that list object is modified here.
        dataList.addAll(data);

        callView(v -> notifyViewWithDataList(extraData, v));
    }

    private void onLoadMoreError(int errorCode, String information) {
        callView(v -> v.showWarning(false, information, true));
    }

    private void notifyViewWithData(Object extraData, IContractRecordContract.IView<Data> v) {
        v.updateData(dataList, extraData);
    }

    private void notifyViewWithDataList(Object extraData, IContractRecordContract.IView<Data> v) {
        v.updateData(dataList, extraData);
    }

    private void replaceData(List<Data> data, Object extraData) {
        // Keeps the received list itself rather than a copy, so later load-more pages are added to
        // this same object.
        dataList = data;
        callView(v -> notifyViewWithData(extraData, v));
    }

    private void onRefreshError(int errorCode, String information) {
        callView(v -> v.showWarning(false, information, true));
    }
}
