/*
 * Runs a chain of transforms one after another, each on the thread kind chosen when it was added.
 * The add methods push a transform and its thread kind onto two parallel queues. start runs once
 * and calls runNext, which polls one pair and posts a runnable to the dispatcher. That runnable
 * applies the transform to the shared result and calls runNext again, so each step is posted only
 * after the previous one has returned. cancel sets a flag that each posted step checks before
 * doing any work.
 */
package com.prinefen.thread.workflow;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.TaskDispatcher;
import unnamed.ThreadDispatcher2;

public class Pipeline {
    public TaskDispatcher executor;
    public Object result;

    /**
     * tasks and types are read in pairs, so every add method pushes to both and keeps them the
     * same length.
     */
    public Queue<Transform> tasks = new LinkedList<>();
    public Queue<ThreadType> types = new LinkedList<>();
    public boolean running = false;

    /**
     * Volatile so a cancel from one thread is seen by a step running on a dispatcher thread.
     */
    public volatile boolean cancelled = false;

    public Pipeline(TaskDispatcher executor) {
        this.executor = executor;
    }

    public Pipeline() {
        executor = ThreadDispatcher2.getInstance();
    }

    public final void runNext(Object input) {
        // An empty queue ends the chain, and result keeps the last step's output.
        if (tasks.size() == 0) {
            return;
        }
        result = input;
        Transform transform = tasks.poll();
        ThreadType type = types.poll();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    tasks.clear();
                    types.clear();
                    return;
                }
                result = transform.apply(result);
                // The next step is posted only from inside this one, so steps never overlap, even
                // on the concurrent queue.
                runNext(result);
            }
        };
        // type is never null here, because every add method pairs each task with an enum constant.
        switch (type) {
            case MAIN_THREAD:
                executor.runOnMainThread(runnable);
                break;
            case SERIAL_QUEUE:
                executor.executeSerial(runnable);
                break;
            case CONCURRENT_QUEUE:
                executor.executeConcurrent(runnable);
                break;
        }
    }

    public Pipeline addMain(Transform task) {
        // A null step is ignored and the chain stays as it was.
        if (task == null) {
            return this;
        }
        tasks.add(task);
        types.add(ThreadType.MAIN_THREAD);
        return this;
    }

    public Pipeline addSerial(Transform task) {
        if (task == null) {
            return this;

        }
        tasks.add(task);
        types.add(ThreadType.SERIAL_QUEUE);
        return this;
    }

    public Pipeline addConcurrent(Transform task) {
        if (task == null) {
            return this;
        }
        tasks.add(task);
        types.add(ThreadType.CONCURRENT_QUEUE);
        return this;
    }

    public void start() {
        start(null);
    }

    public void start(Object input) {
        // The check and the set happen under one lock, so two racing start calls cannot both
        // proceed; running is never reset, so a Pipeline starts only once.
        synchronized (this) {
            if (running) {
                throw new IllegalStateException("Workflow is already running!");
            }
            running = true;
        }
        runNext(input);
    }

    /**
     * 取消流程，后续task不再执行
     */

    public void cancel() {
        // A step that is already running still finishes; the next posted step then sees the flag
        // and empties both queues.
        cancelled = true;
    }

}
