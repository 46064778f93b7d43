/*
 * Implements CacheListener by tracking FileLogger instances in a map, setting an ObjectPool's
 * folder from each acquired logger and forwarding log bodies to a lazily created AsyncEventQueue
 * of size 100. Removing the last tracked logger flushes that queue, and every callback swallows
 * exceptions.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CacheManager implements CacheListener {

  public final int maxSize = 100;
  public Dispatcher cache;
  public ObjectPool pool;

  public Map<FileLogger, Integer> refCounts = new HashMap<>();

  @Override
  public void acquire(FileLogger logger) {
    try {
      // The value stored is maxSize, not a running count, so acquiring the same logger twice still
      // leaves a single entry.
      refCounts.put(logger, maxSize);
      // The pool field is reassigned from ObjectPool.create() on every acquire.
      pool = ObjectPool.create();
      if (logger != null) {
        pool.setFolder(logger.folder);
      }
      if (cache == null) {
        cache = new AsyncEventQueue(maxSize);
      }
    } catch (Exception ignored) {
    }
  }

  public final String getKey(FileLogger logger) {
    if (logger != null) {
      return logger.getFilePath();
    }
    return null;
  }

  @Override
  public void release(FileLogger logger) {
    try {
      if (logger != null) {
        String key = getKey(logger);
        if (!LogManager.isNullOrEmpty(key)) {
          pool.removeKey(key);
        }
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onRemove(FileLogger logger) {
    try {
      if (logger != null) {
        //remove from ref
        refCounts.remove(logger);
        String key = getKey(logger);
        if (!LogManager.isNullOrEmpty(key)) {
          pool.removeKey(key);
          pool.removeEntry(key);
        }
      }
      // This check also runs for a null logger, so a null removal with nothing tracked still
      // flushes the queue.
      if (refCounts.size() == 0 && cache != null) {
        cache.flush();
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void submitRequest(FileLogger logger, String logBody) {
    try {
      if (logger != null) {
        // If acquire was never called, cache is null and the dispatch failure is swallowed, so the
        // message is dropped.
        DeliveryWrapper dw = new CacheQueueItem(this);
        dw.logger = logger;
        dw.message = logBody;
        cache.dispatch(dw);
      }
    } catch (Exception ignored) {
    }
  }
}
