package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link with its text through the apps of the phone: the share content is set once for
 * the screen, and the share panel is the system's chooser.
 */
public class ShareHelper {

    private static String shareUrl;
    private static String shareText;

    public static void init(Activity activity) {
        shareUrl = null;
        shareText = null;
    }

    public static void setShareContent(Activity activity, String url, String text) {
        shareUrl = url;
        shareText = text;
    }

    /** withLink: the link follows the text. */
    public static void openSharePanel(Activity activity, boolean withLink) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, withLink ? shareText + " " + shareUrl : shareText);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
