/*
 * Turns the raw device orientation angle into one of 0, 90, 180 or 270. It keeps that value for
 * getCurrentOrientation and passes both the bucketed and raw angle to an optional listener on
 * every known reading. The buckets are uneven: 315–359 and 0–60 give 0, 61–134 give 90, 135–209
 * give 180, and 210–314 give 270. For example, 62 gives 90 and 330 gives 0.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class CameraOrientationListener extends OrientationEventListener {
    //保存归整为四个方向之一的当前方向
    private int mCurrentOrientation = 0;

    private OnOrientationListener mOrientationListener = null;

    public CameraOrientationListener(Context context) {
        super(context);
    }

    /**
     * 得到当前最近的4个状态之一的方向值
     *
     * @return 0、90、180或270
     */
    public int getCurrentOrientation() {
        return mCurrentOrientation;
    }

    /**
     * 陀螺仪回调
     *
     * @param rawOrientation 结果数值从0~359，-1表示无方向
     *                    一般利用陀螺仪数据是要选择一个方向的有效数据去做判断
     *                    这个分区的思想：上下左右和四个交接方向都定义为一个区间
     */
    @Override
    public void onOrientationChanged(int rawOrientation) {
        //0.模拟器或者平放
        if (rawOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            // An unknown reading changes nothing and notifies no one, so the last known
            // orientation is kept (0 before any reading).
            return;
        }
        //1.将陀螺仪原始数据转为简单数据
        int curOrientation = 0;

        //2.取四个方向的值
        if ((rawOrientation >= 0 && rawOrientation <= 60) || (rawOrientation >= 315 && rawOrientation < 360)) {
            //前方
            curOrientation = 0;
        } else if (rawOrientation > 60 && rawOrientation < 135) {
            //右边
            curOrientation = 90;
        } else if (rawOrientation >= 135 && rawOrientation < 210) {
            //后方
            curOrientation = 180;
        } else if (rawOrientation >= 210 && rawOrientation < 315) {
            //左边
            curOrientation = 270;
        }

        //3.更新方向
        mCurrentOrientation = curOrientation;

        //4.回调方向
        if (mOrientationListener != null) {
            //利用回调把结果传到外面的实现类里进行处理
            mOrientationListener.onChanged(curOrientation, rawOrientation);
        }
    }

    /*
     * 回调接口
     **/
    public interface OnOrientationListener {
        /**
         * orientation is the bucketed value; rawOrientation is the unchanged 0–359 reading it came
         * from.
         */
        void onChanged(int orientation, int rawOrientation);
    }

    public void setOrientationListener(OnOrientationListener orientationListener) {
        // Only one listener is held. Setting another replaces it, and null stops notifications.
        mOrientationListener = orientationListener;
    }
}
