package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.xml.sax.XMLReader;

/**
 * Resolves an HTML text's &lt;img src="name"&gt; to the app's drawable of that name (else asks the
 * fallback getter), and leaves tags Html does not know as plain text.
 */
public class HtmlImageGetter implements Html.ImageGetter, Html.TagHandler {
    private final Context context;
    @Nullable
    private final Html.ImageGetter fallback;

    public HtmlImageGetter(Context context, @Nullable Html.ImageGetter fallback) {
        this.context = context;
        this.fallback = fallback;
    }

    @Override
    public Drawable getDrawable(String source) {
        int resId = source == null ? 0
                : context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        if (resId != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }
        return fallback != null ? fallback.getDrawable(source) : null;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
