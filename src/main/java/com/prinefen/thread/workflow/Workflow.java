/*
 * Builds a queue of tasks, each tagged with a group number and a thread kind, and runs them in
 * order through a dispatcher. start calls runStages, which takes the head task plus every
 * following task with the same group number. A single task goes to runTask and a batch goes to
 * runGroup; both post work through post and call runStages again to continue. The shared result
 * field carries each stage's output into the next stage. stop, also called on a bound lifecycle's
 * ON_DESTROY, sets destroyed and empties the queue.
 */
package com.prinefen.thread.workflow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ConcurrentTransform;
import unnamed.TaskDispatcher;
import unnamed.ThreadDispatcher2;

public class Workflow implements LifecycleObserver {
    public boolean running = false;

    public TaskDispatcher executor;

    /**
     * Each add or enqueue call takes a fresh number, but enqueueAllConcurrent gives one number to
     * all its steps; runStages forms its batches from this.
     */
    public AtomicInteger sequence = new AtomicInteger(0);
    public final Queue<Task> pending = new LinkedBlockingQueue<>();

    public Object result;
    public boolean destroyed = false;

    public Workflow() {
        executor = ThreadDispatcher2.getInstance();
    }


    /**
     * Links each task to its siblings and posts all of them at once. Each task stores its
     * Map.Entry output in retMap, and the one that finishes last moves on. Example: three tasks
     * returning ("a",1), ("b",2) and ("c",3) give a next input of {a=1, b=2, c=3}.
     */
    public final void runGroup(@NonNull final List<Task> group) {
        // This lock is created for each call, so it is shared only by this batch's runnables.
        ReentrantLock lock = new ReentrantLock();
        final Map retMap = new HashMap<>(group.size());

        for (final Task task : group) {
            linkDependencies(task, group);
            post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;//表示失效了
                    // A batch task must return a Map.Entry or null; any other return type throws
                    // ClassCastException here.
                    Map.Entry ret = (Map.Entry) task.apply(result);
                    lock.lock();
                    if (ret != null) {
                        retMap.put(ret.getKey(), ret.getValue());
                    }
                    task.setFinished(true);
                    // The finished flag is set and the siblings are checked under the same lock,
                    // so only the task that completes last sees every sibling finished and
                    // continues.
                    boolean runNext = task.allDependenciesFinished();
                    lock.unlock();
                    //同组全部完成后才进入下一组
                    if (runNext) {
                        result = retMap;
                        runStages(result);
                        //分发结果
                    }
                }
            }, task.getThreadType());
        }
    }

    public Workflow setExecutor(TaskDispatcher executor) {
        // A null executor leaves the current dispatcher in place.
        if (executor != null) {
            this.executor = executor;
        }
        return this;
    }

    public Workflow bindLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            // Registering as an observer lets ON_DESTROY call stop.
            lifecycle.addObserver(this);
        }
        return this;
    }

    public Workflow bindLifecycle(LifecycleOwner owner) {
        if (owner == null) {
            return this;
        }
        return bindLifecycle(owner.getLifecycle());
    }

    public Workflow thenConcurrent(Transform concurrentStep) {
        return enqueueConcurrent(concurrentStep);
    }

    public Workflow thenSequential(Transform.Sequential sequentialStep) {
        return enqueueSerial(sequentialStep);
    }

    public Workflow thenUi(Transform.UiStep uiStep) {
        return enqueueMain(uiStep);
    }

    public Workflow thenBackground(Transform.BackgroundStep backgroundStep) {
        return enqueueBackground(backgroundStep);
    }

    /**
     * Despite the Sequential parameter type, the step is queued for the concurrent queue as a
     * chained step.
     */
    public Workflow appendConcurrent(Transform.Sequential step) {
        enqueueConcurrent(step);
        return this;
    }

    public Workflow appendMain(Transform.UiStep step) {
        addMain(step);
        return this;
    }

    public Workflow appendSerial(Transform.BackgroundStep step) {
        addSerial(step);
        return this;
    }

    /**
     * @return this
     */
    public Workflow enqueueSerial(Transform sequentialStep) {
        if (sequentialStep == null) {
            return this;
        }
        Task task = new Task(sequentialStep, ThreadType.SERIAL_QUEUE, sequence.getAndIncrement());
        // A direct step receives the current result, but its output is dropped and the next stage
        // starts without waiting for it.
        task.setDirect(true);
        pending.add(task);
        return this;
    }

    public Workflow enqueueMain(Transform uiStep) {
        if (uiStep == null) {
            return this;
        }
        Task task = new Task(uiStep, ThreadType.MAIN_THREAD, sequence.getAndIncrement());
        task.setDirect(true);
        pending.add(task);
        return this;
    }

    public Workflow enqueueBackground(Transform backgroundStep) {
        if (backgroundStep == null) {
            return this;
        }
        // Behaves the same as enqueueSerial: a direct step on the serial queue.
        Task task = new Task(backgroundStep, ThreadType.SERIAL_QUEUE, sequence.getAndIncrement());
        task.setDirect(true);
        pending.add(task);
        return this;
    }

    /**
     * 并发策略！
     */
    public Workflow enqueueAllConcurrent(ConcurrentTransform... concurrentSteps) {
        // A null or empty call is ignored and uses no sequence number.
        if (concurrentSteps == null || concurrentSteps.length == 0) {
            return this;
        }
        // All steps share one number, so runStages batches them. With three steps they run through
        // runGroup; with one, the single task goes to runTask's concurrent branch.
        int seq = sequence.getAndIncrement();
        for (ConcurrentTransform step : concurrentSteps) {
            Task node = new Task(step, ThreadType.CONCURRENT_QUEUE, seq);
            node.setConcurrent(true);
            pending.add(node);
        }
        return this;
    }

    public final void runStages(Object input) {
        // With nothing left the chain ends, and result keeps the last output.
        if (pending.size() == 0) {
            return;
        }
        result = input;
        Task task;
        synchronized (pending) {
            task = pending.poll();
        }
        // poll can return null if stop cleared the queue after the size check.
        if (task == null) {
            return;
        }

        //取出同一组的所有task
        int group = task.getGroup();
        List<Task> sameGroup = new LinkedList<>();
        sameGroup.add(task);
        // Moves consecutive tasks that have the head's group number into the batch, stopping at
        // the first task with a different number or at an empty queue.
        while (true) {
            Task peekNode;
            synchronized (pending) {
                peekNode = pending.peek();
            }
            if (peekNode == null || peekNode.getGroup() != group) {
                break;
            }
            Task safePollNode;
            synchronized (pending) {
                safePollNode = pending.poll();
            }
            sameGroup.add(safePollNode);
        }
        if (sameGroup.size() == 1) {
            runTask(task);
        } else {
            runGroup(sameGroup);
        }
    }

    public final void runTask(Task task) {
        if (task.isDirect()) {
            // Takes a snapshot of result for the direct step. runStages is called right away, so
            // later stages may run at the same time as this step and may change result.
            final Object inputResult = result;
            post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    task.apply(inputResult);
                }
            }, task.getThreadType());
            runStages(result);
            return;
        }
        // A lone concurrent task still produces a map, the same shape runGroup produces: entry
        // ("k",v) becomes {k=v}, and null becomes an empty map.
        if (task.isConcurrent()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    Object ret = task.apply(result);
                    Map retMap = new HashMap(1);
                    if (ret != null) {
                        Map.Entry entry = (Map.Entry) ret;
                        retMap.put(entry.getKey(), entry.getValue());
                    }
                    result = retMap;
                    runStages(result);
                }
            }, task.getThreadType());
            return;
        }
        // A plain chained step: its output replaces result, and the next stage is posted only
        // after it returns.
        post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                result = task.apply(result);
                runStages(result);
            }
        }, task.getThreadType());
    }

    /**
     * Each task gets its own copy of the batch list with itself removed; Task does not override
     * equals, so remove matches by identity. For [A,B,C], A gets [B,C].
     */
    public final void linkDependencies(Task task, List<Task> dependents) {
        List dps = new ArrayList(dependents);
        dps.remove(task);
        task.setDependents(dps);
    }

    public void start() {
        start(null);
    }

    public void start(Object input) {
        synchronized (this) {
            // Same one-shot guard as Pipeline: running is never cleared.
            if (running) {
                throw new IllegalStateException("Workflow is already running!");
            }
            running = true;
        }
        runStages(input);
    }

    public final void post(Runnable runnable, ThreadType threadType) {
        // Every Task is built with an enum constant, so one of these cases always matches.
        switch (threadType) {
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

    public Workflow thenMain(Transform function) {
        return addMain(function);
    }

    public Workflow thenSerial(Transform function) {
        return addSerial(function);
    }

    /**
     * Unlike enqueueMain, this is not direct, so its output becomes the next stage's input.
     */
    public Workflow addMain(Transform function) {
        if (function == null) {
            return this;
        }
        Task task = new Task(function, ThreadType.MAIN_THREAD, sequence.getAndIncrement());
        pending.add(task);
        return this;
    }

    public Workflow addSerial(Transform function) {
        if (function == null) {
            return this;
        }
        Task task = new Task(function, ThreadType.SERIAL_QUEUE, sequence.getAndIncrement());
        pending.add(task);
        return this;
    }


    public Workflow enqueueConcurrent(Transform concurrentStep) {
        if (concurrentStep == null) {
            return this;
        }
        Task task = new Task(concurrentStep, ThreadType.CONCURRENT_QUEUE, sequence.getAndIncrement());
        pending.add(task);
        return this;
    }

    public Workflow concurrent(IAction action) {
        // The action is adapted to a Transform by method reference; a null action becomes null, so
        // nothing is queued.
        return enqueueConcurrent(action == null ? null : action::run);
    }

    public Workflow serial(IAction action) {
        return addSerial(action == null ? null : action::run);
    }

    public Workflow main(IAction action) {
        return addMain(action == null ? null : action::run);
    }

    public Workflow runOnMainThread(IAction action) {
        return main(action);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        // Posted runnables check destroyed before doing work, and an emptied queue makes runStages
        // stop. A step that is already running still completes.
        destroyed = true;
        synchronized (pending){
            pending.clear();
        }
    }
}
