package unnamed;

/**
 * Called before a notification channel is made (API 26 and later). NotificationChannelFactory
 * makes the channel itself, so there is nothing to get ready first.
 */
public final class NotificationChannelInitializer {
    public static void prepare() {
    }
}
