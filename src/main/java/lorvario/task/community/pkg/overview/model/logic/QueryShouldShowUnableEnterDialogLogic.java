/*
 * Reads whether the unable-to-enter dialog should be shown, using a private preference file that
 * RememberDontShowAgainLogic writes to. setParams must supply an Android Context under the context
 * key before run is called.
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
 * 院内任务.院内包.预览.SP.获取是否需要显示无法进院对话框
 *
 */
@Logic(value = "院内任务.院内包.预览.SP.获取是否需要显示无法进院对话框")
public class QueryShouldShowUnableEnterDialogLogic extends BaseSyncLogic {
    private Context context;

    @NonNull
    @Override
    public LogicResult run() {
        SharedPreferences preferences = context.getSharedPreferences("CommunityMarkCannotEnterDialog", Context.MODE_PRIVATE);

        // The value defaults to true, so the dialog keeps showing until RememberDontShowAgainLogic
        // has written false.
        boolean should_show = preferences.getBoolean("Should_Show", true);

        return markResult(4, should_show);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        this.context = (Context) params.get("context");
    }
}
