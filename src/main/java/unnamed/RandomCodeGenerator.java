/*
 * Builds an eight-character code from random values. A zero-padded number is encoded through a
 * digit alphabet shuffled by a random seed, and the one-digit offset and two-digit seed are
 * appended after it. AlphabetCodec holds the shuffled alphabet: shuffle and next derive it from
 * the seed alone, and encodeDigits shifts each character within it by the offset plus the
 * character's position.
 */
package unnamed;

import java.util.Locale;
import java.util.Random;

/**
 * Random code generator.<br/>
 * The code is a five-digit number encoded with a shuffled digit alphabet,
 * followed by the one-digit offset and the two-digit shuffle seed.
 */
public final class RandomCodeGenerator {
    public static String DIGITS = "0123456789";

    /**
     * Generates randomly a new code.
     *
     * @return the encoded digits followed by the offset and the seed
     */
    public static String generateCode() {
        final Random rnd = new Random();
        // nextInt(10) bounds the value to 0..9, so the padded text is always 00000 to 00009.
        final int prefix = rnd.nextInt(10); // 0 to 9
        final String plainText = String.format(Locale.US, "%05d", prefix); // all prefix have 5 digits

        final int padding = rnd.nextInt(10); // 0 to 9
        final int seed = rnd.nextInt(100); // 0 to 99 range

        final AlphabetCodec codec = new AlphabetCodec(DIGITS, seed);
        final String encrypted = codec.encode(padding, plainText);
        // Example: seed 7 and padding 3 give five encoded digits, then 3, then 07, eight
        // characters in all.
        final String result = "" + encrypted + String.format(Locale.US, "%01d", padding) +
                String.format(Locale.US, "%02d", seed);
        return result;

    }

    public static final class AlphabetCodec {
        public String alphabet;
        public int multiplier = 1103515245;
        public int increment = 12345;

        public AlphabetCodec() {
            this((byte) 0);
        }

        public AlphabetCodec(byte unused) {
            this("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 11);
        }


        public AlphabetCodec(final String alphabet, final int seed) {
            // Shuffle and next depend only on the seed, so equal seeds give the same alphabet.
            final String shuffled = shuffle(alphabet, seed, alphabet.length());
            this.alphabet = shuffled;
        }

        public final char alphabetAt(int i) {
            final int alphabetLength = this.alphabet.length();
            return this.alphabet.charAt(i);
        }

        public final int indexOfChar(char ch) {
            final int alphabetLength = this.alphabet.length();
            final int index = this.alphabet.indexOf(ch);
            return index;
        }


        public final String encode(final int padding, final String plainText) {
            return this.encodeDigits(padding, plainText);
        }


        /**
         * Performs length swaps, each taking two positions from successive next values modulo the
         * string length; when both positions coincide, that swap changes nothing.
         */
        public final String shuffle(String str, final int seed, final int length) {
            StringBuffer sb = new StringBuffer(str);
            int seedShuffle = seed;
            int strLen = str.length();
            int pos1, pos2;
            char temp;
            for (int i = 0; i < length; ++i) {

                seedShuffle = next(seedShuffle);
                pos1 = seedShuffle % strLen;

                seedShuffle = next(seedShuffle);
                pos2 = seedShuffle % strLen;

                temp = sb.charAt(pos1);
                sb.setCharAt(pos1, sb.charAt(pos2));
                sb.setCharAt(pos2, temp);
            }
            return sb.toString();
        }

        // linear congruential step, kept non-negative
        public final int next(int x) {
            long longSeed = x;
            // The product is computed as a long and then masked to 31 bits, so the result is never
            // negative and the remainders in shuffle stay in range.
            longSeed = (longSeed * multiplier + increment) & 0x7FFFFFFF;
            return (int) longSeed;
        }

        public final String encodeDigits(final int offset, final String digits) {
            final StringBuilder sb = new StringBuilder();
            int idx;
            final int alphabetLength = this.alphabet.length();
            final int digitsLength = digits.length();
            char ch;

            for (int i = 0; i < digitsLength; ++i) {
                idx = indexOfChar(digits.charAt(i));
                if (idx >= 0) {
                    // Shifts by the offset plus the position, modulo the alphabet length; for
                    // example, index 8, offset 3 and position 2 give 13 % 10 = 3.
                    ch = this.alphabetAt((idx + offset + i) % alphabetLength);
                    sb.append(ch);
                } else {
                    break;
                }
            }

            // A character missing from the alphabet ends the loop early, and this length check
            // turns that case into a null result.
            if (sb.length() == digitsLength) {
                final String res = sb.toString();
                return res;
            }
            return null;

        }
    }
}
