/*
 * Measures elapsed time between paired push and poll calls on the same thread. It uses a
 * per-thread stack of start timestamps, so nested pairs match last-in first-out. poll either hands
 * the timings to a global delegate or logs them through GLog. When the main thread took too long,
 * it also warns and notifies a listener.
 */
package me.prinefen.log;

import android.os.Looper;

import java.util.Stack;

/**
 * 时间统计，用来统计方法调用等耗时
 */
public class TimeRecord {
    /**
     * 当主线程耗时操作超时时的回调
     */
    public interface OnOvertimeListener {
        void onOvertime();
    }

    /**
     * {@link TimeRecord#poll(String, String)} 的代理，
     * 用来覆写该方法的默认行为
     */
    public interface OnPollDelegate {
        /**
         * 回调
         *
         * @param startTime   开始时间
         * @param endTime     结束时间
         * @param consumeTime 耗时
         */
        void onPoll(long startTime, long endTime, long consumeTime);
    }

    /**
     * Both hooks are static and shared by every thread; once a delegate is set, it suppresses the
     * logging and the overtime check.
     */
    public static OnPollDelegate onPollDelegate;
    public static OnOvertimeListener overTimeListener;

    private static ThreadLocal<Stack<Long>> timestampStacks = new ThreadLocal<Stack<Long>>();

    public static void poll(String tag, String methodName) {
        long endTime = System.currentTimeMillis();
        Stack<Long> stack = timestampStacks.get();
        if (stack == null) {
            return;
        }
        // Each poll must follow a push on this thread: an empty stack makes pop throw
        // EmptyStackException.
        long startTime = stack.pop();
        long consumeTime = endTime - startTime;
        if (onPollDelegate != null) {
            onPollDelegate.onPoll(startTime, endTime, consumeTime);
            return;
        }
        String log = "类名: " + tag + "\n"
                + "方法名: " + methodName + "\n"
                + "耗时: " + consumeTime + "ms";
        Looper myLooper = Looper.myLooper();
        boolean isMainThread = false;
        // This holds only on the thread that owns the main Looper.
        if (myLooper != null && myLooper == Looper.getMainLooper()) {
            isMainThread = true;
        }
        // Only the main thread is checked, and the limit is strict: 150 ms triggers the warning,
        // while exactly 100 ms is logged as verbose.
        if (isMainThread && consumeTime > 100) {
            if (overTimeListener != null) {
                overTimeListener.onOvertime();
            }
            GLog.w("耗时统计-超时警告", log);
        } else {
            GLog.v("耗时统计", log);
        }
    }

    public static void push() {
        long startTime = System.currentTimeMillis();
        Stack<Long> stack = timestampStacks.get();
        if (stack == null) {
            stack = new Stack<Long>();
            timestampStacks.set(stack);
        }
        stack.push(startTime);
    }
}
