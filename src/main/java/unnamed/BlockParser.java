package unnamed;

/**
 * Reads a list of cell ranges from the record data.
 */
public class BlockParser extends RecordData {
    public CellRegion[] blocks;

    public BlockParser(BiffRecord t, NameRange nameRange) {
        super(t);

        byte[] data = getRecord().getData();
        int pos = 0;
        int numblocks = 0;
        if (data.length >= pos + 2) {
            numblocks = ByteUtils2.getInt(data[pos], data[pos + 1]);
        }
        pos += 2;
        // Caps the count at the 8-byte entries actually present after the 2-byte count. For
        // example, 20 bytes hold at most (20 - 2) / 8 = 2 blocks. Fewer than 2 bytes gives no
        // blocks.
        numblocks = Math.max(0, Math.min(numblocks, Math.max(0, data.length - pos) / 8));
        blocks = new CellRegion[numblocks];
        // each block is stored as four two-byte values
        for (int i = 0; i < numblocks; i++) {
            int x1 = ByteUtils2.getInt(data[pos], data[pos + 1]);
            int x2 = ByteUtils2.getInt(data[pos + 2], data[pos + 3]);
            int y1 = ByteUtils2.getInt(data[pos + 4], data[pos + 5]);
            int y2 = ByteUtils2.getInt(data[pos + 6], data[pos + 7]);

            // The four values are passed reordered as third, first, fourth, second.
            blocks[i] = new CellRange(nameRange, y1, x1, y2, x2);
            pos += 8;
        }
    }

    /**
     * API method to return the blocks
     *
     * @return the blocks
     */
    public CellRegion[] getBlocks() {
        return blocks;
    }
}
