/*
 * Declares what other screens use to work with community package submission: queue a package by
 * name with reset and mobile-network flags, ask whether a package is queued or being submitted,
 * cancel one or all, resume after a mobile-network pause, and add or remove network-change and
 * submit-progress listeners.
 */
package lorvario.task.community.pkg.submit.interfaces;

/**
 * <p>
 * Description: 作为对外的接口 传递给其他页面使用 ;
 */
public interface ICommunityPackSubmitManager {
    /**
     * 添加网络监听
     *
     * @param changeListener
     */
    void addNetworkChangeListener(INetworkChange changeListener);

    void removeNetworkChangeListener(INetworkChange changeListener);

    void removeAllNetworkChangeListener();

    /**
     * 添加提交操作监听
     *
     * @param processListener
     */
    void addSubmitProcessListener(ICommunityPackSubmitProcess processListener);

    void removeSubmitProcessListener(ICommunityPackSubmitProcess processListener);

    void removeAllProcessListener();

    void pushPackageToSubmitQueue(String packageName, boolean isResetAll, boolean useMobile);

    boolean isPackageInQueueOrSubmitting(String packageName);

    boolean isPackageSubmitting(String packageName);

    boolean isSubmitting();

    void resumeSubmitEvenUseMobileNetwork();

    void cancelAll();

    void cancelSubmitPackage(String currentPackageName);

}
