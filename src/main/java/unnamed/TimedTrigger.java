/*
 * A trigger that counts as expired once intervalMillis has passed since it last fired. Firing with
 * changed=true stamps the current time in memory and stores it as text under prefKey. isExpired
 * reloads that stored time whenever the in-memory value is 0. A trigger with nothing stored
 * therefore compares against 0 and is expired at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class TimedTrigger extends BaseTrigger {
    public long lastTimeMillis;
    public int intervalMillis;
    public String prefKey;
    public Context context;

    public TimedTrigger(Context context, int intervalMillis, String prefKey, BaseTrigger parent) {
        super(parent);
        this.intervalMillis = intervalMillis;
        this.prefKey = prefKey;
        this.context = context;
    }

    @Override
    public final void markTriggered(boolean changed) {
        super.markTriggered(changed);
        // The time is recorded only when changed is true, so an unchanged trigger keeps its old
        // time and stays expired.
        if (changed) {
            String key = prefKey;
            long v = lastTimeMillis = System.currentTimeMillis();
            PrefsHelper.saveValue(context, key, String.valueOf(v));
        }
    }

    @Override
    public final boolean isExpired() {
        long v = lastTimeMillis;
        if (v == 0L) {
            // lazily restore the last trigger time from storage
            String key = prefKey;
            String r = PrefsHelper.loadValue(context, key);
            // The stored text must parse as a long, or Long.parseLong throws
            // NumberFormatException; a missing or empty value leaves the time at 0.
            lastTimeMillis = !TextUtils.isEmpty(r) ? Long.parseLong(r) : 0L;
        }
        // For example, with an interval of 60000 and a last time 45000 ms ago, 45000 >= 60000 is
        // false, so the trigger is not yet expired.
        return System.currentTimeMillis() - lastTimeMillis >= intervalMillis;
    }
}
