/*
 * Base list adapter that keeps a context and a list of items. It answers count and item lookups
 * even when the list is null, and offers shared date and number formatters to subclasses that
 * build rows.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public abstract class ListAdapterBase<T> extends BaseAdapter {
    
    public static final String STREET_LABEL = "street";
    
    public static final String INNER_LABEL = "inner";
    
    
    public Context context;
    
    public List<T> items;
    
    /**
     * SimpleDateFormat keeps mutable state, so these per-adapter instances are not thread-safe.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH时");
    
    /**
     * Shows at most one fraction digit and drops trailing zeros; for example, 2.0 becomes "2" and
     * 2.46 becomes "2.5".
     */
    public DecimalFormat shortDecimalFormat = new DecimalFormat("0.#");
    
    /**
     * Up to two fraction digits; for example, 3.456 becomes "3.46" and 3.10 becomes "3.1".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");
    
    
    public ListAdapterBase(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Returns null both when the list is null and when position is at or past its end.
        return items != null && position < items.size() ? items.get(position) : null;
    }
    
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }
}
