/*
 * Binds BaseRemindStringOperator to the "submit_edit_indoor" table of the "checkpoi" database,
 * always passing the enabled flag as true.
 */
package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.function.settings.module.BaseRemindStringOperator;

public class IndoorEditStore extends BaseRemindStringOperator {

    public static final boolean ENABLED = true;
    public static final String DB_NAME = "checkpoi";
    public static final String TABLE_NAME = "submit_edit_indoor";

    public IndoorEditStore(Context context) {
        super(context, DB_NAME, TABLE_NAME, ENABLED);
    }
}
