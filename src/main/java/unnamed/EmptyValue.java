/*
 * Holds one object in a final field; toString wraps it, so a value of 42 prints as Empty[42].
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyValue {
   @JvmField
   @NotNull
   public final Object value;

   public EmptyValue(@NotNull Object value) {
      this.value = value;
   }

   @NotNull
   @Override
   public String toString() {
      return "Empty[" + value + "]";
   }
}
