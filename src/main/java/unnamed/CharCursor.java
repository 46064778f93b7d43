/*
 * Single-character cursor over a string with one slot of pushback that is always read before the
 * string itself. mark and reset save and restore both the position and that slot, so a caller can
 * rewind after a failed match. A null, empty or exhausted input yields false from the tests and
 * null from next and peek.
 */
package unnamed;

public class CharCursor {
    public Character markedChar;
    public int markedPos;

    public Character pushedBack;
    public int pos;

    public String input;

    public CharCursor(String in) {
        pos = 0;
        markedPos = 0;
        input = in;
    }

    /**
     * Overwrites any earlier pushback; only one character can be held, and pos is not moved back.
     */
    public void setPushBack(Character ch) {
        pushedBack = ch;
    }

    public boolean hasNext() {
        if (pushedBack != null)
            return true;

        if (input == null)
            return false;

        if (input.length() == 0)
            return false;

        if (pos >= input.length())
            return false;

        return true;
    }

    /**
     * When a pushback character is set but differs from c, the check continues with the string
     * character at pos.
     */
    public boolean nextIs(char c) {
        // special case: pushback char maybe matches.
        if (pushedBack != null && pushedBack.charValue() == c)
            return true;

        if (input == null)
            return false;

        if (input.length() == 0)
            return false;

        if (pos >= input.length())
            return false;

        char ch = input.charAt(pos);

        if (ch == c)
            return true;

        return false;
    }

    public int getPosition() {
        return pos;
    }

    /**
     * The pushback slot is saved too, so reset restores a character that was pending at mark time.
     */
    public void mark() {
        markedChar = pushedBack;
        markedPos = pos;
    }

    public Character next() {
        if (pushedBack != null) {
            Character ret = pushedBack;
            pushedBack = null;
            return ret;
        }

        if (input == null)
            return null;

        if (input.length() == 0)
            return null;

        if (pos >= input.length())
            return null;

        char ch = input.charAt(pos);
        pos++;

        return ch;
    }

    /**
     * The character is consumed even when it is not an octal digit; the caller gets null and can
     * use mark and reset to rewind.
     */
    public Character nextOctalDigit() {
        Character ch = next();
        if (ch == null)
            return null;

        boolean matches = isOctalDigit(ch);

        if (!matches)
            return null;

        return ch;
    }

    public Character nextHexDigit() {
        Character ch = next();
        if (ch == null)
            return null;

        boolean matches = isHexDigit(ch);

        if (!matches)
            return null;

        return ch;
    }

    public Character peek() {
        // get the character at next position without actually consuming it

        if (pushedBack != null)
            return pushedBack;

        if (input == null)
            return null;

        if (input.length() == 0)
            return null;

        if (pos >= input.length())
            return null;

        char ch = input.charAt(pos);

        return ch;
    }

    /**
     * Throws if input is null; a pending pushback is prepended, e.g. pushback 'x' with input "abc"
     * at pos 1 gives "xbc".
     */
    public String rest() {
        String after_pos = this.input.substring(pos);

        if (pushedBack != null) {
            after_pos = pushedBack + after_pos;
        }

        return after_pos;
    }

    public void reset() {
        pushedBack = markedChar;
        pos = markedPos;
    }

    public static boolean isOctalDigit(Character ch) {
        if (ch == null)
            return false;

        char c = ch.charValue();

        // 0..7
        boolean is_octal = ((c >= 0x30) && (c <= 0x37));

        return is_octal;
    }

    public static boolean isHexDigit(Character ch) {
        if (ch == null)
            return false;

        char c = ch.charValue();

        // 0..9 A..F a..f
        boolean is_hex = ((c >= 0x30) && (c <= 0x39)) || ((c >= 0x41) && (c <= 0x46)) || ((c >= 0x61) && (c <= 0x66));

        return is_hex;
    }
}
