package unnamed;

import java.io.Serializable;

/**
 * A gold mine of the latest-mines popup: its name and where it is.
 */
public class MineInfo implements Serializable {
    public String name;
    public double latitude;
    public double longitude;
}
