/*
 * Request of type LOCATION_REQUEST that copies a LocationRecord into fields. The setters may
 * change these fields afterwards, and each getBytes call serializes them into a fresh 34-byte
 * buffer.
 */
package unnamed;

public class LocationRequestPacket extends BaseRequest {

	public LocationModeType locationMode;

	public int accuracy;

	public TrackingType trackingType;

	public double latitude;

	public double longitude;

	public int satellites;

	public boolean enabled;

	public Logger2 logger = Logger2.getLogger(LocationRequestPacket.class);

	public int version;
	public int sequence;
	public int count;

	public int timestamp;
	public int flags;
	public int frameId;

	public LocationRequestPacket(LocationRecord location) {
		super(RequestTypes.LOCATION_REQUEST);
		this.locationMode = location.getLocationMode();
		this.trackingType = location.getTrackingType();
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
		this.accuracy = location.getAccuracy().getCode();
		this.satellites = location.getSatellites();

		this.sequence = location.getSequence();
		this.version = location.getVersion();
		this.count = location.getCount();
		this.flags = location.getFlags();
		this.frameId = location.getFrameId();
		this.timestamp = location.getTimestamp();
		// Always true after construction, so the disabled bit 0x04 stays clear unless this field
		// is changed directly.
		this.enabled = true;
	}

	public byte[] buffer = null;

	@Override
	public byte[] getBytes() {
		// Layout: shorts for accuracy, frameId, flags, version, count, state, satellites and
		// sequence at offsets 0 to 14; latitude at 16 and longitude at 24 as eight-byte doubles;
		// timestamp as a short at 32; 34 bytes in all.
		buffer = new byte[34];

		ByteUtils2.writeShort(accuracy, buffer, 0);
		ByteUtils2.writeShort(frameId, buffer, 2);
		ByteUtils2.writeShort(flags, buffer, 4);
		ByteUtils2.writeShort(version, buffer, 6);
		ByteUtils2.writeShort(count, buffer, 8);

		// State bits are 0x01 for continuous tracking, 0x02 for precise mode, 0x04 for disabled
		// and 0x80 for any nonzero flags. For example, continuous, precise, enabled and flags 0
		// give 0x03.
		int state = 0;

		if (trackingType == TrackingType.CONTINUOUS) {
			state |= 0x01;
		}
		if (locationMode == LocationModeType.PRECISE) {
			state |= 0x02;
		}
		if (flags != 0) {
			state |= 0x80;
		}
		if (!enabled) {
			state |= 0x04;
		}

		ByteUtils2.writeShort(state, buffer, 10);

		ByteUtils2.writeShort(satellites, buffer, 12);
		ByteUtils2.writeShort(sequence, buffer, 14);

		DoubleByteConverter.writeDouble(latitude, buffer, 16);

		DoubleByteConverter.writeDouble(longitude, buffer, 24);

		ByteUtils2.writeShort(timestamp, buffer, 32);

		return buffer;
	}

	public void setCoordinates(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setTrackingType(TrackingType trackingType) {
		this.trackingType = trackingType;
	}

	public void setLocationMode(LocationModeType locationMode) {
		this.locationMode = locationMode;
	}

	public void setAccuracy(LocationAccuracy accuracy) {
		this.accuracy = accuracy.getCode();
	}

}
