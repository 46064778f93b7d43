/*
 * Click listener that forwards a click to activity.O() only when more than two seconds have passed
 * since the last accepted click, which is timed through the activity's g_2 field.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class ActivityClickDebounceListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    // 构造函数，接收 OcrGuideBaseActivity 的实例
    public ActivityClickDebounceListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - activity.g_2 > 2000) {
            activity.g_2 = System.currentTimeMillis();
            activity.O();
        }
    }
}
