package unnamed;

public class RomChecker {

    // 是否是魅族ROM
    public static ReflectResult<Boolean> isFlymeRom() {
        // BuildExt is looked up by name at run time. The outcome comes back wrapped.
        return ReflectClass.forName("android.os.BuildExt")
                .method("isFlymeRom")
                .invoke();
    }

    public static ReflectResult<Boolean> isProductInternational() {
        return ReflectClass.forName("android.os.BuildExt")
                .method("isProductInternational")
                .invoke();
    }


}
