/*
 * Cell type that also exposes a date, its format and an enabled flag.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public interface DateFormatter extends Cell2 {

    public DateFormat getDateFormat();

    public Date getDate();

    public boolean isEnabled();
}
