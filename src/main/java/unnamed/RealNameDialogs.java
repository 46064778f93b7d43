/*
 * Static entry points into the real-name module. They start the notice screen, ask the module's
 * listener for the tip dialog, or fetch a signing link through the logic router and open it. Each
 * method takes the activity to act on, and showSignAgreement's asynchronous result callback also
 * captures that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.collection.realname.RealNameModule;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.collection.realname.logic.SignUrlResponse;
import com.prinefen.router.logic.LogicRouter;

import java.util.HashMap;

/**
 * Entry points of the real-name flow: the notice screen, its tip dialog and the agreement signing.
 */
public class RealNameDialogs {

    public static void show(Activity activity) {
        RealNameNoticeActivity.startNotice(activity);
    }

    public static void showDialog(Activity activity) {
        // Passes "main" as the origin, one of the two values that showRealNameTip accepts.
        RealNameModule.getRealNameListener().showRealNameTip(activity, "main");
    }

    /**
     * Asks the server for a signing link (sign code type "1") and opens it in a browser.
     */
    public static void showSignAgreement(final Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("signCodeType", "1");
        LogicRouter.asynExecute("实名认证.佩仁协议短链接", params, result -> {
            Object data = result.getData();
            // Success needs both the success flag and a SignUrlResponse payload. Otherwise the
            // message shown is the response's errinfo if present, then a text payload, then a
            // fixed message.
            if (result.isSuccess() && data instanceof SignUrlResponse) {
                try {
                    // Parsing a null link or finding no app for the view intent throws. The catch
                    // only logs it, so nothing opens and no message is shown.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((SignUrlResponse) data).sign_code)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data instanceof SignUrlResponse && ((SignUrlResponse) data).errinfo != null) {
                ToastUtils.show(((SignUrlResponse) data).errinfo);
            } else {
                ToastUtils.show(data instanceof CharSequence ? (CharSequence) data : "佩仁协议短链接获取失败！");
            }
        });
    }
}
