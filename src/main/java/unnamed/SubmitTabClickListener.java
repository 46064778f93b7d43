package unnamed;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The submit tab of the older indoor records screen.
 */
public class SubmitTabClickListener extends IndoorRecTabClickListener {

    public SubmitTabClickListener(CPIndoorRecFragment fragment) {
        super(fragment, 0);
    }
}
