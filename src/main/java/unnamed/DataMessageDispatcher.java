/*
 * Forwards data messages, those of type 4103, to the supplied callback service. processMessage
 * runs on TaskExecutor, so the call returns before the callback finishes. A null message, any
 * other type, or a null callback is dropped without notice.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageDispatcher implements MessageHandler {
    @Override
    public void dispatchMessage(final Context context, BaseMode baseMode, final IDataMessageCallBackService iDataMessageCallBackService) {
        if (baseMode == null) {
            return;
        }
        if (baseMode.getType() == 4103) {
            final DataMessage dataMessage = (DataMessage) baseMode;
            if (iDataMessageCallBackService != null) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        iDataMessageCallBackService.processMessage(context, dataMessage);
                    }
                });
            }
        }
    }
}
