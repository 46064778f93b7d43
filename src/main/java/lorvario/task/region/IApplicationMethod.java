/*
 * Lets callers ask, given a Context, whether the app is in the foreground.
 */
package lorvario.task.region;

import android.content.Context;

/**
 * 和 Application 有关的方法封装
 */
public interface IApplicationMethod {
    boolean isAppOnForeground(Context context);

}
