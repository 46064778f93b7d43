package unnamed;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The valid tab of the older indoor records screen.
 */
public class ValidTabClickListener extends IndoorRecTabClickListener {

    public ValidTabClickListener(CPIndoorRecFragment fragment) {
        super(fragment, 2);
    }
}
