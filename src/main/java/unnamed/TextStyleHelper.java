/*
 * Sets a TextView's typeface to the default normal or default bold one. Every style method except
 * applyNormalStyle ends in applyBoldStyle, and none of them reads the context it is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the typeface of a text: titles, numbers and prices are bold, body text is normal.
 */
public final class TextStyleHelper {
    private TextStyleHelper() {
    }

    public static void applyNormalStyle(TextView view, Context context) {
        // The whole typeface is replaced, so a bold or custom font set before is dropped.
        view.setTypeface(Typeface.DEFAULT);
    }

    public static void applyBoldStyle(TextView view, Context context) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void applyTitleStyle(TextView view, Context context) {
        applyBoldStyle(view, context);
    }

    public static void applyStyle(TextView view, Context context) {
        applyBoldStyle(view, context);
    }

    public static void applyNumberStyle(TextView view, Context context) {
        applyBoldStyle(view, context);
    }

    public static void applyNumberFont(TextView view, Context context) {
        applyBoldStyle(view, context);
    }

    public static void applyFont(TextView view, Context context) {
        applyBoldStyle(view, context);
    }
}
