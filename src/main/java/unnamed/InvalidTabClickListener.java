package unnamed;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The invalid tab of the older indoor records screen.
 */
public class InvalidTabClickListener extends IndoorRecTabClickListener {

    public InvalidTabClickListener(CPIndoorRecFragment fragment) {
        super(fragment, 3);
    }
}
