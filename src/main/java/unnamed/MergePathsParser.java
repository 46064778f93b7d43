/*
 * Builds a Lottie MergePaths shape from one JSON object with keys nm, mm and hd: the name as text,
 * the mode mapped through MergePathsMode.forId, and the hidden flag.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class MergePathsParser {
  public static final JsonReader.a NAMES = JsonReader.a.a("nm", "mm", "hd");

  public static MergePaths parseMergePaths(JsonReader reader) throws IOException {
    // Fields absent from the object stay null, null and false in the result.
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    while (reader.p()) {
      switch (reader.d0(NAMES)) {
        case 0:
          name = reader.K();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.D());
          break;
        case 2:
          hidden = reader.v();
          break;
        default:
          reader.e0();
          reader.k0();
      }
    }
    return new MergePaths(name, mode, hidden);
  }
}
