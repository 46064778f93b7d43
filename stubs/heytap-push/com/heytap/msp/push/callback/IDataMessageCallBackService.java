// Stand-in for OPPO/Heytap push (com.heytap.msp.push), which no registry serves: the message types; no message arrives.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
