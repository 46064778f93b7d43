package unnamed;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The audit tab of the older indoor records screen.
 */
public class AuditTabClickListener extends IndoorRecTabClickListener {

    public AuditTabClickListener(CPIndoorRecFragment fragment) {
        super(fragment, 1);
    }
}
