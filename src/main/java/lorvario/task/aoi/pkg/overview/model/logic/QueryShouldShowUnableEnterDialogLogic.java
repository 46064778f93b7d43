/*
 * Synchronous logic that reads the Should_Show flag from the preferences file
 * RememberDontShowAgainLogic writes to, and returns it with code 4. The default of true means the
 * unable-to-enter dialog is shown until the user chooses not to see it again.
 */
package lorvario.task.aoi.pkg.overview.model.logic;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.SP.\u83b7\u53d6\u662f\u5426\u9700\u8981\u663e\u793a\u65e0\u6cd5\u8fdb\u9662\u5bf9\u8bdd\u6846")
public class QueryShouldShowUnableEnterDialogLogic extends BaseSyncLogic {
    private Context context;

    @NonNull
    @Override
    public LogicResult run() {
        // Needs setParams to have put a Context under "context" first; a missing one leaves
        // context null and the call fails.
        SharedPreferences shared = context.getSharedPreferences("CommunityMarkCannotEnterDialog", Context.MODE_PRIVATE);
        boolean shouldShow = shared.getBoolean("Should_Show", true);
        return markResult(4, shouldShow);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        context = (Context) params.get("context");
    }
}
