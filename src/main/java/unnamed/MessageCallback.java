package unnamed;

import com.meizu.cloud.pushsdk.handler.MessageV3;

/**
 * Receiver for incoming push messages.
 */
public interface MessageCallback {
    /**
     * 消息回调
     *
     * @param message 消息
     */
    void onMessage(MessageV3 message);
}
