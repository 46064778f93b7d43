/*
 * Holds one shared-formula block: the constructor reads its row and column bounds and the shared
 * token bytes, add collects formula cells inside those bounds, and createCells gives the template
 * and each collected cell the shared bytes and returns them in one array. A numerical formula
 * inside the given range is replaced by a copy cell built from the range, support flag and reader.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Represents shared formulas
 */
public class SharedFormulaRecord {

	public static Logger2 LOG = Logger2.getLogger(SharedFormulaRecord.class);
	public int topRow;
	public int bottomRow;
	public int leftCol;
	public int rightCol;
	public ArrayList formulas;
	public FormulaCell templateFormula;
	public byte[] formulaBytes;
	public SheetContext sheet;
	public jxl.read.biff.f reader;

	public SharedFormulaRecord(BiffRecord sf, FormulaCell tf, SheetContext s, NameRangeSource ns, jxl.read.biff.f rh) {
		reader = rh;

		byte[] data = sf.getData();

		// The first four bytes hold the two 16-bit row bounds; bytes 4 and 5 are single-byte
		// column bounds masked to 0 to 255.
		topRow = ByteUtils2.getInt(data[0], data[1]);
		bottomRow = ByteUtils2.getInt(data[2], data[3]);
		leftCol = data[4] & 0xFF;
		rightCol = data[5] & 0xFF;

		formulas = new ArrayList();
		templateFormula = tf;

		// Token bytes start at offset 10, so a 25-byte record yields 15 formula bytes.
		formulaBytes = new byte[data.length - 10];
		System.arraycopy(data, 10, formulaBytes, 0, formulaBytes.length);
	}


	public boolean add(FormulaCell fc) {
		int row = fc.getRow();
		// Bounds are inclusive at both ends; false means the cell lies outside this block.
		if (row >= topRow && row <= bottomRow) {
			int col = fc.getColumn();
			if (col >= leftCol && col <= rightCol) {
				formulas.add(fc);
				return true;
			}
		}
		return false;
	}

	public Cell2[] createCells(SheetRange range, boolean support) {
        Cell2[] formulas2 = new Cell2[formulas.size() + 1];
		if (templateFormula == null) {
			LOG.warn("Shared formula template formula is null");
			return new Cell2[0];
		}

		templateFormula.setFormulaBytes(formulaBytes);
		if (templateFormula.getType() == CellType.NUMERICAL_FORMULA) {
			SharedFormulaCell sf = (SharedFormulaCell) templateFormula;
			sf.getValue();
			if (range.contains(templateFormula.getIndex())) {
				templateFormula = new CellFormulaCopy(sf, range, support, reader, sf.getXfIndex());
				((CellFormulaCopy)templateFormula).setFormulaBytes(sf.getFormulaBytes());
			}
		}

		int currentRow = 0;

		// The template takes index 0, followed by the collected cells in the order they were
		// added.
		formulas2[currentRow++] = templateFormula;

		for (int i = 0; i < formulas.size(); i++) {
            FormulaCell formulaCell = (FormulaCell) formulas.get(i);
			FormulaCell copy = formulaCell;
			if (formulaCell.getType() == CellType.NUMERICAL_FORMULA) {
				SharedFormulaCell sf = (SharedFormulaCell) formulaCell;
				if (range.contains(formulaCell.getIndex())) {
					copy = new CellFormulaCopy(sf, range, support, reader, sf.getXfIndex());
				}
			}
			copy.setFormulaBytes(formulaBytes);

			formulas2[currentRow++] = copy;
		}

		return formulas2;
	}

	/**
	 * Returns the template formula
	 *
	 * @return the template formula
	 */
	public FormulaCell getTemplateFormula() {
		return templateFormula;
	}
}
