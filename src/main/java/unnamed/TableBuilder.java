/*
 * Writes a fixed 13-slot table into a FlatBuilder. Slot 0 holds an int, slots 1 to 3 longs, 4 to 6
 * doubles and 7 to 12 floats, each added with its slot index and a default of zero. createTable
 * runs the whole sequence in one call. The single-field adders neither start nor end a table, so a
 * caller using them directly brackets them with builder.startTable and endTable.
 */
package unnamed;

public final class TableBuilder extends FlatBuilderBase {
    /**
     * The third argument is the slot's default, which is zero for every field in this table, typed
     * to match the field.
     */
    public static void addIntSlot0(FlatBuilder builder, int intSlot0) {
        builder.addInt(0, intSlot0, 0);
    }

    public static void addFloatSlot7(FlatBuilder builder, float floatSlot7) {
        builder.addFloat(7, floatSlot7, 0f);
    }

    public static void addFloatSlot8(FlatBuilder builder, float floatSlot8) {
        builder.addFloat(8, floatSlot8, 0f);
    }

    public static void addFloatSlot9(FlatBuilder builder, float floatSlot9) {
        builder.addFloat(9, floatSlot9, 0f);
    }

    public static void addFloatSlot10(FlatBuilder builder, float floatSlot10) {
        builder.addFloat(10, floatSlot10, 0f);
    }

    public static void addFloatSlot11(FlatBuilder builder, float floatSlot11) {
        builder.addFloat(11, floatSlot11, 0f);
    }

    public static void addFloatSlot12(FlatBuilder builder, float floatSlot12) {
        builder.addFloat(12, floatSlot12, 0f);
    }

    public static void addLongSlot1(FlatBuilder builder, long longSlot1) {
        builder.addLong(1, longSlot1, 0L);
    }

    public static void addLongSlot2(FlatBuilder builder, long longSlot2) {
        builder.addLong(2, longSlot2, 0L);
    }

    public static void addLongSlot3(FlatBuilder builder, long longSlot3) {
        builder.addLong(3, longSlot3, 0L);
    }

    public static void addDoubleSlot4(FlatBuilder builder, double doubleSlot4) {
        builder.addDouble(4, doubleSlot4, 0.0d);
    }

    public static void addDoubleSlot5(FlatBuilder builder, double doubleSlot5) {
        builder.addDouble(5, doubleSlot5, 0.0d);
    }

    public static void addDoubleSlot6(FlatBuilder builder, double doubleSlot6) {
        builder.addDouble(6, doubleSlot6, 0.0d);
    }

    /**
     * Closes the current table and returns the int the builder gives for it.
     */
    public static int endTable(FlatBuilder builder) {
        return builder.endTable();
    }

    /**
     * Starts a table sized for 13 slots. It adds the eight-byte fields first, doubles and then
     * longs, each group in descending slot order. The four-byte floats and the int follow, and the
     * result of endTable is returned.
     */
    public static int createTable(FlatBuilder builder, int intSlot0, long longSlot1, long longSlot2, long longSlot3, double doubleSlot4, double doubleSlot5, double doubleSlot6, float floatSlot7, float floatSlot8, float floatSlot9, float floatSlot10, float floatSlot11, float floatSlot12) {
        builder.startTable(13);
        addDoubleSlot6(builder, doubleSlot6);
        addDoubleSlot5(builder, doubleSlot5);
        addDoubleSlot4(builder, doubleSlot4);
        addLongSlot3(builder, longSlot3);
        addLongSlot2(builder, longSlot2);
        addLongSlot1(builder, longSlot1);
        addFloatSlot12(builder, floatSlot12);
        addFloatSlot11(builder, floatSlot11);
        addFloatSlot10(builder, floatSlot10);
        addFloatSlot9(builder, floatSlot9);
        addFloatSlot8(builder, floatSlot8);
        addFloatSlot7(builder, floatSlot7);
        addIntSlot0(builder, intSlot0);
        return endTable(builder);
    }
}
