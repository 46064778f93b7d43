/*
 * Converts zero-based column and row indexes to spreadsheet references such as "AB3", and parses
 * such text back. References may carry a sheet name with '!' in front and '$' absolute markers.
 * The append methods write into a caller's StringBuffer so pieces can be chained, and the
 * string-returning methods wrap them. Parsing starts after the last '!' and splits letters from
 * digits at the index findRowStart returns.
 */
package unnamed;

/**
 * Provides methods for converting Cell references from strings
 * to integers indexes.
 * 
 */
public final class CellReferenceUtil {
    public static Logger2 LOG = Logger2.getLogger(CellReferenceUtil.class);

	public static final char SHEET_SEPARATOR = '!';
	public static final char ABSOLUTE_MARKER = '$';

	public static String toCellReference(int col, int row) {
		StringBuffer ref = new StringBuffer();
		appendCellReference(col, row, ref);
		return ref.toString();
	}
	
	/**
	 * Pulls together the bits of a CellRef into a single string, but doesn't store
	 * it, and doesn't check it.  This is more efficient than relying on CellRef.toString().
	 */
	public static String toSheetCellReference(int sheet, int col, int row, SheetContext context) {
		StringBuffer ref = new StringBuffer();
		appendSheetCellReference(sheet, col, row, context, ref);
		return ref.toString();
	}
	public static void appendSheetCellReference(int sheet, int col, int row,
			SheetContext context, StringBuffer buf) {
		// Single quotes in sheet names are doubled
		String sheetName = context.getSheetName(sheet);
		sheetName = ByteUtils.replace(sheetName, "'", "''");
		buf.append(sheetName).append(SHEET_SEPARATOR);
		appendCellReference(col, row, buf);
	}
	public static void appendCellReference(int col, int row, StringBuffer buf) {
		appendColumnName(col, buf);
		// Rows are zero-based internally but written one-based, so row 0 becomes "1".
		buf.append(Integer.toString(row+1));
	}
	public static void appendSheetRangeReference(
			int sheet, int col, boolean absCol, int row, boolean absRow,
			SheetContext context, StringBuffer buf) {
		// Unlike appendSheetCellReference, the sheet name is appended without doubling its single
		// quotes.
		buf.append(context.getSheetName(sheet)).append(SHEET_SEPARATOR);
		appendAbsoluteParts(col, absCol, row, absRow, buf);
	}
	public static void appendAbsoluteParts(
			int col, boolean absCol, int row, boolean absRow, StringBuffer buf) {
		if (absCol) {
			buf.append(ABSOLUTE_MARKER);
		}
		appendColumnName(col, buf);
		if (absRow) {
			buf.append(ABSOLUTE_MARKER);
		}
		buf.append(Integer.toString(row+1));
	}
	

	/**
	 * Reads the letters as a bijective base-26 number: for "AB", 'A' gives 0, then 'B' gives
	 * (0+1)*26+1 = 27. Lowercase letters work through uc, which has the same indexes as the raw
	 * text.
	 */
	public static int columnIndexFromName(String rawReference) {
		int rIx=findRowStart(rawReference);
		// remove sheet name
		String uc = rawReference.toUpperCase();
		int sIx = rawReference.lastIndexOf(SHEET_SEPARATOR)+1;
		if (rawReference.charAt(sIx) == ABSOLUTE_MARKER) {
			sIx++;
		}
		// Steps back over a '$' before the row digits so it is not read as a letter; when nothing
		// precedes the digits, rIx is 0 and charAt(-1) throws.
		if (rawReference.charAt(rIx-1) == ABSOLUTE_MARKER) {
			rIx--;
		}
		
		int lastCol = 0;
		for (int i=sIx; i<rIx; i++) {
			int nextLetter = uc.charAt(i)-'A';
			lastCol += i==sIx? 0 : 1;  // add one for each letter beyond the first
			lastCol *= 26;
			lastCol += nextLetter;
		}
		return lastCol;
	}
	
	public static String columnName(int col) {
		StringBuffer name = new StringBuffer();
		appendColumnName(col, name);
		return name.toString();
	}
	
	/**
	 * Inverse of columnIndexFromName, building the letters last to first and then reversing them:
	 * 27 gives high 1 and low 1, so 'B' then 'A', read as "AB"; 26 gives "AA" and 25 gives "Z".
	 */
	public static void appendColumnName(int colIx, StringBuffer acc) {
		int a='A';
		int high=colIx/26;
		int low = colIx % 26;

		StringBuffer bits = new StringBuffer();
		while (high != 0) {
			int next = high - 1;
			high = next / 26;
			bits.append((char)(a+low));
			low=next%26;
		}
		bits.append((char)(a+low));
		
		for (int i=bits.length()-1; i>=0; i--) {
			acc.append(bits.charAt(i));
		}
	}
	/**
	 * Returns the index of the first digit after the last '!', or the string length when no digit
	 * follows.
	 */
	public static int findRowStart(String rawReference) {
		int sIx = rawReference.lastIndexOf(SHEET_SEPARATOR)+1;
		boolean hitNumber=false;
		while (!hitNumber && sIx < rawReference.length()) {
			char rc = rawReference.charAt(sIx);
			if (rc>='0' && rc<='9') {
				hitNumber=true;
			} else {
				sIx++;
			}
		}
		return sIx;
	}
	public static int rowIndexFromReference(String rawReference) {
		try {
			String rawRowIx=rawReference.substring(findRowStart(rawReference));
			return Integer.parseInt(rawRowIx)-1;
		} catch (NumberFormatException e) {
			LOG.error(e, e);
			// Reached when no digits follow the letters, since the substring is then empty.
			return 65535;
		}
	}

  /**
   * Extracts the sheet name from a reference
   * @param rawRest               The reference, possibly sheet-qualified
   * @return                      The sheet name
   */
	public static String sheetNameOf(String rawRest) {
	  int sepLastIx = rawRest.lastIndexOf(SHEET_SEPARATOR);
	  if (sepLastIx == -1) return "";	// no sheet name
    return rawRest.substring(0,sepLastIx);
	}

  public static boolean isRelativeColumn(String rawReference) {
    // Checks only index 0, so on a sheet-qualified reference it reads the first character of the
    // sheet name.
    return !(rawReference.charAt(0) == ABSOLUTE_MARKER);
  }

  public static boolean isRelativeRow(String rawReference) {
    int rIx=findRowStart(rawReference);
    return !(rawReference.charAt(rIx-1) == ABSOLUTE_MARKER);
  }

}
