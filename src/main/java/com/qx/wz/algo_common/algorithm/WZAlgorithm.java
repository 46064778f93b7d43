/*
 * Lifecycle contract for an algorithm: create it with an item, start and stop it with result
 * listeners, feed it locations through exchange, then destroy it.
 */
package com.qx.wz.algo_common.algorithm;

public interface WZAlgorithm {
     // 启动前需要先创建
     void onCreate(WZAlgorithmItem item);

     // 销毁
     void onDestroy();

     // 是否启动过
     boolean isStarted();

     boolean SUCCESS = true;
     boolean FAIL = false;

    // 开始，需要多次监听结果,先isStarted()确认是否已经开启，避免多个同模块无意义开启
     void start(WZAlgorithmResult algorithmResult);

     //停止,先isStarted()确认是否已经开启，避免多个同模块无意义开启
     void stop(WZAlgorithmResult algorithmResult);

     //添加数据
     void exchange(WZLocation location);
}
