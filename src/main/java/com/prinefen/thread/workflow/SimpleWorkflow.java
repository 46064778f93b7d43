/*
 * Runs a chain of actions one after another, each on the thread kind chosen when it was added,
 * feeding each action's output to the next. Actions and their thread types sit in two parallel
 * queues; runNext polls one of each and gives a task to the dispatcher, and that task calls
 * runNext again when its action returns. stop sets a flag that empties both queues before the next
 * action runs.
 */
package com.prinefen.thread.workflow;

import com.prinefen.thread.dispatcher.IThreadDispatcher;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.LinkedList;
import java.util.Queue;

public class SimpleWorkflow {

    private Queue<IAction> actions = new LinkedList<IAction>();
    private Queue<ThreadType> threadTypes = new LinkedList<ThreadType>();
    private Object payload;
    private IThreadDispatcher dispatcher;

    public boolean mRunning = false;
    public volatile boolean mIsCanceled = false;

    public SimpleWorkflow(IThreadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public SimpleWorkflow() {
        dispatcher = ThreadDispatcher.defaultDispatcher();
    }

    /**
     * Both queues are always filled together, so polling one from each keeps an action paired with
     * its type; an empty queue ends the chain.
     */
    private void runNext(Object input) {
        if (actions.size() == 0) {
            return;
        }
        payload = input;
        final IAction action = actions.poll();
        ThreadType type = threadTypes.poll();
        Runnable task = new Runnable() {

            @Override
            public void run() {
                // Cancellation is checked only when a task begins, so an action already running
                // finishes but no later one runs.
                if (mIsCanceled) {
                    actions.clear();
                    threadTypes.clear();
                    return;
                }
                // Example: with A added by runOnSerialQueue and then B by runOnMainThread,
                // start(x) runs A(x) on the serial queue, then B(A(x)) on the main thread.
                payload = action.run(payload);
                runNext(payload);
            }
        };
        switch (type) {
            case SERIAL_QUEUE:
                dispatcher.runOnSerialQueue(task);
                break;
            case MAIN_THREAD:
                dispatcher.runOnMainThread(task);
                break;
            case CONCURRENT_QUEUE:
                dispatcher.runOnConcurrentQueue(task);
                break;
        }
    }

    /**
     * A null action is skipped and leaves the chain unchanged; returning this allows chained
     * calls.
     */
    public SimpleWorkflow runOnConcurrentQueue(IAction action) {
        if (action == null) {
            return this;
        }
        actions.add(action);
        threadTypes.add(ThreadType.CONCURRENT_QUEUE);
        return this;
    }

    public SimpleWorkflow runOnMainThread(IAction action) {
        if (action == null) {
            return this;
        }
        actions.add(action);
        threadTypes.add(ThreadType.MAIN_THREAD);
        return this;
    }

    public SimpleWorkflow runOnSerialQueue(IAction action) {
        if (action == null) {
            return this;
        }
        actions.add(action);
        threadTypes.add(ThreadType.SERIAL_QUEUE);
        return this;
    }

    public void start() {
        start(null);
    }

    public void stop(){
        mIsCanceled = true;
    }

    /**
     * The synchronized check lets only the first start proceed; this class never resets mRunning,
     * so any later call throws IllegalStateException.
     */
    public void start(Object input) {
        synchronized (this) {
            if (mRunning) {
                throw new IllegalStateException("Workflow is already running!");
            }
            mRunning = true;
        }
        runNext(input);
    }
}
