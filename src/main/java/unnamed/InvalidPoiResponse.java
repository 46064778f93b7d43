package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

import java.util.ArrayList;

/**
 * The invalid POIs of the user (request 8035); the map shows its tip while there are any.
 */
public class InvalidPoiResponse extends ModelManagerBase {
    public ArrayList<Object> list = new ArrayList<>();
}
