/*
 * Keeps an ordered list of ImageHeaderParser instances; adding and reading both synchronize on the
 * registry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/** Holds the registered {@link ImageHeaderParser}s. */
public final class ParserRegistry {
  public final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void addParser(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }

  @NonNull
  public synchronized List<ImageHeaderParser> getParsers() {
    // Returns the live list itself, so a caller that iterates it does so outside the lock.
    return parsers;
  }
}
