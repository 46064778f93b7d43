/*
 * Lets this module ask its host whether the app is in the foreground.
 */
package lorvario.task.aoi;

import android.content.Context;

/**
 * 提供一些 application 的方法
 * 
 *
 */
public interface IApplicationMethod {
    boolean isAppOnForeground(Context context);
}
