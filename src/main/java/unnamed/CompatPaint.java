/*
 * Paint subclass whose setAlpha clamps the value to 0..255 and, on API levels before 30, writes it
 * into the colour's top byte itself; setTextLocales discards its argument.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * Paint that clamps alpha and ignores text locales.
 */
public class CompatPaint extends Paint {

  public CompatPaint() {
    super();
  }

  public CompatPaint(int flags) {
    super(flags);
  }

  /**
   * The mode constructors install a PorterDuffXfermode built from the given mode.
   */
  public CompatPaint(final PorterDuff.Mode mode) {
    super();
    this.setXfermode(new PorterDuffXfermode(mode));
  }

  public CompatPaint(int flags, final PorterDuff.Mode mode) {
    super(flags);
    this.setXfermode(new PorterDuffXfermode(mode));
  }

  @Override
  public void setAlpha(int alpha) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      int color = getColor();
      alpha = MathUtils.clamp(alpha, 0, 255);
      // Keeps the RGB bytes and replaces alpha; for example, alpha 300 clamps to 255, and colour
      // 0x80112233 becomes 0xFF112233.
      color = color & 0x00ffffff;
      color = color | (alpha << 24);
      setColor(color);
    } else {
      super.setAlpha(MathUtils.clamp(alpha, 0, 255));
    }
  }

  @Override
  public void setTextLocales(@NonNull LocaleList locales) {
    // Locales are intentionally ignored.
  }
}
