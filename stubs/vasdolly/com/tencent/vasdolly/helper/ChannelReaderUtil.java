// Stand-in for VasDolly (com.tencent.vasdolly), which no registry serves: no channel is written into this build, so there is none to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
