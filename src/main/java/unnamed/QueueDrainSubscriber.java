/*
 * Emits values to a downstream Observer2 under request-based backpressure, either directly or
 * through a shared queue that one thread at a time drains. The inherited wip counter acts as the
 * drain lock: the thread that moves it from 0 delivers, while other threads enqueue and increment
 * it so the owner sees more work. The inherited requested counter rises through request2 and falls
 * through produced. Subclasses decide delivery through accept, and QueueDrainHelper.drainLoop
 * empties the queue using this object as the QueueDrain.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.disposables.Disposable;

/**
 * 订阅者队列排放抽象类
 * 核心功能：将数据的发射与观察者的消费解耦，通过队列进行缓冲，同时结合背压机制，根据下游请求量分发数据。
 *
 * @param <T> 原始数据类型
 * @param <U> 队列中的数据类型
 * @param <V> 下游接收的数据类型
 */
public abstract class QueueDrainSubscriber<T, U, V> extends SubscriptionBase implements ReactiveSubscriber<T>, QueueDrain<U, V> {

    public final Observer2<? super V> actual;
    public final SimpleQueue<U> queue;

    /**
     * done and cancelled are volatile so a drain running on another thread reads their current
     * values.
     */
    public volatile boolean done;
    public volatile boolean cancelled;
    public Throwable error;

    public QueueDrainSubscriber(Observer2<? super V> actual, SimpleQueue<U> queue) {
        this.actual = actual;
        this.queue = queue;
    }

    /**
     * 是否已取消订阅。
     * 功能：判断当前订阅者是否已经取消了订阅，即是否不再接收数据。
     */
    @Override
    public final boolean cancelled() {
        return cancelled;
    }

    /**
     * 原子增加wip并返回新值
     * 功能：通过原子操作增加wip的值，确保在多线程环境下的线程安全。
     */
    @Override
    public final int addAndGet(int n) {
        return wip.addAndGet(n);
    }

    /**
     * 将wip原子加1，如果加1前为0则返回true，表示进入drain循环。
     * 功能：尝试进入drain循环，确保只有一个线程能进入drain循环。
     */
    @Override
    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }

    /**
     * 检查是否已完成。
     * 功能：判断订阅者是否已经结束。
     */
    @Override
    public final boolean isDone() {
        return done;
    }

    /**
     * 获取错误信息。
     * 功能：获取处理过程中可能出现的异常，以便在出现错误时进行处理。
     */
    @Override
    public final Throwable getError() {
        return error;
    }

    /**
     * 接收中间数据并进行处理。
     * 功能：处理从队列中取出的中间数据，可以根据业务逻辑对数据进行转换或过滤。
     *
     * @param s      下游订阅者
     * @param v      接收到的数据
     */
    @Override
    public boolean accept(Observer2<? super V> s, U v) {
        // By default nothing is delivered and false is returned, so requested is not decremented
        // for that value.
        return false;
    }

    /**
     * 更新已生成的数据量。
     * 功能：减少requested的值，表示已经处理了n个数据。
     *
     * @param n      已处理的数据量
     * @return 更新后的requested值
     */
    @Override
    public final long produced(long n) {
        return requested.addAndGet(-n);
    }

    /**
     * 请求量合法时累加到requested中。
     */
    public final void request2(long n){
        if(SubscriptionHelper.validate(n)){
            // Only positive amounts are added, and BackpressureHelper.add keeps the total from
            // going past Long.MAX_VALUE.
            BackpressureHelper.add(requested, n);
        }
    }

    /**
     * 获取当前请求的数据量。
     * 功能：返回下游尚未满足的请求量，用于在处理过程中根据请求量进行数据调度。
     */
    @Override
    public final long requested() {
        return requested.get();
    }

    /**
     * 将wip状态值从0更新为1。
     * 功能：如果当前状态为0，则将其设置为1，表示进入drain循环的准备状态。
     *
     * @return 如果成功更新状态，则返回true
     */
    public final boolean tryEnter() {
        // Reading wip first skips the compare-and-set when another thread already holds the drain.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    /**
     * 尝试将发射函数发射出的数据发送给下游订阅者，如果没有接收完全则存入队列，并触发排放。
     * 功能：将数据发送给下游订阅者，如果当前不能直接处理，则将数据放入队列，并触发排放处理。
     *
     * @param value      发射函数发出的数据
     * @param delayError    是否延迟错误
     * @param disposable        订阅管理器（用于关闭资源）
     */
    public final void emitOrQueue(U value, boolean delayError,  Disposable disposable) {
        final Observer2<? super V> s = actual;
        final SimpleQueue<U> q = queue;

        if (tryEnter()) {
            long r = requested.get();
            // With no outstanding requests the value cannot be delivered, so the resource is
            // disposed and the downstream receives MissingBackpressureException.
            if (r == 0) {
                disposable.dispose();
                s.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }

            if (accept(s, value)) {
                // Long.MAX_VALUE marks an unbounded request and is never decremented.
                if (r != Long.MAX_VALUE) {
                    produced(1);
                }
            }

            // If no other thread incremented wip in the meantime, the count returns to 0 and the
            // method ends. Otherwise values arrived in the queue and this thread drains them.
            if (addAndGet(-1) == 0) {
                return;
            }
        } else {
            // Another thread holds the drain, so the value waits in the queue. enter then either
            // claims the drain or just signals the current owner to loop again.
            q.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, disposable, this);
    }

    /**
     * 尝试将发射函数发射出的数据立即发送给下游订阅者，如果没有接收完全则存入队列，等待其他线程消费。
     * 功能：如果当前队列为空且下游订阅者请求数据量足够，则直接发送数据；否则将数据放入队列，触发排放。
     *
     * @param value      发射函数发出的数据
     * @param delayError    是否延迟错误
     * @param disposable        订阅管理器（用于关闭资源）
     */
    public final void emitIfEmpty(U value, boolean delayError, Disposable disposable) {
        final Observer2<? super V> s = actual;
        final SimpleQueue<U> q = queue;

        if (tryEnter()) {
            long r = requested.get();
            if (r == 0) {
                // Unlike emitOrQueue, this path also marks the subscriber done before signalling
                // the error.
                done = true;
                disposable.dispose();
                s.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            if (q.isEmpty()) {
                if (accept(s, value)) {
                    if (r != Long.MAX_VALUE) {
                        produced(1);
                    }
                }
                if (addAndGet(-1) == 0) {
                    return;
                }
            } else {
                // Older values are still queued, so this one goes behind them to keep order, and
                // the drain loop runs while this thread still holds wip.
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, disposable, this);
    }
}
