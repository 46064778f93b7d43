/*
 * Shared lifecycle for algorithms. onCreate stores a valid item and makes the listener list; start
 * adds a listener and calls reallyStart when not yet started; stop removes listeners and calls
 * reallyStop; notice and result pass status codes and locations to the listeners. The list is
 * guarded by synchronizing on itself. This class only reads and clears started, so subclasses set
 * it. onDestroy, start, stop and notice catch and drop any Exception.
 */
package com.qx.wz.algo_common.algorithm;

import java.util.ArrayList;
import java.util.List;

public abstract class WZAlgorithmBase implements WZAlgorithm, Runnable {

    public WZAlgorithmItem item;

    public int algorithmCode = -1;
    public volatile boolean inited;
    public volatile boolean started;

    // 启动前需要先创建
    public void onCreate(WZAlgorithmItem item) {
        // A null or invalid item leaves inited false and the list unset, so later lifecycle calls
        // return early.
        if (null != item && item.valid()) {
            inited = true;
            this.item = item;
            // Each successful onCreate makes a new list, dropping listeners registered earlier.
            algorithmResultList = new ArrayList<>();

            // item.code becomes the first argument of every status callback.
            algorithmCode = item.code;
        }
    }

    // 销毁
    public void onDestroy() {
        try {
            if (!inited) {
                // Before any successful onCreate the list is null, and after a destroy it is
                // empty, so this status reaches no listener.
                notice(WZAlgorithmCode.DESTORYNOINIT, null);
                return;
            }
            if (started) {
                // stop(null) drops all listeners and calls reallyStop before the flags are reset.
                stop(null);
            }
            started = false;
            inited = false;
            item = null;
            algorithmResultList.clear();
        } catch (Exception e) {

        }
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isStarted() {
        return started;
    }

    public List<WZAlgorithmResult> algorithmResultList;

    // 开始，需要多次监听结果,先isStarted()确认是否已经开启，避免多个同模块无意义开启
    public void start(WZAlgorithmResult algorithmResult) {
        try {
            if (!inited) {
                if (null != algorithmResult) {
                    notice(WZAlgorithmCode.STOPNOINIT, "no init");
                }
                return;
            }
            // The listener is added even when already started, so a second caller still gets
            // results; every listener is then sent STARTALREADSTART.
            synchronized (algorithmResultList) {
                if (null != algorithmResult) {
                    algorithmResultList.add(algorithmResult);
                }
            }
            if (started) {
                notice(WZAlgorithmCode.STARTALREADSTART, null);
                return;
            }
            reallyStart();

        } catch (Exception e) {

        }
    }

    public void notice(WZAlgorithmCode code, String info) {
        notice(code.getValue(), info);
    }

    public void notice(int code, String info) {
        try {
            if (null != algorithmResultList) {
                synchronized (algorithmResultList) {
                    for (int i = 0; i < algorithmResultList.size(); i++) {
                        WZAlgorithmResult rusult = algorithmResultList.get(i);
                        if (null != rusult) {
                            rusult.status(algorithmCode, code, info);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public abstract void reallyStart();

    public abstract void reallyStop();

    //停止,先isStarted()确认是否已经开启，避免多个同模块无意义开启
    public void stop(WZAlgorithmResult algorithmResult) {
        try {
            if (!inited) {
                notice(WZAlgorithmCode.STOPNOINIT, null);
                return;
            }
            // A null argument stops for everyone; otherwise reallyStop runs only once the last
            // listener is removed. Example: after start(a) and start(b), stop(a) leaves b and
            // keeps running, and stop(b) empties the list and stops.
            if (null == algorithmResult) {
                synchronized (algorithmResultList) {
                    algorithmResultList.clear();
                }
                reallyStop();
            } else {
                synchronized (algorithmResultList) {
                    algorithmResultList.remove(algorithmResult);
                    if (algorithmResultList.size() == 0) {
                        reallyStop();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void result(WZLocation location) {
        if (!inited) {
            return;
        }
        synchronized (algorithmResultList) {
            // Walking a copy means a listener that adds or removes itself from inside its callback
            // does not disturb this loop.
            for (WZAlgorithmResult result : new ArrayList<>(algorithmResultList)) {
                if (null != result) {
                    result.result(location);
                }
            }
        }
    }
}
