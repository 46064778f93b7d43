package unnamed;

import android.text.Html;
import android.text.Spanned;

/**
 * Parses an HTML string of a server text (dialog title or content) into a Spanned.
 */
public class HtmlSpanUtils {

    public static Spanned fromHtml(String source, Html.TagHandler tagHandler) {
        Html.ImageGetter imageGetter = tagHandler instanceof Html.ImageGetter ? (Html.ImageGetter) tagHandler : null;
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
