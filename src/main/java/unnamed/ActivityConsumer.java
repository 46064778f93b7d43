package unnamed;

import android.app.Activity;

/**
 * 处理 Activity 的接口定义
 */
public interface ActivityConsumer {
    /**
     * Receives one Activity; nothing here requires it to be non-null.
     */
    void accept(Activity activity);
}
