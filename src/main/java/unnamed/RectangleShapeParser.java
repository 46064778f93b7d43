/*
 * Builds a RectangleShape from a Lottie JSON object by reading its keys in any order: "nm" for the
 * name, "p" for position keyframes, "s" for size keyframes, "r" for corner keyframes and "hd" for
 * the hidden flag. Keys that never appear leave their value null, or false for hidden.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RectangleShapeParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");

    public static RectangleShape parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        KeyframeValue<PointF, PointF> posPointAnim = null;
        PointKeyframeAnimation sizePointAnim = null;
        ShapeKeyframes cornerAnim = null;
        boolean hidden = false;

        // Cases 0 to 4 follow the order of the keys in NAMES, so reordering that list requires
        // renumbering these cases.
        while (reader.p()) {
            switch (reader.d0(NAMES)) {
                case 0:
                    name = reader.K();
                    break;
                case 1:
                    posPointAnim = ShapeKeyframeParser.parse(reader, composition);
                    break;
                case 2:
                    sizePointAnim = ShapeDataParser.parsePointKeyframes(reader, composition);
                    break;
                case 3:
                    cornerAnim = ShapeDataParser.parseShapeKeyframes(reader, composition);
                    break;
                case 4:
                    hidden = reader.v();
                    break;
                default:
                    // Any result outside 0 to 4 goes to k0, and the loop continues.
                    reader.k0();
            }
        }

        return new RectangleShape(name, posPointAnim, sizePointAnim, cornerAnim, hidden);
    }
}
