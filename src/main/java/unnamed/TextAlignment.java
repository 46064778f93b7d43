/*
 * Defines a fixed set of text alignment constants, each with a numeric code and a label, that
 * register themselves in VALUES so fromValue can map a code back to its constant.
 */
package unnamed;

public class TextAlignment {
    /**
     * Must stay above the constants: static fields initialise in source order, and each
     * constructor reads VALUES, which would otherwise still be null and throw.
     */
    public static TextAlignment[] VALUES = {};
    public static TextAlignment GENERAL = new TextAlignment(0x00, "general");
    public static TextAlignment LEFT = new TextAlignment(0x01, "left");
    public static TextAlignment CENTRE = new TextAlignment(0x02, "centre");
    public static TextAlignment RIGHT = new TextAlignment(0x03, "right");
    public static TextAlignment FILL = new TextAlignment(0x04, "fill");
    public static TextAlignment JUSTIFY = new TextAlignment(0x05, "justify");

    public int value;
    public String label;

    public TextAlignment(int value, String label) {
        this.value = value;
        this.label = label;
        // Grows the array by one and appends this instance; after the six constants VALUES holds
        // GENERAL through JUSTIFY in order, and any further public construction appends too.
        final TextAlignment[] newValues = new TextAlignment[VALUES.length + 1];
        System.arraycopy(VALUES, 0, newValues, 0, VALUES.length);
        newValues[VALUES.length] = this;
        VALUES = newValues;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
    
    /**
     * Gets a TextAlignment from an Integer value.
     *
     * @param val The alignment's integer value.
     * @return The matching alignment instance, or GENERAL if none matches.
     */
    public static TextAlignment fromValue(int val) {
        // Linear scan returning the first match, so fromValue(3) gives RIGHT; with duplicate codes
        // the earliest registered wins.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].getValue() == val) {
                return VALUES[i];
            }
        }
        return GENERAL;
    }
}
