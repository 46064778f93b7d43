/*
 * Column metadata adding a comma-separated NMEA sentence list, defaulting to GSV and RMC.
 */
package unnamed;

public class NmeaColumnInfo extends ColumnInfo2 {

	public String nmea = "GSV,RMC";

	@Override
	public String toString() {
		return "NmeaColInfo{" +
				"type=" + type +
				", size=" + size +
				", nmea='" + nmea + '\'' +
				'}';
	}
}
