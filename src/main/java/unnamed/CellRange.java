/*
 * Holds a rectangular block of cells on a sheet as four inclusive row and column bounds. It keeps
 * those bounds in step as rows and columns are inserted into or removed from the sheet. The insert
 * and remove methods change the bounds in place, so every holder of the same instance sees the
 * shift. Cell lookups go through the sheet reference, while equality and hashing use only the four
 * bounds.
 */
package unnamed;

/**
 * Low level class that encapsulates a Cell range. Consists of 4 integer values
 */
public class CellRange implements CellRegion {

    // first cell's column
    public int startCol;
    public int endCol;

    // first cell's row
    public int startRow;
    public int endRow;

    /**
     * Sheet the bounds refer to; only the cell lookups use it, so two ranges on different sheets
     * with the same bounds are equal and hash alike.
     */
    public NameRange sheet;

    /**
     * Arguments come row-then-column for each corner, while the fields are grouped by axis;
     * nothing checks that a start bound is not past its end bound.
     */
    public CellRange(NameRange sheet, int row1, int col1, int row2, int col2) {
        this.sheet = sheet;
        startCol = col1;
        endCol = col2;
        startRow = row1;
        endRow = row2;
    }


    /**
     * Creates a copy of the given range for another sheet.
     */
    public CellRange(CellRange copy, NameRange sheet) {
        // Only the sheet differs from copy; the four bounds are taken over as they are.
        this.sheet = sheet;
        startCol = copy.startCol;
        endCol = copy.endCol;
        startRow = copy.startRow;
        endRow = copy.endRow;
    }

    /**
     * @see unnamed.CellRegion#getFirstCell()
     */
    public Cell2 getFirstCell() {
        Cell2 cell = null;
        // Falls back to a standalone cell when the start corner lies at or beyond the sheet's
        // current row or column count, so a range reaching past the used area still yields a cell
        // with the right coordinates.
        if (startRow < sheet.getRowCount() && startCol < sheet.getColumnCount())
            cell = sheet.getCell(startRow, startCol);
        else
            cell = new SimpleCell(startRow, startCol);

        return cell;
    }

    /**
     * @see unnamed.CellRegion#getLastCell()
     */
    public Cell2 getLastCell() {
        Cell2 cell = null;
        // Same bounds check as getFirstCell, applied to the end corner.
        if (endRow < sheet.getRowCount() && endCol < sheet.getColumnCount())
            cell = sheet.getCell(endRow, endCol);
        else
            cell = new SimpleCell(endRow, endCol);

        return cell;

    }

    /**
     * @see unnamed.CellRegion#getRowOffset()
     */
    public int getRowOffset() {
        return -1;
    }

    /**
     * @see unnamed.CellRegion#getColumnOffset()
     */
    public int getColumnOffset() {
        return -1;
    }

    /**
     * adjust row numbers after inserting in sheet.
     */
    public void insertRow(int row) {
        // Rows after the range leave it untouched. Example: rows 2..5 with an insert at 3 keep
        // start 2 and move end to 6; an insert at 2 or earlier moves both, giving 3..6.
        if (row > endRow)
            return;

        if (row <= startRow)
            startRow++;

        if (row <= endRow)
            endRow++;
    }

    /**
     * returns true if the two ranges overlap.
     */
    public boolean intersects(CellRange otherRange) {

        if(otherRange == this) {
            return true;
        }

        // Bounds are inclusive on both ends, so ranges sharing just one edge row or column count
        // as overlapping; any one of these four separations rules overlap out.
        if (endCol < otherRange.startCol)
            return false;
        if (startCol > otherRange.endCol)
            return false;
        if (endRow < otherRange.startRow)
            return false;
        if (startRow > otherRange.endRow)
            return false;
        else
            return true;
    }

    /**
     * adjust row numbers after removing from sheet.
     */
    public void removeRow(int row) {
        // Example: rows 2..5 with row 1 removed become 1..4; with row 3 removed they become 2..4,
        // since start only moves when the removed row is strictly before it.
        if (row > endRow)
            return;

        if (row < startRow)
            startRow--;

        if (row < endRow)
            endRow--;
    }

    /**
     * adjust column numbers after removing from sheet.
     */
    public void removeColumn(int column) {
        // Mirrors removeRow on the column bounds.
        if (column > endCol)
            return;

        if (column < startCol)
            startCol--;

        if (column < endCol)
            endCol--;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof CellRange))
            return false;

        CellRange range = (CellRange) obj;

        // Compares the four bounds only; the sheet is not considered.
        return !(startRow != range.startRow
                || endRow != range.endRow
                || startCol != range.startCol
                || endCol != range.endCol);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // XOR of the bounds, consistent with equals because equal ranges share all four values;
        // different ranges can still collide, e.g. cols 1..2 with rows 3..3 and cols 3..3 with
        // rows 1..2.
        return 0xFFFF ^ startCol ^ endCol ^ startRow ^ endRow;
    }

    /**
     * adjust column numbers after inserting into sheet.
     */
    public void insertColumn(int column) {
        // Same rule as insertRow: inserting at or before startCol shifts both column bounds,
        // inserting inside the range shifts only endCol.
        if (column > endCol)
            return;

        if (column <= startCol)
            startCol++;

        if (column <= endCol)
            endCol++;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        // Formats as the start reference, a hyphen, then the end reference.
        CellReferenceUtil.appendCellReference(startRow, startCol, buf);
        buf.append('-');
        CellReferenceUtil.appendCellReference(endRow, endCol, buf);

        return buf.toString();
    }

}
