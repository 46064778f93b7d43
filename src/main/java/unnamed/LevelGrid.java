package unnamed;

/**
 * Smallest aligned cell, found by level, that contains a given extent.
 */
public class LevelGrid {

  /**
   * Single cell interval starting at cellStart
   */
  public ValueInterval grid;
  public double cellStart = 0.0;
  public int level = 0;

  public LevelGrid(ValueInterval extent) {
    build(extent);
  }

  public static int computeLevel(ValueInterval extent) {
    double dx = extent.getWidth();
    // The search starts one level above the level of the extent's width.
    int level = LevelMath.levelOf(dx) + 1;
    return level;
  }

  /**
   * @param level the level to use
   * @param extent the extent whose minimum aligns the cell
   */
  public final void fillCell(int level, ValueInterval extent) {
    double size = LevelMath.cellSize(level);
    // Snaps the cell start down to a multiple of the cell size. For size 4 and min 5.5, the cell
    // is [4, 8].
    cellStart = Math.floor(extent.getMin() / size) * size;
    grid.init(cellStart, cellStart + size);
  }

  /**
   * Raises the level until the aligned cell contains the extent
   */
  public void build(ValueInterval extent) {
    this.level = computeLevel(extent);
    // grid must exist before fillCell, which initialises it in place.
    grid = new ValueInterval();
    this.fillCell(this.level, extent);
    // An aligned cell can still miss the extent's upper end, so the level is raised until the cell
    // contains the extent.
    while (!grid.contains(extent)) {
      this.level++;
      this.fillCell(this.level, extent);
    }
  }

  public ValueInterval getGrid() {
    return grid;
  }

  public int getLevel() {
    return level;
  }

  public double getCellStart() {
    return cellStart;
  }
}
