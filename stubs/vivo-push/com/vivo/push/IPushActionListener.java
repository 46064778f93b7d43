// Stand-in for vivo push (com.vivo.push), which no registry serves: push cannot be turned on here (state 1, no regId).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
