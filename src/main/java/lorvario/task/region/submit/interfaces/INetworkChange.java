package lorvario.task.region.submit.interfaces;

/**
 * 网络状态监听
 */
public interface INetworkChange {

    // 使用wifi网络
    void onChangeToWifi();

    // 使用移动网络
    void onChangeToMobile();
}
