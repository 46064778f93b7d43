package com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces;

/**
 * 服务处理接口
 */

public interface ISubmitManager {
    /// 添加 data listener
    void addSubmitProcessListener(ISubmitProcess l);
    /// 移除 data listener
    void removeSubmitProcessListener(ISubmitProcess l);
    /// 移除所有的子部 listener
    void removeAllProcessListener();

    /// 将任务放入提交队列 item 中
    void pushTaskToSubmitQueue(String entranceNo, boolean m);

    /// 取消这个提交的服务，此时服务必然会中断
    void cancelSubmitPackage(String entranceNo);

    /// 验证某个任务包是否正在提交
    boolean isSubmitting(String entranceNo);

}
