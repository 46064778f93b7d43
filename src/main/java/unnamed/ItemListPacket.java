package unnamed;

public class ItemListPacket extends RecordBase {
	/**
	 * The logger
	 */
	public static Logger2 logger = Logger2
			.getLogger(ItemListPacket.class);
	/**
	 * The sequence id
	 */
	public int sequenceId;
	/**
	 * The first index
	 */
	public int firstIndex;
	/**
	 * The last index
	 */
	public int lastIndex;
	/**
	 * The item count
	 */
	public int itemCount;
	/**
	 * The items
	 */
	public int[] items;

	/**
	 * Constructor
	 * 
	 * @param record
	 *            the record
	 */
	public ItemListPacket(BiffRecord record) {
		super(record);
		byte[] data = getRecord().getData();
		int length = getRecord().getLength();

		// The record needs at least 4 bytes and a length of at least 2.
		sequenceId = ByteUtils2.toInt16(
				data[0], data[1]);
		firstIndex = ByteUtils2.toInt16(
				data[2], data[3]);
		// The last index is read from the end of the record length, not from the end of the data
		// array.
		lastIndex = ByteUtils2.toInt16(
				data[length - 2], data[length - 1]);
		// Clamped to the bytes after offset 4, and to zero if lastIndex is below firstIndex. For
		// example, first 10, last 14 and 12 bytes give min(5, 4) = 4.
		itemCount = Math.max(0, Math.min(this.lastIndex - this.firstIndex + 1,
				(data.length - 4) / 2));

		items = new int[itemCount];

		readItems(data);
	}

	/**
	 * Accessor for sequence id
	 * 
	 * @return the sequence id
	 */
	public int getSequenceId() {
		return sequenceId;
	}

	/**
	 * Accessor for the first index
	 * 
	 * @return the first index
	 */
	public int getFirstIndex() {
		return firstIndex;
	}

	/**
	 * Accessor for the number of items
	 * 
	 * @return the number of items
	 */
	public int getItemCount() {
		return itemCount;
	}

	/**
	 * Gets the item at the specified index
	 * 
	 * @param i
	 *            the index to get
	 * @return the item at the specified index
	 */
	public int getItem(int i) {
		return items[i];
	}

	/**
	 * Reads the items
	 * 
	 * @param data
	 *            the raw data
	 */
	public final void readItems(byte[] data) {
		int offset = 4;
		// The offset guard stops before a final item that has only one byte.
		for (int i = 0; i < itemCount && offset + 1 < data.length; i++) {
			items[i] = ByteUtils2.toInt16(data[offset],
					data[offset + 1]);

			offset += 2;
		}
	}
}
