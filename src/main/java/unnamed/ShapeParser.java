/*
 * Parses one Lottie shape object from JSON. It reads keys until the type code "ty" appears, hands
 * the reader to the parser for that type, then skips whatever that parser left and closes the
 * object. Unknown types are logged and yield null, as does an object without "ty".
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {
  /**
   * Index 0 matches "ty" and index 1 matches "d" in selectName.
   */
  public static final JsonReader.Options SHAPE_KEYS = JsonReader.Options.of("ty", "d");

  @Nullable
  public static LottieLayerFactory parseShape(JsonReader reader, AnimationComposition composition) throws IOException {
    String type = null;

    // "d" may appear before "ty"; reading stops as soon as "ty" is found.
    int d = 2;
    reader.beginObject();
    typeLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(SHAPE_KEYS)) {
        case 0:
          type = reader.nextString();
          break typeLoop;
        case 1:
          // Only a "d" read before "ty" takes effect. Otherwise the ellipse and star parsers get
          // the default 2.
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    if (type == null) {
      return null;
    }

    LottieLayerFactory newShape = null;

    switch (type) {
      case "gr":
        // Each parser below continues from the key after "ty" inside the same object.
        newShape = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        newShape = StrokeShapeParser.parse(reader, composition);
        break;
      case "gs":
        newShape = GradientStrokeShapeParser.parse(reader, composition);
        break;
      case "fl":
        newShape = FillShapeParser.parse(reader, composition);
        break;
      case "gf":
        newShape = GradientFillShapeParser.parse(reader, composition);
        break;
      case "tr":
        newShape = TransformParser.parseTransform(reader, composition);
        break;
      case "sh":
        newShape = PathShapeParser.parse(reader, composition);
        break;
      case "el":
        newShape = EllipseShapeParser.parse(reader, composition, d);
        break;
      case "rc":
        newShape = RectangleShapeParser.parse(reader, composition);
        break;
      case "tm":
        newShape = TrimPathShapeParser.parse(reader, composition);
        break;
      case "sr":
        newShape = StarShapeParser.parse(reader, composition, d);
        break;
      case "mm":
        newShape = MergePathsParser.parseMergePaths(reader);
        // Merge paths still parse, but the composition carries a warning for the caller.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rd":
        newShape = RoundedCornersShapeParser.parse(reader, composition);
        break;
      case "rp":
        newShape = RepeaterShapeParser.parse(reader, composition);
        break;
      default:
        // newShape stays null, and the loop below still consumes the object's remaining keys.
        AppLog.info("Unknown shape type " + type);
    }

    // Skips keys the type parser didn't consume, so endObject finds the reader at the object's
    // end.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return newShape;
  }

}
