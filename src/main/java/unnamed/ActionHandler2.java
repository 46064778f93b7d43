package unnamed;

import com.google.gson.JsonObject;

/**
 * Marks the action as examined, cancels its pending examine for the task, then closes the
 * activity.
 */
public class ActionHandler2 implements ActionHandlerType {
    @Override
    public ApiResult handle(ActivityProvider context, String action, JsonObject params, String taskId) throws Exception {
        ExamineGuideImpl.getInstance().setExamined(action, true);
        ExamineGuideImpl.getInstance().cancelExamine(action, taskId);
        // The result must be set before finish() so that the caller receives it.
        context.getActivity().setResult(200);
        context.getActivity().finish();
        return new ApiResult<>(true);
    }
}
