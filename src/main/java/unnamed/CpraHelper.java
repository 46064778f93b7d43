/*
 * Gate in front of a static Checker. checkCpra returns false and logs a line when the checker or
 * the argument is null, or when CpraPermission is not granted for PushContext.get(). Otherwise it
 * returns the checker's answer.
 */
package unnamed;

import com.xiaomi.push.ie;

public class CpraHelper {

    public interface Listener {
    }

    public static Listener listener;

    public static void setListener(Listener listener) {
        CpraHelper.listener = listener;
    }

    public interface Checker {
        boolean check(ie mrt);
    }

    public static Checker checker;

    public static boolean checkCpra(ie mrt) {
        if (checker == null || mrt == null) {
            AppLog2.log("rc params is null, not cpra");
            return false;
        }
        if (!CpraPermission.isGranted(PushContext.get())) {
            AppLog2.log("rc app not permission to cpra");
            return false;
        }
        return checker.check(mrt);
    }
}
