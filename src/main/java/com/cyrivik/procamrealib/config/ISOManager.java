/*
 * Turns the ISO and exposure time of recent photos into a suggested ISO for the next shot. Each
 * call to handleISOExposureTime adds one sample to a two-slot queue. Once the queue is full, each
 * new sample evicts the oldest, and the average of exposure time times ISO is scaled by 1000 and
 * snapped to one of five levels. The getters read that suggestion, the newest sample and a
 * compensation flag that is refreshed on each full-queue pass.
 */
package com.cyrivik.procamrealib.config;

import com.cyrivik.procamrealib.util.CLog;

import java.util.ArrayDeque;

/**
 * 管理动态的iso 快门和补偿值
 */
public class ISOManager {

    private static final int EXPOSURE_TIME_QUEUE_SIZE = 2;

    /**
     * Returned by getCurDynamicIso until the third valid sample triggers the first calculation.
     */
    private static final int INIT_ISO_VALUE = -1;

    private static final int[] ISO_LEVEL_ARRAY = new int[]{
            100, 200, 400, 800, 1600
    };

    // 存放ExifInfo信息的头尾队列
    private ArrayDeque<ExifInfo> exifInfoQueue;
    private boolean hasSetComposureCompensation;
    private int nextDynamicIso;

    public ISOManager() {
        nextDynamicIso = INIT_ISO_VALUE;
        // 初始化补偿为false
        hasSetComposureCompensation = false;
        // 初始化存放ExifInfo信息的头尾队列
        exifInfoQueue = new ArrayDeque<>(EXPOSURE_TIME_QUEUE_SIZE);
    }

    public int getCurDynamicIso() {
        return this.nextDynamicIso;
    }

    /**
     * Newest sample's exposure time, or 0 while no valid sample has been stored.
     */
    public double getLastExposureTime() {
        double res = 0;
        if (!exifInfoQueue.isEmpty()) {
            res = exifInfoQueue.peekLast().exposureTime;
        }
        return res;
    }

    public int getLastISO() {
        int res = 0;
        if (!exifInfoQueue.isEmpty()) {
            res = exifInfoQueue.peekLast().isoValue;
        }
        return res;
    }

    public void handleISOExposureTime(int isoValue, double exposureTime) {
        CLog.v("RuntimeConfig", "handleISOExposureTime-------");
        // 无效的数据或者没被映射到的直接跳过
        if (isoValue == 0 || exposureTime == 0) {
            return;
        }
        ExifInfo temInfo = new ExifInfo(isoValue, exposureTime);
        CLog.v("RuntimeConfig", "handle:" + exposureTime + " " + isoValue);
        // The first two valid samples only fill the queue, so no suggestion is computed until the
        // third.
        if (exifInfoQueue.size() < EXPOSURE_TIME_QUEUE_SIZE) {
            exifInfoQueue.offer(temInfo);// 添加数据到队列尾部
            CLog.v("RuntimeConfig", "handleISOExposureTime return !!!!!!!!");
            return;
        }

        // Dropping the head before offering keeps exactly two samples, the previous one and the
        // current one.
        exifInfoQueue.pollFirst();
        exifInfoQueue.offer(temInfo);
        double tempSum = 0;
        for (ExifInfo tem : exifInfoQueue) { // 遍历元素
            tempSum += tem.exposureTime * tem.isoValue;
        }
        tempSum /= exifInfoQueue.size();
        CLog.v("RuntimeConfig", "AVE exposureTime:" + tempSum);
        // Example: samples ISO 100 at 0.01 s and ISO 200 at 0.02 s give products 1 and 4, average
        // 2.5, and 2500 after scaling; the cast then truncates any fraction.
        tempSum = tempSum * 1000;
        int expectISO = (int) tempSum;
        CLog.v("RuntimeConfig", "exposureTime expectISO:" + expectISO);
        hasSetComposureCompensation = false;
        // Below 100 becomes 100 and above 1600 becomes 1600. In between, a value moves to the
        // nearer neighbouring level, with a tie going up: 250 becomes 200, 300 becomes 400, 1000
        // becomes 800, and the 2500 above becomes 1600.
        for (int index = 0; index < ISO_LEVEL_ARRAY.length; index++) {
            if (index == 0) {
                if (expectISO < ISO_LEVEL_ARRAY[index]) {
                    expectISO = ISO_LEVEL_ARRAY[index];
                }
            } else if (index == ISO_LEVEL_ARRAY.length - 1) {
                if (expectISO > ISO_LEVEL_ARRAY[index]) {
                    expectISO = ISO_LEVEL_ARRAY[index];
                } else if (expectISO > ISO_LEVEL_ARRAY[index - 1]) {
                    expectISO = (expectISO - ISO_LEVEL_ARRAY[index - 1] < ISO_LEVEL_ARRAY[index] - expectISO)
                            ? ISO_LEVEL_ARRAY[index - 1] : ISO_LEVEL_ARRAY[index];
                }
                // Set at the last level whichever branch ran there.
                hasSetComposureCompensation = true;
            } else if ((expectISO > ISO_LEVEL_ARRAY[index - 1]
                    && expectISO < ISO_LEVEL_ARRAY[index])) {
                int distanceToLower = expectISO - ISO_LEVEL_ARRAY[index - 1];
                int distanceToUpper = ISO_LEVEL_ARRAY[index] - expectISO;
                if (distanceToLower < distanceToUpper) {
                    expectISO = ISO_LEVEL_ARRAY[index - 1];
                } else {
                    expectISO = ISO_LEVEL_ARRAY[index];
                }
            }
        }
        nextDynamicIso = expectISO;
        CLog.v("RuntimeConfig", "nextDynamicIso:" + nextDynamicIso);
        CLog.v("RuntimeConfig", "handleISOExposureTime  end------------");
    }

    public boolean isSetComposureCompensation() {
        return hasSetComposureCompensation;
    }

    public static class ExifInfo {
        public ExifInfo(int isoValue, double exposureTime) {
            this.isoValue = isoValue;
            this.exposureTime = exposureTime;
        }

        int isoValue;
        double exposureTime;
    }
}
