/*
 * Reads one shape-group JSON object into a ShapeGroup, taking the name, hidden flag and item list
 * from the keys in NAMES and skipping any other key; absent keys leave a null name and hidden
 * false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {
  /**
   * Key order fixes the switch cases: index 0 is the name, 1 the hidden flag, 2 the item array.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

  public static ShapeGroup parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    boolean hidden = false;
    List<LottieLayerFactory> items = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            LottieLayerFactory newItem = ShapeParser.parseShape(reader, composition);
            // ShapeParser can return null for an item; such items are left out of the group.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeGroup(name, items, hidden);
  }
}
