package com.autonavi.gxdtaojin.function.record;

import java.util.List;
import java.util.Map;

/**
 * 对提交列表请求的定义
 * 具体的业务都需要实现该接口来完成提交列表的数据获取
 */

public interface IRecordRequestBizLogic<T> {

    /**
     * 删除数据接口
     * @param taskIDs    删除的任务数据
     * @param callback 返回结果
     */
    void deleteSubmitData(List<T> taskIDs, IDeleteCallback callback);

    /**
     * 获取列表数据的接口
     * @param cursorId  第一条数据的cursorId
     * @param firstID   第一条数据的id
     * @param count     需要获取的数据量
     * @param isMore    语句拼接方式
     * @param callback  回调
     */
    void getAuditData(String cursorId, int firstID, int count, List<String> isMore, IRequestCallback callback);

    /**
     * onFailure reports no code or reason, so callers cannot tell failures apart.
     */
    interface IRequestCallback {
        void onFailure();

        /**
         * @param isMore    数据是否继续拉取，是1  否0
         * @param list      返回的数据列表
         * @param lastTaskId    新拉取的最后一条数据id
         */
        void onSuccess(String isMore, List<IRecordAuditModel> list, String lastTaskId);
    }

    /**
     * Declares its own T, separate from the outer interface's T, so implementers must keep the two
     * types in step.
     */
    interface IDeleteCallback<T> {
        /**
         * 返回删除结果
         * @param failedMap 错误信息
         * @param deleteServerList 服务器删除列表
         */
        void onResult(Map<String, T> failedMap, List<T> deleteServerList);
    }
}
