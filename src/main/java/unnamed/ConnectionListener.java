/*
 * Callbacks for the connection coming up and going down, plus registration of an NMEA listener.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected(long errorCode, String reason);
    void setNmeaListener(NmeaListener l);
}
