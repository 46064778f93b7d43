/*
 * Collects shared drawing values as interface fields, which are implicitly public, static and
 * final: boxed integer and float sizes, mutable PointF and ShapeState instances, a ColorFilter,
 * the default typeface, a 1x1 ALPHA_8 bitmap and a text value, all created once when the interface
 * is initialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DrawConstants {

  Integer ONE = 1;
  Integer TWO = 2;
  Integer THREE = 3;
  Integer FOUR = 4;
  Integer FIVE = 5;

  /**
   * The reference is final but the PointF is mutable, so a coordinate set by one caller is seen by
   * every other user of this field.
   */
  PointF POINT_A = new PointF();
  PointF POINT_B = new PointF();
  Float SIZE_SMALL = 15.0f;
  Float SIZE_MEDIUM = 16.0f;
  Float SIZE_LARGE = 17.0f;
  PointF POINT_C = new PointF();
  PointF POINT_D = new PointF();
  Float ZERO = 0f;
  PointF POINT_E = new PointF();
  ShapeState SHAPE_STATE = new ShapeState();
  Float ONE_FLOAT = 1f;
  Float ZERO_ALIAS = ZERO;
  Float ZERO_ALIAS_2 = ZERO_ALIAS;
  Float TWO_FLOAT = 2f;
  Float THREE_FLOAT = 3f;
  Float FOUR_FLOAT = 4f;
  Float FIVE_FLOAT = 5f;
  Float SIX_FLOAT = 6f;
  Float SEVEN_FLOAT = 7f;
  Float EIGHT_FLOAT = 8f;
  Float NINE_FLOAT = 9f;
  Float TEN_FLOAT = 10f;
  Float ELEVEN_FLOAT = 11f;
  Float TWELVE_FLOAT = 12f;
  Float TWELVE_POINT_ONE_FLOAT = 12.1f;
  Float THIRTEEN_FLOAT = 13f;
  Float FOURTEEN_FLOAT = 14f;
  Float SIZE_SMALL_ALIAS = SIZE_SMALL;
  Float SIZE_MEDIUM_ALIAS = SIZE_MEDIUM;
  Float SIZE_LARGE_ALIAS = SIZE_LARGE;
  Float EIGHTEEN_FLOAT = 18.0f;
  ColorFilter COLOR_FILTER = new ColorFilter();
  Integer[] EMPTY_INTEGERS = {};
  Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
  Bitmap BLANK_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

  CharSequence DYNAMIC_TEXT = dynamicText();

  static CharSequence dynamicText() {
    return "dynamic_text";
  }
}
