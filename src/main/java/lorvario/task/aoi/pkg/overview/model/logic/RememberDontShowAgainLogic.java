/*
 * Synchronous logic that writes false to Should_Show in the same preferences file
 * QueryShouldShowUnableEnterDialogLogic reads, so that later queries report the dialog should not
 * be shown. It takes its Context from the "context" param set in setParams.
 */
package lorvario.task.aoi.pkg.overview.model.logic;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.SP.\u8bb0\u4f4f\u4e0d\u518d\u663e\u793a\u65e0\u6cd5\u8fdb\u9662\u5bf9\u8bdd\u6846")
public class RememberDontShowAgainLogic extends BaseSyncLogic {
    private Context context;

    @NonNull
    @Override
    public LogicResult run() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CommunityMarkCannotEnterDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Should_Show", false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a query right after this in the same process already sees false.
        editor.apply();
        // Always reports code 4 with TRUE, since the write itself gives no result to check.
        return markResult(4, Boolean.TRUE);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        context = (Context) params.get("context");
    }
}
