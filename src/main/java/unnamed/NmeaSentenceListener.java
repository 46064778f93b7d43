package unnamed;

import android.location.OnNmeaMessageListener;

/**
 * Keeps the latest GGA or RMC NMEA sentence on the tracker.
 */
public final class NmeaSentenceListener implements OnNmeaMessageListener {
    public final GpsStatusTracker tracker;

    public NmeaSentenceListener(GpsStatusTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Called when an NMEA message is received.
     *
     * @param message   NMEA message
     * @param timestamp milliseconds since January 1, 1970.
     **/
    @Override
    public final void onNmeaMessage(String message, long timestamp) {
        GpsStatusTracker tracker = this.tracker;
        if (message != null) {
            String sentence = message.trim();
            // skip sentences with a run of empty fields
            if (!sentence.contains(",,,,")) {
                // The first field is the sentence type, e.g. "$GPGGA". contains() matches any
                // talker prefix.
                String sentenceType = sentence.split(",", 2)[0];
                if (sentenceType.contains("GGA") || sentenceType.contains("RMC")) {
                    // Replaces the previous value, so only the most recent matching sentence is
                    // kept.
                    tracker.lastNmeaSentence = sentence;
                }
            }
        }
    }
}
