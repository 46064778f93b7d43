/*
 * Shared stateless parser that reads a PointF from JSON by delegating to
 * JsonValueUtils.jsonToPoint with the given scale.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return JsonValueUtils.jsonToPoint(reader, scale);
  }
}
