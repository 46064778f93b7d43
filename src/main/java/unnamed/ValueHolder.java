/*
 * Immutable wrapper exposing a single non-null Config2 as a public final field.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder {
   @JvmField
   @NotNull
   public final Config2 value;

   public ValueHolder(@NotNull Config2 val) {
      this.value = val;
   }
}
