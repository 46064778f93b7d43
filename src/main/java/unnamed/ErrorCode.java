/*
 * Wraps an integer code in an object and keeps a registry of predeclared constants so that a raw
 * integer can be mapped back to one of them. Each constant built with the one-argument constructor
 * appends itself to ALL_VALUES during static initialization, in declaration order. fromValue scans
 * that array and falls back to CODE_65535 when nothing matches. newCode uses the two-argument
 * constructor instead, which does not register. Equality and hashing depend only on the integer,
 * so an unregistered code equals the registered constant with the same number.
 */
package unnamed;

public final class ErrorCode {
    /**
     * Static fields initialize in textual order, so this empty array exists before the constants
     * below register. It grows by one element per registering constructor call and ends up holding
     * every constant declared below.
     */
    static public ErrorCode[] ALL_VALUES = new ErrorCode[0];

    /**
     * Linear search that returns the first registered match. fromValue(448) yields CODE_448_A
     * because it registers before CODE_448_B, and fromValue(7) matches nothing and returns
     * CODE_65535.
     */
    static public ErrorCode fromValue(int value) {
        for (final ErrorCode errorCode : ALL_VALUES) {
            if (errorCode.code == value) {
                return errorCode;
            }
        }

        return CODE_65535;
    }

    /**
     * The only state of an instance; equals and hashCode are both derived from it.
     */
    public final int code;

    /**
     * Builds an instance without adding it to ALL_VALUES; the Helper argument only selects this
     * overload and is not stored.
     */
    public ErrorCode(int code, Helper helper) {
        this.code = code;
    }

    /**
     * Registering constructor. Any later call also appends an entry, even for a number already
     * present, and fromValue keeps returning the earlier one.
     */
    public ErrorCode(int code) {
        this.code = code;

        {
            // Copies the registry into an array one slot longer, so each registration costs a full
            // copy; ALL_VALUES is reassigned only after the new array is filled.
            final ErrorCode[] values = new ErrorCode[ALL_VALUES.length + 1];
            System.arraycopy(ALL_VALUES, 0, values, 0, ALL_VALUES.length);

            values[ALL_VALUES.length] = this;
            ALL_VALUES = values;
        }
    }

    /**
     * Shared token that newCode passes to pick the non-registering constructor.
     */
    static public Helper helper = new Helper();

    /**
     * fromValue can never return the result, yet it equals any registered constant with the same
     * number.
     */
    static public ErrorCode newCode(int code) {
        return new ErrorCode(code, helper);
    }

    /**
     * Declaration order is registration order, which decides which of two equal codes fromValue
     * returns.
     */
    static public final ErrorCode CODE_2057  = new ErrorCode(2057 );
    static public final ErrorCode CODE_10    = new ErrorCode(10   );
    static public final ErrorCode CODE_133   = new ErrorCode(133  );
    static public final ErrorCode CODE_430   = new ErrorCode(430  );
    static public final ErrorCode CODE_23    = new ErrorCode(23   );
    static public final ErrorCode CODE_512   = new ErrorCode(512  );
    static public final ErrorCode CODE_513   = new ErrorCode(513  );
    static public final ErrorCode CODE_190   = new ErrorCode(190  );
    static public final ErrorCode CODE_520   = new ErrorCode(520  );
    static public final ErrorCode CODE_28    = new ErrorCode(28   );
    static public final ErrorCode CODE_438   = new ErrorCode(438  );
    static public final ErrorCode CODE_126   = new ErrorCode(126  );
    static public final ErrorCode CODE_638   = new ErrorCode(638  );
    static public final ErrorCode CODE_189   = new ErrorCode(189  );
    static public final ErrorCode CODE_523   = new ErrorCode(523  );
    static public final ErrorCode CODE_215   = new ErrorCode(215  );
    static public final ErrorCode CODE_252   = new ErrorCode(252  );
    static public final ErrorCode CODE_125   = new ErrorCode(125  );
    static public final ErrorCode CODE_255   = new ErrorCode(255  );
    static public final ErrorCode CODE_60    = new ErrorCode(60   );
    static public final ErrorCode CODE_516   = new ErrorCode(516  );
    static public final ErrorCode CODE_214   = new ErrorCode(214  );
    static public final ErrorCode CODE_253   = new ErrorCode(253  );
    static public final ErrorCode CODE_515   = new ErrorCode(515  );
    static public final ErrorCode CODE_24    = new ErrorCode(24   );
    static public final ErrorCode CODE_317   = new ErrorCode(317  );
    static public final ErrorCode CODE_545   = new ErrorCode(545  );
    static public final ErrorCode CODE_519   = new ErrorCode(519  );
    static public final ErrorCode CODE_1030  = new ErrorCode(1030 );
    static public final ErrorCode CODE_6     = new ErrorCode(6    );
    static public final ErrorCode CODE_1212  = new ErrorCode(1212 );
    static public final ErrorCode CODE_1054  = new ErrorCode(1054 );
    static public final ErrorCode CODE_224   = new ErrorCode(224  );
    static public final ErrorCode CODE_517   = new ErrorCode(517  );
    static public final ErrorCode CODE_225   = new ErrorCode(225  );
    static public final ErrorCode CODE_95    = new ErrorCode(95   );
    static public final ErrorCode CODE_226   = new ErrorCode(226  );
    static public final ErrorCode CODE_89    = new ErrorCode(89   );
    static public final ErrorCode CODE_90    = new ErrorCode(90   );
    static public final ErrorCode CODE_85    = new ErrorCode(85   );
    static public final ErrorCode CODE_549   = new ErrorCode(549  );
    static public final ErrorCode CODE_92    = new ErrorCode(92   );
    static public final ErrorCode CODE_129   = new ErrorCode(129  );
    static public final ErrorCode CODE_66    = new ErrorCode(66   );
    static public final ErrorCode CODE_353   = new ErrorCode(353  );
    static public final ErrorCode CODE_156   = new ErrorCode(156  );
    static public final ErrorCode CODE_155   = new ErrorCode(155  );
    static public final ErrorCode CODE_157   = new ErrorCode(157  );
    static public final ErrorCode CODE_158   = new ErrorCode(158  );
    static public final ErrorCode CODE_140   = new ErrorCode(140  );
    static public final ErrorCode CODE_18    = new ErrorCode(18   );
    static public final ErrorCode CODE_221   = new ErrorCode(221  );
    static public final ErrorCode CODE_99    = new ErrorCode(99   );
    static public final ErrorCode CODE_42    = new ErrorCode(42   );
    static public final ErrorCode CODE_20    = new ErrorCode(20   );
    static public final ErrorCode CODE_21    = new ErrorCode(21   );
    static public final ErrorCode CODE_131   = new ErrorCode(131  );
    static public final ErrorCode CODE_132   = new ErrorCode(132  );
    static public final ErrorCode CODE_47    = new ErrorCode(47   );
    static public final ErrorCode CODE_161   = new ErrorCode(161  );
    static public final ErrorCode CODE_43    = new ErrorCode(43   );
    static public final ErrorCode CODE_130   = new ErrorCode(130  );
    static public final ErrorCode CODE_128   = new ErrorCode(128  );
    static public final ErrorCode CODE_25    = new ErrorCode(25   );
    static public final ErrorCode CODE_431   = new ErrorCode(431  );
    static public final ErrorCode CODE_444   = new ErrorCode(444  );
    static public final ErrorCode CODE_19    = new ErrorCode(19   );
    static public final ErrorCode CODE_439   = new ErrorCode(439  );
    static public final ErrorCode CODE_61    = new ErrorCode(61   );
    static public final ErrorCode CODE_574   = new ErrorCode(574  );
    static public final ErrorCode CODE_64    = new ErrorCode(64   );
    static public final ErrorCode CODE_141   = new ErrorCode(141  );
    static public final ErrorCode CODE_34    = new ErrorCode(34   );
    static public final ErrorCode CODE_14    = new ErrorCode(14   );
    static public final ErrorCode CODE_218   = new ErrorCode(218  );
    static public final ErrorCode CODE_49    = new ErrorCode(49   );
    static public final ErrorCode CODE_193   = new ErrorCode(193  );
    static public final ErrorCode CODE_13    = new ErrorCode(13   );
    static public final ErrorCode CODE_12    = new ErrorCode(12   );
    static public final ErrorCode CODE_15    = new ErrorCode(15   );
    static public final ErrorCode CODE_96    = new ErrorCode(96   );
    static public final ErrorCode CODE_211   = new ErrorCode(211  );
    static public final ErrorCode CODE_16    = new ErrorCode(16   );
    static public final ErrorCode CODE_229   = new ErrorCode(229  );
    static public final ErrorCode CODE_17    = new ErrorCode(17   );
    static public final ErrorCode CODE_659   = new ErrorCode(659  );
    static public final ErrorCode CODE_352   = new ErrorCode(352  );
    static public final ErrorCode CODE_26    = new ErrorCode(26   );
    static public final ErrorCode CODE_27    = new ErrorCode(27   );
    static public final ErrorCode CODE_29    = new ErrorCode(29   );
    static public final ErrorCode CODE_440   = new ErrorCode(440  );
    static public final ErrorCode CODE_93    = new ErrorCode(93   );
    static public final ErrorCode CODE_236   = new ErrorCode(236  );
    static public final ErrorCode CODE_235   = new ErrorCode(235  );
    static public final ErrorCode CODE_38    = new ErrorCode(38   );
    static public final ErrorCode CODE_39    = new ErrorCode(39   );
    static public final ErrorCode CODE_40    = new ErrorCode(40   );
    static public final ErrorCode CODE_41    = new ErrorCode(41   );
    static public final ErrorCode CODE_35    = new ErrorCode(35   );
    static public final ErrorCode CODE_146   = new ErrorCode(146  );
    static public final ErrorCode CODE_77    = new ErrorCode(77   );
    static public final ErrorCode CODE_160   = new ErrorCode(160  );
    static public final ErrorCode CODE_65    = new ErrorCode(65   );
    static public final ErrorCode CODE_239   = new ErrorCode(239  );
    static public final ErrorCode CODE_144   = new ErrorCode(144  );
    static public final ErrorCode CODE_432   = new ErrorCode(432  );
    static public final ErrorCode CODE_433   = new ErrorCode(433  );
    static public final ErrorCode CODE_446   = new ErrorCode(446  );
    static public final ErrorCode CODE_434   = new ErrorCode(434  );
    static public final ErrorCode CODE_442   = new ErrorCode(442  );
    static public final ErrorCode CODE_448_A = new ErrorCode(448  );
    static public final ErrorCode CODE_4134  = new ErrorCode(4134 );
    static public final ErrorCode CODE_4174  = new ErrorCode(4174 );
    static public final ErrorCode CODE_4192  = new ErrorCode(4192 );
    static public final ErrorCode CODE_4176  = new ErrorCode(4176 );
    static public final ErrorCode CODE_4099  = new ErrorCode(4099 );
    static public final ErrorCode CODE_4118  = new ErrorCode(4118 );
    static public final ErrorCode CODE_4168  = new ErrorCode(4168 );
    /**
     * This constant is also fromValue's fallback, so fromValue(65535) and fromValue of any unknown
     * number both return it.
     */
    static public final ErrorCode CODE_65535 = new ErrorCode(65535);
    /**
     * Same number as CODE_448_A and registered after it. The two are equal under equals and share
     * a hash, but fromValue(448) never returns this instance.
     */
    static public final ErrorCode CODE_448_B = new ErrorCode(448  );
    static public final ErrorCode CODE_449   = new ErrorCode(449  );

    /**
     * The identity check comes first; null or any non-ErrorCode argument fails instanceof and
     * returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ErrorCode)) {
            return false;
        }

        final ErrorCode errorCode = (ErrorCode) obj;

        return code == errorCode.code;
    }

    @Override
    public int hashCode() {
        // Returning code keeps hashCode consistent with equals, since equal objects always share
        // the same number.
        return code;
    }

    /**
     * Empty marker type, used only as the second constructor's parameter type.
     */
    static public class Helper {
    }
}
