package lorvario.task.region.submit.interfaces;

/**
 * Submission queue for area packages, keyed by package order id, plus listener registries for
 * progress and network changes. pushPackageToSubmitQueue also takes whether the package is a
 * region pack and whether mobile data may be used for it.
 */
public interface IRegionPackSubmitManager {

    /**
     * 增加进度监听
     *
     * @param l
     */
    void addSubmitProcessListener(IRegionPackSubmitProcess l);

    /**
     * 删除进度监听
     *
     * @param l
     */
    void removeSubmitProcessListener(IRegionPackSubmitProcess l);

    /**
     * 清空进度监听
     */
    void removeAllProcessListener();

    /**
     * 增加网络状态变化监听
     *
     * @param l
     */
    void addNetworkChangeListener(INetworkChange l);

    /**
     * 删除网络状态变换监听
     *
     * @param l
     */
    void removeNetworkChangeListener(INetworkChange l);

    /**
     * 清空网络状态监听
     */
    void removeAllNetworkChangeListener();

    /**
     * 添加提交任务
     *
     * @param pkgOrderId
     */
    void pushPackageToSubmitQueue(final String pkgOrderId, boolean regionPack, boolean useMobileNetwork);

    /**
     * 取消提交任务
     *
     * @param pkgOrderId
     */
    void cancelSubmitPackage(final String pkgOrderId);

    /**
     * 是否正在提交或等待提交
     *
     * @param pkgOrderId
     * @return
     */
    boolean isPackageInQueueOrSubmitting(final String pkgOrderId);

    /**
     * 使用移动网络继续提交流程
     */
    void resumeSubmitEvenUseMobileNetwork();


    /**
     * 是否正在提交
     */
    boolean isSubmitting();

    /**
     * 任务包是否正在提交
     *
     * @return
     */
    boolean isPackageSubmitting(final String pkgOrderId);

    /**
     * 取消所有任务
     */
    void cancelAll();

}
