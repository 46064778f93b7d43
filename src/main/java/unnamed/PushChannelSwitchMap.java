/*
 * Fills a static int array at class load, one slot per enum constant by ordinal. Four named push
 * constants read 1 to 4, and every other slot reads 0.
 */
package unnamed;

/**
 * Switch lookup table from push channel enum constants to case indexes.
 */
public class PushChannelSwitchMap {
    /**
     * Sized from values() at load time, so it covers every constant the enum has at runtime.
     */
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$e = new int[com.xiaomi.mipush.sdk.e.values().length];

    static {
        // Each assignment stands alone, so a constant absent at runtime throws NoSuchFieldError,
        // leaves its slot at 0 and does not stop the remaining mappings.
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
