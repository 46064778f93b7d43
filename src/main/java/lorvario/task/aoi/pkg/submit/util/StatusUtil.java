package lorvario.task.aoi.pkg.submit.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 区域包提交状态
 */
public class StatusUtil {
    /**
     * The states CommunityPackSubmitManagerImpl reports for a package: 0, 1, 2 and 3.
     */
    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommunitySubmitStatus {
    }
}
