package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colours and sizes of LoadingView: a half-transparent white layer, a white centre box with a blue
 * spinner and grey text. Sizes are in dp.
 */
public class LoadingStyle {
    public @ColorInt int backgroundColor = Color.parseColor("#4CFFFFFF");
    public @ColorInt int centerBackgroundColor = Color.WHITE;
    public @ColorInt int progressColor = Color.parseColor("#0091FF");
    public @ColorInt int textColor = Color.parseColor("#42000000");
    public float elevation = 2;
    public float cornerRadius = 4;

    public static LoadingStyle defaultStyle() {
        return new LoadingStyle();
    }
}
