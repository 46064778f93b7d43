package unnamed;

/**
 * Turns each GLog line into the text written to the log file, and back.
 */
public interface LogCompressor {
    String compress(String text);

    String deCompress(String text);
}
