package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a task form's list property ("1层,2层,B1") into its items.
 */
public class StringArrayUtils {

    /** The comma-separated items, trimmed, without empty ones; an empty value gives none. */
    public static String[] split(String value) {
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items.toArray(new String[0]);
    }
}
