package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn in its link colour without an underline; the subclass says what a click
 * does.
 */
public abstract class LinkSpan extends ClickableSpan {
    private int linkColor;
    private boolean hasLinkColor;

    public void setLinkColor(int color) {
        linkColor = color;
        hasLinkColor = true;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (hasLinkColor) {
            ds.setColor(linkColor);
        }
        ds.setUnderlineText(false);
    }
}
