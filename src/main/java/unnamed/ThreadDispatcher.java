/*
 * Binds a kotlinx coroutines event loop to one thread fixed at construction; the base class
 * supplies the loop, and getThread reports that thread.
 */
package unnamed;

public final class ThreadDispatcher extends kotlinx.coroutines.EventLoopImplBase {

  @org.jetbrains.annotations.NotNull public final Thread thread;

  /**
   * Wraps a fixed thread, which getThread always returns.
   */
  public ThreadDispatcher(@org.jetbrains.annotations.NotNull Thread thread) {
    super();
    this.thread = thread;
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public Thread getThread() {
    return thread;
  }
}
