/*
 * Static helpers read and write an AtomicInteger through get and set, giving property-style access
 * to its value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class AtomicIntegerKt {
  public static final int getValue(@NotNull AtomicInteger $this$value) {
    return $this$value.get();
  }

  public static final void setValue(@NotNull AtomicInteger $this$value, int value) {
    $this$value.set(value);
  }
}
