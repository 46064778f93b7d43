/*
 * Static helpers that write numbered fields and int arrays through an ArgEncoder. Each scalar
 * writer hands a fixed slot number, the value and a zero to writeInt, writeLong or writeTaggedInt,
 * so the method chosen fixes the slot, not the caller. writePackedIntArray1 to 14 share one body:
 * a writeLength call with 4, the array length and 4, then one writeElement per entry from last to
 * first, then the int that finish returns. The class keeps no state of its own.
 */
package unnamed;

public final class ProtoFieldWriter extends FlatBuilderBase {
    /**
     * Slot 17. Every int writer for slots 2 to 19 follows this pattern with 0 as the third
     * argument, except slot 3.
     */
    public static void writeIntField17(ArgEncoder encoder, int value) {
        encoder.writeInt(17, value, 0);
    }

    public static void writeIntField18(ArgEncoder encoder, int value) {
        encoder.writeInt(18, value, 0);
    }

    public static void writeIntField19(ArgEncoder encoder, int value) {
        encoder.writeInt(19, value, 0);
    }

    /**
     * Slot 20 carries no value; only the slot number reaches writeEmpty.
     */
    public static void writeEmptyField20(ArgEncoder encoder) {
        encoder.writeEmpty(20);
    }

    /**
     * Slot 3 is the only int slot sent through writeTaggedInt instead of writeInt.
     */
    public static void writeIntField3(ArgEncoder encoder, int value) {
        encoder.writeTaggedInt(3, value, 0);
    }

    /**
     * Slots 0 and 1 take long values and pass 0L where the int writers pass 0.
     */
    public static void writeLongField1(ArgEncoder encoder, long value) {
        encoder.writeLong(1, value, 0L);
    }

    public static void writeIntField5(ArgEncoder encoder, int value) {
        encoder.writeInt(5, value, 0);
    }

    /**
     * With an empty array, writeLength gets a count of 0 and the loop never runs, but finish still
     * runs and its result is returned.
     */
    public static int writePackedIntArray1(ArgEncoder encoder, int[] values) {
        // The first and third arguments are the constant 4 in every copy; only the middle one, the
        // length, varies.
        encoder.writeLength(4,values.length, 4);
        // Walks back from the last index: for {5, 6, 7}, writeElement receives 7, then 6, then 5.
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    /**
     * Identical to writePackedIntArray1; only the numeric suffix tells the copies apart.
     */
    public static int writePackedIntArray2(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField6(ArgEncoder encoder, int value) {
        encoder.writeInt(6, value, 0);
    }

    public static int writePackedIntArray3(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField7(ArgEncoder encoder, int value) {
        encoder.writeInt(7, value, 0);
    }

    public static int writePackedIntArray4(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField8(ArgEncoder encoder, int value) {
        encoder.writeInt(8, value, 0);
    }

    public static int writePackedIntArray5(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField9(ArgEncoder encoder, int value) {
        encoder.writeInt(9, value, 0);
    }

    public static int writePackedIntArray6(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField10(ArgEncoder encoder, int value) {
        encoder.writeInt(10, value, 0);
    }

    public static int writePackedIntArray7(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField11(ArgEncoder encoder, int value) {
        encoder.writeInt(11, value, 0);
    }

    public static int writePackedIntArray8(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField12(ArgEncoder encoder, int value) {
        encoder.writeInt(12, value, 0);
    }

    public static int writePackedIntArray9(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField13(ArgEncoder encoder, int value) {
        encoder.writeInt(13, value, 0);
    }

    public static int writePackedIntArray10(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField14(ArgEncoder encoder, int value) {
        encoder.writeInt(14, value, 0);
    }

    public static int writePackedIntArray11(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField15(ArgEncoder encoder, int value) {
        encoder.writeInt(15, value, 0);
    }

    public static void writeIntField16(ArgEncoder encoder, int value) {
        encoder.writeInt(16, value, 0);
    }

    /**
     * Slot 0 and slot 1 are the only long slots; slots 2 to 19 take ints, and slot 20 takes no
     * value.
     */
    public static void writeLongField0(ArgEncoder encoder, long value) {
        encoder.writeLong(0, value, 0L);
    }

    public static int writePackedIntArray12(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField4(ArgEncoder encoder, int value) {
        encoder.writeInt(4, value, 0);
    }

    public static int writePackedIntArray13(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }

    public static void writeIntField2(ArgEncoder encoder, int value) {
        encoder.writeInt(2, value, 0);
    }

    /**
     * The only helper that reads: it returns encoder.readInt unchanged and writes nothing.
     */
    public static int readIntResult(ArgEncoder encoder) {
        return encoder.readInt();
    }

    /**
     * The last of the fourteen copies. None of them calls another, so a change to the array layout
     * must be repeated in each one.
     */
    public static int writePackedIntArray14(ArgEncoder encoder, int[] values) {
        encoder.writeLength(4,values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            encoder.writeElement(values[i]);
        }
        return encoder.finish();
    }
}
