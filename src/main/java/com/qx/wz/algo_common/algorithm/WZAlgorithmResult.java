/*
 * Receives status codes and produced locations from an algorithm.
 */
package com.qx.wz.algo_common.algorithm;

public interface WZAlgorithmResult {
     void status(int algorithmCode, int code, String info);
     void result(WZLocation location);
}
