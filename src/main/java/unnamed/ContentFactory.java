/*
 * Abstract factory whose create method builds an AbstractDbHelper from a context and a path.
 */
package unnamed;

import android.content.Context;

/**
 * 内容工厂
 */
public abstract class ContentFactory {

    public abstract AbstractDbHelper create(Context context, String path);

}
