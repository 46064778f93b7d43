// Stand-in for OPPO/Heytap push (com.heytap.msp.push), which no registry serves: the message types; no message arrives.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
