/*
 * Chooses and drives a focus strategy for one camera. The constructor picks continuous focus when
 * it is both requested and supported, and autofocus otherwise; it always builds a spare autofocus
 * driver as well. In autofocus mode a focus request goes straight to the main driver. In
 * continuous mode the manager runs the spare driver with itself as listener and forwards its start
 * and result to the caller's listener. It then posts a task that cancels the one-shot focus and
 * restarts continuous focus.
 */
package com.cyrivik.procamrealib.camera.camera1.focus;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.cyrivik.procamrealib.IFocusManager;
import com.cyrivik.procamrealib.IFocusResultListener;
import com.cyrivik.procamrealib.camera.camera1.ICameraParameters;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClassicFocusManager implements IFocusManager, IFocusResultListener {

    //连续对焦操作
    public static final int CONTINUOUS_FOCUS_MODE = 2;
    //自动对焦操作
    public static final int AUTO_FOCUS_MODE = 1;

    //当前对焦模式
    @FocusType
    private int mCurFocusModeType = AUTO_FOCUS_MODE;
    //当前对焦驱动
    private BaseClassicFocusMode mCurFocusMode = null;
    //当前非对焦模式下的手动触发对焦驱动
    private BaseClassicFocusMode mAutoFocusBackup = null;
    //当前参数操作对象
    private ICameraParameters mCurParameters = null;
    //当前对焦结果监听器
    private IFocusResultListener mCurFocusResultListener = null;

    /**
     * Restart tasks run on the looper of the thread that builds the manager, so the manager must
     * be built on a thread that has a Looper.
     */
    private Handler mCurHandler = new Handler(Looper.myLooper());

    /**
     * 构造方法
     *
     * @param camera
     * @param parameters
     * @param type
     */
    public ClassicFocusManager(Camera camera, ICameraParameters parameters, int type) {
        //创建非对焦模式下的手动触发对焦驱动
        mAutoFocusBackup = new ClassicAutoFocusMode(camera, parameters);
        //创建默认对焦驱动
        mCurFocusModeType = initCurFocusMode(camera, parameters, type);
        mCurParameters = parameters;
    }

    /**
     * 初始化对焦驱动
     *
     * @param camera
     * @param parameters
     * @param type       连续对焦 / 自动对焦
     * @return 当前对焦方式
     */
    private int initCurFocusMode(Camera camera, ICameraParameters parameters, int type) {
        // Any type other than CONTINUOUS_FOCUS_MODE, or a camera without continuous support, falls
        // back to autofocus. So curFocusMode may differ from the requested type.
        if (type == CONTINUOUS_FOCUS_MODE && parameters.doseSupportContinuousAutoFocusMode()) {
            mCurFocusMode = new ClassicContinuousFocusMode(camera, parameters);
            return CONTINUOUS_FOCUS_MODE;
        }
        mCurFocusMode = new ClassicAutoFocusMode(camera, parameters);
        return AUTO_FOCUS_MODE;
    }

    @Override
    public void cancelFocus() {
        // Only the main driver is cancelled. In continuous mode that is a no-op, and a spare
        // one-shot focus keeps running.
        mCurFocusMode.cancelFocus();
    }

    @Override
    public int curFocusMode() {
        return mCurFocusModeType;
    }

    @Override
    public void executeFocus(IFocusResultListener listener) {
        // Only changes the shared parameters object; this line does not push the parameters to the
        // camera.
        mCurParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // In the direct autofocus branch the listener is not stored, so the manager's own
        // callbacks forward nothing for it.
        if (mCurFocusModeType == AUTO_FOCUS_MODE) {
            //驱动本身即为对焦驱动直接执行
            mCurFocusMode.executeFocus(listener);
        } else {
            //驱动不为对焦驱动则执行非对焦模式下手动触发对焦
            mCurFocusResultListener = listener; //记录mListener作为结果回调
            // The manager becomes the spare driver's listener so it can forward start and result
            // to the stored listener and then restore continuous focus.
            mAutoFocusBackup.executeFocus(this);
        }
    }

    @Override
    public void onFocusFinished(int result) {
        // The restart is posted, so the caller's listener below receives the one-shot result
        // before continuous focus resumes. After the restart, continuous-mode events reach that
        // listener directly from the continuous driver, not through this method.
        if (mCurFocusModeType == CONTINUOUS_FOCUS_MODE) {
            //连续对焦模式手动触发对焦结束后，重新开启连续对焦
            mCurHandler.post(() -> {
                try {
                    // autoFocus leaves the focus locked until it is cancelled; a focus started
                    // again since the result is left to finish.
                    if (!mAutoFocusBackup.isFocusing()) {
                        mAutoFocusBackup.cancelFocus();
                    }
                    mCurParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    // Re-running the continuous driver registers the move callback again and
                    // applies the continuous-picture mode to the camera. A failure here is caught
                    // and only logged.
                    mCurFocusMode.executeFocus(mCurFocusResultListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        //通知结果回调
        if (mCurFocusResultListener != null) {
            mCurFocusResultListener.onFocusFinished(result);
        }
    }

    @Override
    public void onFocusStart() {
        //通知结果回调
        if (mCurFocusResultListener != null) {
            mCurFocusResultListener.onFocusStart();
        }
    }

    /**
     * Source-only marker on mCurFocusModeType. It declares no allowed values, so it checks
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusType {

    }
}
