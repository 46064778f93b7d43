package unnamed;

/**
 * Joins GuideBase and FormulaProvider into one type and adds nothing of its own.
 */
public interface GuideHost extends GuideBase, FormulaProvider {
}
