package unnamed;

/**
 * Shared string table. The SST record and its CONTINUE records are joined into one array, and a
 * string may straddle a record boundary.
 */
public class SstStringTable extends BaseBiffRecord {
  /**
   * The total number of strings
   */
  public int totalCount;
  /**
   * The number of unique strings
   */
  public int stringCount;
  /**
   * The table of strings
   */
  public String[] strings;
  /**
   * The offsets of the continuation records
   */
  public int[] continuationOffsets;

  public SstStringTable(BiffRecord sst, BiffRecord[] continuations, ExternSheetTable ebt) {
    super(sst);

    int blocks = continuations.length;

    int length = 0;
    int pos = 0;

    for (int i = 0; i < continuations.length; i++) {
      length += continuations[i].getLength();
    }

    // Example: an SST of 100 bytes with continuations of 50 and 30 gives a 180-byte array and
    // continuationOffsets {100, 150}.
    byte[] data = new byte[length + getRecord().getLength()];
    System.arraycopy(getRecord().getData(), 0, data, 0, getRecord().getLength());
    pos = getRecord().getLength();

    continuationOffsets = new int[blocks];

    for (int i = 0; i < blocks; i++) {
      BiffRecord cont = continuations[i];
      System.arraycopy(cont.getData(), 0, data, pos, cont.getLength());
      continuationOffsets[i] = pos;
      pos += cont.getLength();
    }

    Check.require(data.length >= 8, "sst record too short");

    // The header holds two 4-byte ints: the total count, then the unique count that sizes the
    // table.
    totalCount = ByteUtils2.readInt(data[0], data[1], data[2], data[3]);
    stringCount = ByteUtils2.readInt(data[4], data[5], data[6], data[7]);

    // Each string needs at least a two byte length and a one byte flag
    Check.require(stringCount >= 0 && stringCount <= (data.length - 8) / 3,
                  "string count exceeds record length");

    strings = new String[stringCount];

    pos = 8;

    readStrings(data, pos, ebt);
  }

  /**
   * Holds the character size flag: true while the characters are stored
   * one byte each.  It can swap inbetween CONTINUE records
   */
  public static class UnicodeFlag {
    public boolean unicode;
  }

  /**
   * Holds the chunk to read in
   */
  public static class ChunkBuffer {
    public byte[] data;
  }

  /**
   * Reads in a chunk of string data into the buffer and detects transitions
   * between compressed and unicode format
   *
   * @param data    the raw data array
   * @param buf     the buffer to store the chunk in
   * @param pos     the current pos in the raw data array
   * @param uf      the character size flag, overwritten when the data character size swaps
   * @param strlen  the length of the string in characters
   * @return        the number of bytes read
   */
  public final int readChunk(byte[] data, ChunkBuffer buf, int pos,
                        UnicodeFlag uf, int strlen) {

    // Copy the entire string into the array
    if (uf.unicode) {
      // One byte per character when compressed, two otherwise. For strlen 5 that is 5 or 10 bytes.
      buf.data = new byte[strlen];
    } else {
      buf.data = new byte[strlen * 2];
    }

    int contcount = 0;
    boolean found = false;

    // Find where the pos is relative to any CONTINUE records
    for (int i = 0 ; i < continuationOffsets.length && !found ; contcount = i++) {
      found = pos <= continuationOffsets[i] &&
        pos + buf.data.length > continuationOffsets[i];
    }

    // The chunk lies inside one record, so a bounds-checked copy is enough.
    if (!found) {
      Check.require(pos >= 0 && pos <= data.length - buf.data.length,
                    "string exceeds record length");
      System.arraycopy(data, pos, buf.data, 0, buf.data.length);
      return buf.data.length;
    }

    // The string position is crossing a discontinuity
    // Copy the rest of the chunk, and call readContinuation to deal
    // with any remaining chunks
    int tocopy = continuationOffsets[contcount] - pos;
    System.arraycopy(data, pos, buf.data, 0, tocopy);

    // Converts the bytes before the boundary into characters. For two-byte data, 6 bytes count as
    // 3 characters.
    int copylen = tocopy;

    if (!uf.unicode) {
      copylen /= 2;
    }

    // The remainder is written from buffer offset tocopy. The returned count includes each
    // continuation's flag byte.
    return tocopy + readContinuation(data, buf, tocopy, contcount, uf, strlen - copylen);
  }

  /**
   * Deals with continuation records, reading the string data that is split
   * amongst consecutive continuation records
   *
   * @param data            the biff data
   * @param buf             the buffer to write the data into
   * @param pos             the position in the buffer from which to start writing
   * @param contcount       the index of the continuation record to start at
   * @param uf              the character size flag
   * @param remainingChars  the remaining characters to copy
   * @return                the number of bytes read
   */
  public final int readContinuation(byte[] data, ChunkBuffer buf, int pos, int contcount,
                               UnicodeFlag uf, int remainingChars) {
    int tocopy = 0;
    int bytesRead = 0;
    // Each continuation record starts with the flag byte, followed by the characters
    int stringpos = continuationOffsets[contcount];

    while (remainingChars > 0) {
      Check.require(contcount < continuationOffsets.length, "continuation break index");

      if (uf.unicode && data[stringpos] == 0x0) {
        // Compressed data continued as compressed data
        if (contcount == continuationOffsets.length - 1) {
          // On the last record the remaining characters are taken without a record-end bound.
          tocopy = remainingChars;
        } else {
          // Bounded by the next record start minus this flag byte. With the next record at 200 and
          // stringpos at 150, at most 49 bytes.
          tocopy = Math.min(remainingChars, continuationOffsets[contcount + 1] - stringpos - 1);
        }

        System.arraycopy(data, stringpos + 1, buf.data, pos, tocopy);

        pos += tocopy;
        bytesRead += tocopy + 1;

        remainingChars -= tocopy;
        uf.unicode = true;
      } else if (!uf.unicode && data[stringpos] != 0x0) {
        // UNICODE data continued as UNICODE data

        // The number of bytes we need to copy
        int bytesToCopy = remainingChars * 2;

        if (contcount == continuationOffsets.length - 1) {
          tocopy = bytesToCopy;
        } else {
          tocopy = Math.min(bytesToCopy, continuationOffsets[contcount + 1] - stringpos - 1);
        }

        // Copy the remaining bytes from this chunk and continue
        System.arraycopy(data, stringpos + 1, buf.data, pos, tocopy);

        pos += tocopy;

        // The bytes read include the 1 byte for the compressed/UNICODE flag
        bytesRead += tocopy + 1;

        int charactersCopied = tocopy / 2;

        remainingChars -= charactersCopied;

        uf.unicode = false;
      } else if (!uf.unicode && data[stringpos] == 0x0) {
        // Compressed data continued into a UNICODE buffer

        // The number of bytes we need to copy
        int bytesToCopy = remainingChars;

        if (contcount == continuationOffsets.length - 1) {
          tocopy = bytesToCopy;
        } else {
          tocopy = Math.min(bytesToCopy, continuationOffsets[contcount + 1] - stringpos - 1);
        }

        // The high bytes of the compressed characters stay zero
        for (int i = 0 ; i < tocopy ; i++) {
          // Each compressed byte fills the first byte of a two-byte slot, so pos advances by 2 per
          // character.
          buf.data[pos] = data[stringpos + i + 1];
          pos += 2;
        }

        // The bytes read include the 1 byte for the compressed unicode flag
        bytesRead += tocopy + 1;

        int charactersCopied = tocopy;

        remainingChars -= charactersCopied;

        uf.unicode = false;
      } else {
        // Compressed buffer continued as UNICODE data, so widen the buffer first
        byte[] oldbuf = buf.data;
        // Example: 4 compressed bytes already read become 8 bytes, and the buffer grows to 8 +
        // remainingChars * 2.
        int widenedPos = pos * 2;

        // Readjust the buffer
        buf.data = new byte[widenedPos + (remainingChars * 2)];

        // Each existing byte moves to an even index. The odd bytes stay zero from allocation.
        for (int i = 0 ; i < pos ; i++) {
          buf.data[i * 2] = oldbuf[i];
        }

        // The number of bytes we need to copy
        int bytesToCopy = remainingChars * 2;

        if (contcount == continuationOffsets.length - 1) {
          tocopy = bytesToCopy;
        } else {
          tocopy = Math.min(bytesToCopy, continuationOffsets[contcount + 1] - stringpos - 1);
        }

        System.arraycopy(data, stringpos + 1, buf.data, widenedPos, tocopy);

        // The bytes read include the 1 byte for the compressed unicode flag
        bytesRead += tocopy + 1;

        int charactersCopied = tocopy / 2;

        remainingChars -= charactersCopied;

        uf.unicode = false;

        pos = widenedPos + tocopy;
      }

      // After the last record stringpos is left unchanged. The check at the loop top stops any
      // further pass.
      contcount++;

      if (contcount < continuationOffsets.length) {
        stringpos = continuationOffsets[contcount];
      }
    }

    return bytesRead;
  }

  /**
   * Gets the string at the specified position
   *
   * @param pos  the index into the SST table
   * @return     the specified string
   */
  public String getString(int pos) {
    Check.require(pos < stringCount);
    return strings[pos];
  }

  /**
   * Reads the strings into the string table
   *   
   * @param data  - the raw data array
   * @param pos  - the position in the array
   * @param ebt  - the external sheet reference
   */
  public final void readStrings(byte[] data, int pos, ExternSheetTable ebt) {
    int numchars = 0;
    boolean asciiEncoding = true; // Whether the encoding is ascii
    int formattingRuns = 0;
    int extendedRunLength = 0;

    for (int i = 0; i < stringCount; i++) {
      // At least the 2-byte length and the flag byte must remain.
      Check.require(pos >= 0 && pos <= data.length - 3, "pos exceeds record length");

      // Get the number of character in the string
      numchars = ByteUtils2.readUnsignedShort(data[pos], data[pos + 1]);
      pos += 2;

      boolean richText = false;
      boolean farEast = false;

      // Get the flag byte
      byte optionFlags = data[pos];

      pos++;

      // Test for ASCII (compressed) encoding
      asciiEncoding = (optionFlags & 0x1) == 0;
      // Flag bits: 0x1 is two-byte characters, 0x4 is a far-east block, 0x8 is rich-text runs.
      // Their counts precede the characters and their data follows them.
      farEast = (optionFlags & 0x4) != 0;
      richText = (optionFlags & 0x8) != 0;

      // If the rich-text flag is true, then get the number of formatting runs
      if (richText) {
        Check.require(pos <= data.length - 2, "pos exceeds record length");
        formattingRuns = ByteUtils2.readUnsignedShort(data[pos], data[pos + 1]);
        pos += 2;
      }

      // If the farEast flag is true, then get the extended run length
      if (farEast) {
        Check.require(pos <= data.length - 4, "pos exceeds record length");
        extendedRunLength = ByteUtils2.readInt(data[pos], data[pos + 1],
                                               data[pos + 2], data[pos + 3]);
        Check.require(extendedRunLength >= 0, "invalid extended run length");
        pos += 4;
      }

      // Read in the characters   
      ChunkBuffer chunk = new ChunkBuffer();
      UnicodeFlag uf = new UnicodeFlag();

      // True selects one byte per character. readContinuation may flip it when a CONTINUE record
      // changes width.
      uf.unicode = asciiEncoding;

      int bytesRead = readChunk(data, chunk, pos, uf, numchars);
      pos += bytesRead;

      // The width after reading, not the one from optionFlags, chooses the decoder.
      String s = uf.unicode ?
        ByteUtils.decodeString(chunk.data, numchars, 0, ebt) :
        ByteUtils.decodeRawString(chunk.data, numchars, 0);

      strings[i] = s;

      // Skip the formatting runs and extended runs
      if (richText) {
        // Each formatting run takes 4 bytes, so 3 runs skip 12 bytes.
        pos += 4 * formattingRuns;
      }

      if (farEast) {
        pos += extendedRunLength;
      }

      // Checked after skipping, because run and extended data are skipped without being read.
      if (pos > data.length) {
        Check.require(false, "pos exceeds record length");
      }
    }
  }
}
