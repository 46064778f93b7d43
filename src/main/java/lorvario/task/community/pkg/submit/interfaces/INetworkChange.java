/*
 * Declares two callbacks, one for switching to Wi-Fi, one for mobile.
 */
package lorvario.task.community.pkg.submit.interfaces;

/**
 * <p>Description: 网络变化对外监听类;</p>
 */
public interface INetworkChange {
    void onChangeToWifi();
    void onChangeToMobile();
}
