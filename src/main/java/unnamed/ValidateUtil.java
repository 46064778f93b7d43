package unnamed;

import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;

import java.util.regex.Pattern;

/**
 * Checks for the profile fields.
 */
public final class ValidateUtil {

    private static final Pattern QQ = Pattern.compile("^[1-9][0-9]{4,10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private ValidateUtil() {
    }

    /** Chinese characters, parts optionally joined by a middle dot. */
    public static boolean isValidName(String name) {
        return RegexUtil.checkIsChineseName(name);
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isMobileNumber(String number) {
        return RegexUtil.isMobilePhone(number);
    }

    /** 5 to 11 digits, not starting with 0. */
    public static boolean isQqNumber(String number) {
        return number != null && QQ.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
