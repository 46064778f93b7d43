/*
 * Parses shape items from Lottie JSON. parseShapeItems handles the entries under the "ef" key and
 * calls parseShapeItem for each nested element. parseShapeItem builds a ShapeGroup from the "v"
 * value through ShapeDataParser, but only when an earlier "ty" in the same element read as 0. Each
 * non-null result overwrites the previous one, so the last shape found wins, and null means none
 * was found.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeItemParser {
    public static final JsonReader.a EF_KEYS = JsonReader.a.a("ef");
    public static final JsonReader.a TY_V_KEYS = JsonReader.a.a("ty", "v");
    @Nullable
    public static ShapeGroup parseShapeItems(JsonReader reader, LottieComposition composition) throws IOException {
        ShapeGroup shapes = null;
        while (reader.p()) {
            // Any key other than ef takes this branch and is passed over along with its value.
            if (reader.d0(EF_KEYS) != 0) {
                reader.e0();
                reader.k0();
            } else {
                reader.c();
                while (reader.p()) {
                    ShapeGroup shape = parseShapeItem(reader, composition);
                    if (shape != null) {
                        // A later shape replaces an earlier one; null results never clear a shape
                        // already found.
                        shapes = shape;
                    }
                }
                reader.j();
            }
        }
        return shapes;
    }

    @Nullable
    public static ShapeGroup parseShapeItem(JsonReader reader, LottieComposition composition) throws IOException {
        reader.g();
        // Reset for each element, so a ty from one element never applies to the next.
        boolean isShapePath = false;
        ShapeGroup shapes = null;
        while (reader.p()) {
            int i = reader.d0(TY_V_KEYS);
            // Case 0 is "ty" and case 1 is "v", their positions in TY_V_KEYS.
            switch (i) {
                case 0:
                    // only type 0 carries a value to parse
                    isShapePath = reader.D() == 0;
                    break;
                case 1:
                    // v is parsed only if ty came earlier in the same object with value 0. If v
                    // appears before ty, it is skipped and the element yields null.
                    if (!isShapePath) {
                        reader.k0();
                    } else {
                        shapes = new ShapeGroup(ShapeDataParser.parse(reader, composition));
                    }
                    break;
                default:
                    reader.e0();
                    reader.k0();
                    break;
            }
        }
        reader.o();
        return shapes;
    }
}
