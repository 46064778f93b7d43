package unnamed;

public class TextMessage extends BiffRecordData {

	public static class Marker {
	}

	public static Marker marker = new Marker();
	public String text;

	public TextMessage(BiffRecord br, final ExternSheetTable externSheet) {
		super(br);

		byte data[] = getRecord().getData();
		// An empty record leaves text null.
		if (data.length == 0) {
			return;
		}
		// The layout is a two-byte length, then a flag byte, then the text from offset 3. A flag
		// of 0x01 selects the wide reader.
		int length = ByteUtils2.toInt(data[0], data[1]);
		boolean compressed = data[2] == 0x01;
		if (compressed) {
			text = ByteUtils.readWideString(data, length, 3);
		}
		else {
			text = ByteUtils.readString(data, length, 3, externSheet);
		}
	}

	public TextMessage(BiffRecord br,
					   final ExternSheetTable externSheet,
					   Marker aMarker) {
		super(br);

		byte data[] = getRecord().getData();
		if (data.length == 0) {
			return;
		}
		// Here the length is one byte and the text starts at offset 1. Java bytes are signed, so
		// the byte is masked to read it as unsigned.
		int length = data[0] & 0xff;
		text = ByteUtils.readString(data, length, 1, externSheet);
	}

	public String getText() {
		return text;
	}
}
