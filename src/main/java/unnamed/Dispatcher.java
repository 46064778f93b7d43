/*
 * A contract with an int-returning dispatch per QueueItem and a no-argument flush.
 */
package unnamed;

public interface Dispatcher {
  int dispatch(final QueueItem item);
  void flush();
}
