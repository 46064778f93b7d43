/*
 * Runs work under a file lock: run() acquires it via FileLocker, runs the optional callback, then
 * onLocked, and releases the lock in finally. runLocked runs a LockerRunner synchronously on the
 * calling thread.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 表示锁定某一事项才可执行的任务
 * 子类需要继承 onLocked() 方法，以执行任务
 */
public abstract class LockerTask implements Runnable {
    public Runnable callback;
    public Context context;
    public File lockFile;

    public LockerTask(Context context, File lockFile) {
        this.context = context;
        this.lockFile = lockFile;
    }
    /**
     * 在获得锁后且onLocked未执行之前调用 callback
     * !!! 注意，此回调不是在锁外执行的！！
     */
    public static void runLocked(Context context, File lock, Runnable callback) {
        LockerRunner task = new LockerRunner(context, lock, callback);
        task.run();
    }

    @Override
    public final void run() {
        FileLocker locker = null;
        try {
            // Without a lock file, default_locker under the app's files directory is used and
            // stored in the field for later runs.
            if(lockFile == null) {
                lockFile = new File(context.getFilesDir(),
                        "default_locker");
            }
            //获取文件锁
            locker = FileLocker.acquire(context, lockFile);
            // ** 获得锁后且方法未执行之前执行回调
            if(callback != null) {
                callback.run();
            }
            onLocked(context);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //释放锁
            if(locker != null) {
                locker.release();
            }
        }
    }

    /**
     * The runner argument is not used; callback stays null after this constructor.
     */
    public LockerTask(Context context, File file, LockerRunner runner) {
        this(context, file);
    }

    /**
     * 子类继承此方法，以得到锁后实际的运行
     */
    public abstract void onLocked(Context context);
}
