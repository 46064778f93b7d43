/*
 * Hands items to a bounded blocking queue that a QueueConsumer thread, started from initQueue,
 * reads. dispatch blocks while the queue is full. flush clears the volatile running flag and then
 * enqueues a StopSignal behind any items already queued.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public class AsyncEventQueue implements Dispatcher {
	public LinkedBlockingQueue<QueueItem> queue;
	public int capacity = 50;
	public boolean autoStart = true;
	public volatile boolean running = true;

	public AsyncEventQueue() {
		initQueue();
	}

	public AsyncEventQueue(int capacity) {
		this.capacity = capacity;
		// capacity must be set before initQueue runs because the queue is sized from it; a
		// capacity below 1 makes LinkedBlockingQueue throw IllegalArgumentException, which
		// initQueue swallows, leaving queue null.
		initQueue();
	}

	@Override
	public int dispatch(QueueItem queueItem) {
		try {
			// put blocks while full; an interruption restores the thread's interrupt status,
			// the item is lost, and 0 is returned regardless.
			this.queue.put(queueItem);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public void flush() {
		this.running = false;

		try {
			this.queue.put(new StopSignal(this));
		} catch (Exception e) {
		}
	}

	public final void initQueue() {
		try {
			this.queue = new LinkedBlockingQueue<>(this.capacity);
			// When reached from a constructor this is true, because field initializers run before
			// the constructor body.
			if (this.autoStart) {
				new Thread(new QueueConsumer(this)).start();
			}
		} catch (Exception e) {
		}
	}

	public static boolean isRunning(AsyncEventQueue queue) {
		return queue.running;
	}

	public static LinkedBlockingQueue getQueue(AsyncEventQueue queue) {
		return queue.queue;
	}
}
