package unnamed;

/**
 * Holds one cell reference token: the row, the column, and whether each of them is relative.
 */
public class ReferenceRecord extends NoOpListener
        implements FormulaTokenParser {

    public ReferenceRecord()
    {
    }

    /**
     * Creates a reference record based on a text reference
     */

    public ReferenceRecord(String reference)
    {
        row = CellReferenceUtil.columnIndexFromName(reference);
        column = CellReferenceUtil.rowIndexFromReference(reference);

        rowRelative = CellReferenceUtil.isRelativeColumn(reference);
        columnRelative = CellReferenceUtil.isRelativeRow(reference);
    }

    @Override
    public int parseToken(byte[] data, int position)
    {
        // The token holds two 16-bit words, column first and then row. The row word also carries
        // the relative flags.
        column = ByteUtils2.getInt(data[position], data[position + 1]);
        row = ByteUtils2.getInt(data[position + 2], data[position + 3]);

        // Use masks so that the relevant values are used
        rowRelative = (row & 0x4000) != 0;
        // The flags are read before the mask below clears them. For example, the row word 0xC005
        // gives columnRelative and rowRelative true and row 5.
        columnRelative = (row & 0x8000) != 0;

        // Keeps only the low eight bits of the row word.
        row &= 0x000000ff;

        // Four bytes are consumed, the two words.
        return 4;
    }

    /**
     * Indicator only method
     */
    @Override
    public void reset() {}

    /**
     * Returns the row of this reference column
     *
     * @return the row
     */
    public int getRow()
    {
        return row;
    }

    /**
     * Returns the column of this reference record
     *
     * @return the column
     */
    public int getColumn()
    {
        return column;
    }

    /**
     * Globally moves the row and / or column by the specified amount
     *
     * @param rowAdjust the row amount
     * @param columnAdjust the column amount
     */
    @Override
    public void relocate(int rowAdjust, int columnAdjust)
    {
        // Only the relative parts move; an absolute row or column keeps its value.
        if (rowRelative)
        {
            row += rowAdjust;
        }

        if (columnRelative)
        {
            column += columnAdjust;
        }
    }

    /**
     * Notification that a row has been added.  Only those reference records
     * which relate to cells need to be notified
     */
    @Override
    public void onRowInserted(int sheet, int firstrow, boolean formulaRelative)
    {
        if (!formulaRelative)
        {
            // formulas should not be adjusted
            return;
        }

        // Rows at or after the insertion point shift down. For example, with firstrow 3, row 3
        // becomes 4 and row 2 is unchanged.
        if (row >= firstrow)
        {
            row++;
        }
    }

    /**
     * Notification that a row has been removed.  Only those reference records
     * which relate to cells need to be notified
     */
    @Override
    public void onRowRemoved(int sheet, int firstrow, boolean formulaRelative)
    {
        if (!formulaRelative)
        {
            // formulas should not be adjusted
            return;
        }

        // Rows at or after the removed row shift up by one.
        if (row >= firstrow)
        {
            row--;
        }
    }

    /**
     * Notification that a column has been added.  Only those reference records
     * which relate to cells need to be notified
     */
    @Override
    public void onColumnInserted(int sheet, int col, boolean formulaRelative)
    {
        if (!formulaRelative)
        {
            // formulas should not be adjusted
            return;
        }

        // Columns at or after the inserted column shift right by one.
        if (column >= col)
        {
            column++;
        }
    }

    /**
     * Notification that a column has been removed.  Only those reference records
     * which relate to cells need to be notified
     */
    @Override
    public void onColumnRemoved(int sheet, int col, boolean formulaRelative)
    {
        if (!formulaRelative)
        {
            // formulas should not be adjusted
            return;
        }

        if (column >= col)
        {
            column--;
        }
    }

    /**
     * Gets the token bytes for this record
     *
     * @return the token bytes for this record
     */
    @Override
    public byte[] toBytes()
    {
        // The layout is the token code, then the column in two bytes, then the row with its flags
        // in two bytes. For example, row 5 with both parts relative is written as 0xC005.
        byte[] refvalue = new byte[5];

        refvalue[0] = useAlternateCode() ?
                BooleanFlags.REFERENCE.getAlternateCode() :
                BooleanFlags.REFERENCE.getCode();
        ByteUtils2.getTwoBytes(column, refvalue, 1);
        int classmask = row;
        if (columnRelative)
        {
            classmask |= 0x8000;
        }
        if (rowRelative)
        {
            classmask |= 0x4000;
        }
        ByteUtils2.getTwoBytes(classmask, refvalue, 3);

        return refvalue;
    }

   @Override
   public void appendTo(StringBuffer buffer)
   {
       // getCellReference takes "absolute" flags, which is why the relative flags are negated
       // here.
       CellReferenceUtil.getCellReference(row,
                       !rowRelative,
                       column,
                       !columnRelative,
                       buffer);
   }

    // The row
    public int row;

    // The column
    public int column;

    // Flag to indicate whether the row has been specified relative or absolute
    public boolean rowRelative;

    // Flag to indicate whether the column has been specified relative or absolute
    public boolean columnRelative;

    // The cell which owns this object
    public Cell2 owner;

    // The logger
    public static Logger2 logger = Logger2.getLogger(ReferenceRecord.class);

    /**
     * The constructor
     *
     * @param c the owning cell
     */
    public ReferenceRecord(Cell2 c)
    {
        owner = c;
    }

}
