/*
 * Keeps an ordered list of ticker columns and drives them together. draw calls b on each column
 * and shifts the canvas by its e(), and getWidth and getTargetWidth sum e() and f() over the
 * columns. reset and setProgress forward to every column. setCharacterLists must run before
 * setText, which prunes columns whose e() is not positive. It then inserts, updates or clears
 * columns following the action codes from CharDiffUtils.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TickerDrawer {

  public final ArrayList<com.robinhood.ticker.c> columns;

  public final com.robinhood.ticker.d options;

  /**
   * Both stay null until setCharacterLists runs, and setText throws IllegalStateException before
   * that.
   */
  public com.robinhood.ticker.b[] characterLists;
  public Set<Character> characterSet;

  public TickerDrawer(com.robinhood.ticker.d options) {
    columns = new ArrayList<>();

    this.options = options;
  }

  public void draw(Canvas canvas, Paint textPaint) {
    final int numColumns = columns.size();

    // translate accumulates, so after the loop the canvas is offset by the sum of e(), the same
    // total getWidth returns.
    for (int ii = 0; ii < numColumns; ++ii) {
      final com.robinhood.ticker.c column = columns.get(ii);

      column.b(canvas, textPaint);

      canvas.translate(column.e(), 0);
    }
  }

  public com.robinhood.ticker.b[] getCharacterLists() {
    return characterLists;
  }

  /**
   * One char per column in list order, read from each column's d().
   */
  public char[] getCurrentChars() {
    final int len = columns.size();
    final char[] chars = new char[len];

    for (int ii = 0; ii < len; ++ii) {
      chars[ii] = columns.get(ii).d();
    }

    return chars;
  }

  public float getWidth() {
    float total = 0f;

    for (int ii = 0, len = columns.size(); ii < len; ++ii) {
      total += columns.get(ii).e();
    }

    return total;
  }

  public float getTargetWidth() {
    float total = 0f;

    for (int ii = 0, len = columns.size(); ii < len; ++ii) {
      total += columns.get(ii).f();
    }

    return total;
  }

  public void reset() {
    for (int ii = 0, len = columns.size(); ii < len; ++ii) {
      final com.robinhood.ticker.c column = columns.get(ii);
      column.h();
    }
  }

  public void setProgress(float progress) {
    for (int ii = 0, len = columns.size(); ii < len; ++ii) {
      final com.robinhood.ticker.c column = columns.get(ii);
      column.i(progress);
    }
  }

  /**
   * Builds one character list per string and gathers every character they yield through d() into
   * characterSet. The new lists go to existing columns; columns added later by setText get them
   * through the constructor.
   */
  public void setCharacterLists(String... characters) {
    characterLists = new com.robinhood.ticker.b[characters.length];

    for (int ii = 0; ii < characters.length; ++ii) {
      characterLists[ii] = new com.robinhood.ticker.b(characters[ii]);
    }

    characterSet = new HashSet<>();

    for (int ii = 0; ii < characters.length; ++ii) {
      characterSet.addAll(characterLists[ii].d());
    }

    for (com.robinhood.ticker.c column : columns) {
      column.k(characterLists);
    }
  }

  public void setText(char[] desiredText) {
    if (characterLists == null) {
      throw new IllegalStateException("Need to call #setCharacterLists first.");
    }

    // ii advances only when a column stays, since removing shifts the next column into index ii;
    // with e() values 5, 0, 3 the middle column is dropped and two remain.
    for (int ii = 0; ii < columns.size(); ) {
      final float currentWidth = columns.get(ii).e();

      // column is currently visible
      if (currentWidth > 0) {
        ++ii; // next!
      } else {
        columns.remove(ii);
      }
    }

    // Read after pruning so the current chars line up with the remaining columns.
    final char[] currentChars = getCurrentChars();

    final int[] actions = CharDiffUtils.computeColumnActions(currentChars, desiredText, characterSet);

    int currentPos = 0;
    int textPos = 0;

    // currentPos walks the columns and textPos walks desiredText; inserts and updates advance
    // both, clears advance only currentPos. Actions 0, 1, 2 on text "ab" set column 0 to a, insert
    // a column at 1 set to b, and clear column 2.
    for (int ii = 0; ii < actions.length; ++ii) {
      final int action = actions[ii];

      switch (action) {
        // No break here, so control continues into case 0, which assigns the character to the
        // column just inserted at currentPos.
        case 1: // insert a new column, then set its char
          columns.add(currentPos, new com.robinhood.ticker.c(characterLists, options));

        case 0: // existing column
          columns.get(currentPos).l(desiredText[textPos]);

          ++currentPos;
          ++textPos;

          break;
        // The cleared column stays in the list; only the pruning loop of a later setText removes
        // it, once its e() is no longer positive.
        case 2: // remove: clear the column's char
          columns.get(currentPos).l('\0');

          ++currentPos;
          break;
        // Any action code other than 0, 1 or 2 aborts the update with an exception, leaving
        // columns changed only up to that point.
        default:
          throw new IllegalArgumentException("Unknown action: " + actions[ii]);
      }
    }
  }
}
