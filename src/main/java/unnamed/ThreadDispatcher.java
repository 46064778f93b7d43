package unnamed;

public final class ThreadDispatcher extends kotlinx.coroutines.d {

  @org.jetbrains.annotations.NotNull public final Thread thread;

  /**
   * Wraps a fixed thread, which b1 always returns.
   */
  public ThreadDispatcher(@org.jetbrains.annotations.NotNull Thread thread) {
    super();
    this.thread = thread;
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public Thread b1() {
    return thread;
  }
}
