// Stand-in for the face SDK's record service (com.veldavan.face.log), which no registry serves: not the real thing. It only writes
// the recorded exception to the log; nothing is uploaded.
package com.veldavan.face.log;

import android.util.Log;

public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable e) {
        Log.w("RecordService", e);
    }
}
