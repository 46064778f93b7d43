package lorvario.task.aoi;

import android.app.Activity;

/**
 * 对外提供帮助页面接口
 *
 *
 */
public interface IHtmlInterface {
    /**
     * 打开帮助页面
     *
     * @param title  顶部的标题
     */
    void openHtmpHelp(Activity activity, String taskId, String title);
}
