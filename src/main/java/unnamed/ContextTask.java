/*
 * A task built from an Android context, passing 1 to its base constructor.
 */
package unnamed;

import android.content.Context;

public class ContextTask extends BaseTask {

    /**
     * 构造函数
     */
    public ContextTask(Context context) {
        super(context, 1);
    }

}
