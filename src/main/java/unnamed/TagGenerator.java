/*
 * Builds a tag from the given tag and the next value of a shared counter, adding a ".AWCN" part
 * when a tag is given and "AWCN" alone otherwise.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class TagGenerator {
  public static AtomicInteger counter = new AtomicInteger();

  public static String generateTag(String tag) {
    // Once the counter reaches Integer.MAX_VALUE it restarts at 0, so the next number issued is 1
    // rather than a wrapped negative value.
    if (counter.get() == Integer.MAX_VALUE) {
      counter.set(0);
    }
    if (!TextUtils.isEmpty(tag)) {
      tag = StringConcat.concat3(tag, ".AWCN", String.valueOf(counter.incrementAndGet()));
    } else {
      tag = StringConcat.concat2("AWCN", String.valueOf(counter.incrementAndGet()));
    }
    return tag;
  }
}
