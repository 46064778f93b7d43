/*
 * Records that the unable-to-enter dialog should not be shown again by writing false under
 * Should_Show. It uses the same preference file that QueryShouldShowUnableEnterDialogLogic reads.
 * The Context comes from the context key passed to setParams.
 */
package lorvario.task.community.pkg.overview.model.logic;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

/**
 *
 * 院内任务.院内包.预览.SP.记住不再显示无法进院对话框
 *
 */
@Logic(value = "院内任务.院内包.预览.SP.记住不再显示无法进院对话框")
public class RememberDontShowAgainLogic extends BaseSyncLogic {
    private Context context;

    @NonNull
    @Override
    public LogicResult run() {
        SharedPreferences preferences = context.getSharedPreferences("CommunityMarkCannotEnterDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Should_Show", false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a query made right after already sees false.
        editor.apply();

        return markResult(4, Boolean.TRUE);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        this.context = (Context) params.get("context");
    }
}
