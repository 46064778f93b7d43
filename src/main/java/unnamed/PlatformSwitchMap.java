/*
 * Table from each enum constant's ordinal to a small case number, filled once when the class is
 * initialised; constants it does not list keep 0.
 */
package unnamed;

// Maps each push platform constant to its switch case index
public class PlatformSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$e = new int[com.xiaomi.mipush.sdk.e.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at runtime
        // throws a NoSuchFieldError that is ignored. That slot stays 0 while the others are still
        // set.
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
