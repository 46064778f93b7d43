/*
 * Holds a 56-entry RGB palette for a BIFF record. The record bytes are parsed lazily on the first
 * color read or write. toBytes rebuilds the bytes only after a change or when the table was built
 * from defaults; otherwise it returns the record's own data.
 */
package unnamed;

public class ColorTable extends BaseAttribute {

	public static final int COLOR_COUNT = 56;

	public RgbColor[] colors = new RgbColor[COLOR_COUNT];

	public boolean loaded;

	public boolean dirty;

	public boolean rawDataValid;

	public ColorTable(BiffRecord r) {
		super(r);
		loaded = false;
		dirty = false;
		rawDataValid = true;
	}

	@Override
	public byte[] toBytes() {
		byte[] data;

		if (!rawDataValid || dirty) {
			// The size is the 2-byte count plus 56 four-byte entries, 2 + 56 * 4 = 226, and each
			// entry's fourth byte stays zero.
			data = new byte[226];
			ByteUtils2.putShort(COLOR_COUNT, data, 0);
			for (int i = 0; i < COLOR_COUNT; i++) {
				int pos = 2 + i * 4;
				data[pos] = (byte) (colors[i].getRed());
				data[pos + 1] = (byte) (colors[i].getGreen());
				data[pos + 2] = (byte) (colors[i].getBlue());
			}
		} else {
			data = getRecord().getData();
		}

		return data;
	}

	public RgbColor getColor(PaletteColour p) {
		// Palette values start at 8, so value 8 maps to slot 0 and value 63 to slot 55; any value
		// outside that range returns the colour's default RGB.
		int index = p.getValue() - 8;

		if (index < 0 || index >= COLOR_COUNT) {
			return p.getDefaultRgb();
		}

		if (!loaded) {
			parseColors();
		}

		return colors[index];
	}

	public final void parseColors() {
		byte[] data = getRecord().getData();

		// The entry count comes from the first two bytes, and entries are read four bytes apart
		// starting at offset 2, one byte per channel.
		int numEntries = ByteUtils2.getShort(data[0], data[1]);

		for (int i = 0; i < numEntries; i++) {
			int pos = 2 + i * 4;
			int red = ByteUtils2.getShort(data[pos], (byte) 0);
			int green = ByteUtils2.getShort(data[pos + 1], (byte) 0);
			int blue = ByteUtils2.getShort(data[pos + 2], (byte) 0);
			colors[i] = new RgbColor(red, green, blue);
		}
		loaded = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setColor(PaletteColour p, int red, int green, int blue) {
		final int index = p.getValue() - 8;

		if (index < 0 || index >= COLOR_COUNT) {
			return;
		}

		if (!loaded) {
			parseColors();
		}

		red = clamp(red, 0, 255);
		green = clamp(green, 0, 255);
		blue = clamp(blue, 0, 255);

		colors[index] = new RgbColor(red, green, blue);

		dirty = true;
	}

	public final int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public ColorTable() {
		super(ErrorCode.CODE_146);

		// loaded is set before the loop so that setColor does not parse record data, and
		// rawDataValid false makes toBytes write out the colors.
		loaded = true;
		dirty = false;
		rawDataValid = false;

		for (PaletteColour colour : PaletteColour.getAllColours()) {
			setColor(colour, colour.getDefaultRgb().getRed(), colour.getDefaultRgb().getGreen(), colour.getDefaultRgb().getBlue());
		}
	}
}
