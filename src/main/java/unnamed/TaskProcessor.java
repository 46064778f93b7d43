/*
 * Runs tasks one at a time on a single background thread that enqueue starts lazily and that can
 * end itself after an idle period. Before and after each task the worker sends messages with what
 * 0 and 1 to a handler on the main looper; enqueueDelayed also goes through that handler. worker
 * and the idle-stop decision are guarded by the processor's lock, so enqueue cannot race the idle
 * shutdown. stop halts and interrupts the current thread, and a later enqueue starts a fresh one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskProcessor {
    public Worker worker;
    public volatile TaskProcessor.Task currentTask;
    public Handler handler = null;
    public volatile boolean stopped = false;
    /**
     * Idle time in seconds after which the worker stops itself; a value of 0 or less keeps it
     * alive indefinitely.
     */
    public int idleTimeout = 0;
    public final boolean daemon;

    public TaskProcessor() {
        this(false);
    }

    public TaskProcessor(boolean daemon) {
        this(daemon, 0);
    }

    public TaskProcessor(boolean daemon, int timeout) {
        handler = new MainThreadHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.idleTimeout = timeout;
    }

    public final synchronized void stop() {
            if (this.worker != null) {
                // halted is set before the interrupt, so the woken loop sees it and exits instead
                // of polling again.
                this.worker.halted = true;
                this.worker.interrupt();
            }
            this.worker = null;
            this.stopped = true;
    }

    public synchronized void enqueue(TaskProcessor.Task task) {
        // A null worker means none has run yet or the last one stopped. A new thread is then
        // created and stopped is reset, so its loop can run.
        if (this.worker == null) {
            this.worker = new TaskProcessor.Worker();
            this.worker.setDaemon(this.daemon);
            this.stopped = false;
            this.worker.start();
        }

        this.worker.addTask(task);
    }

    public void enqueueDelayed(TaskProcessor.Task task, long delay) {
        // The delay is in milliseconds, as for Handler.postDelayed, and the task is wrapped in a
        // PostedTask on the main-looper handler.
        this.handler.postDelayed(new PostedTask(this, task), delay);
    }

    public class Worker extends Thread {
        public final LinkedBlockingQueue<TaskProcessor.Task> queue = new LinkedBlockingQueue<>();
        private volatile boolean halted = false;

        public Worker() {
            super("PackageProcessor");
        }

        public final void dispatchMessage(int what, TaskProcessor.Task task) {
            try {
                TaskProcessor.this.handler.sendMessage(TaskProcessor.this.handler.obtainMessage(what, task));
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        public void addTask(TaskProcessor.Task task) {
            try {
                // The queue has no set capacity, so add fails only for a null task. Its
                // NullPointerException is caught and printed, and nothing is queued.
                this.queue.add(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // Long.MAX_VALUE seconds makes poll wait until a task arrives; with idleTimeout 30,
            // poll waits at most 30 s.
            long timeout = TaskProcessor.this.idleTimeout > 0 ? TaskProcessor.this.idleTimeout : Long.MAX_VALUE;

            while (!TaskProcessor.this.stopped && !this.halted) {
                try {
                    TaskProcessor.Task task = this.queue.poll(timeout, TimeUnit.SECONDS);
                    // After a timed-out poll, currentTask becomes null.
                    TaskProcessor.this.currentTask = task;
                    if (task != null) {
                        this.dispatchMessage(0, task);
                        task.execute();
                        this.dispatchMessage(1, task);
                    } else if (TaskProcessor.this.idleTimeout > 0) {
                        synchronized (TaskProcessor.this) {
                            // This is rechecked under the processor's lock. A task enqueued after
                            // the timeout keeps the worker alive, and a worker that has already
                            // been replaced does not stop its successor.
                            if (this.queue.isEmpty() && TaskProcessor.this.worker == this) {
                                TaskProcessor.this.stop();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    AppLog.logException(e);
                } catch (RuntimeException e) {
                    AppLog.logException(e);
                }
            }

        }
    }

    /**
     * Subclasses put their work in execute, which runs on the worker thread.
     */
    public abstract static class Task {
        public void onStart() {
        }

        public void onFinish() {
        }

        public abstract void execute();
    }
}
