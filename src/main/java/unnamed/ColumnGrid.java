/*
 * Grid type whose constructors all defer to BaseGrid. withSize builds a new ColumnGrid of the
 * requested dimensions and passes this grid as its base, leaving this instance as the source.
 */
package unnamed;

public class ColumnGrid extends BaseGrid implements SizedGrid, GridSource {

    public ColumnGrid(int rowCnt, int colCnt, ColumnGrid base) {
        super(rowCnt, colCnt, base);
    }

    public ColumnGrid(GridSource base) {
        super(base);
    }

    @Override
    public SizedGrid withSize(int rowCnt, int colCnt) {
        return new ColumnGrid(rowCnt, colCnt, this);
    }


    public ColumnGrid(int rowCnt, int colCnt, String auxId) {
        super(rowCnt, colCnt, auxId);
    }

    @Override
    public void setAuxId(String auxId) {
        super.setAuxId(auxId);
    }

    public ColumnGrid(int rowCnt, int colCnt, String auxId, ExtraInfo attachedInfo) {
        super(rowCnt, colCnt, auxId, attachedInfo);
    }

}
