/*
 * Condition in a chain that passes once duration milliseconds have elapsed since a true flag last
 * propagated; that timestamp is persisted in KeyValueStore under key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ExpiringCheck extends ChainedCondition {

	public ExpiringCheck(Context context,
			final int duration, final String key, final ChainedCondition next) {
		super(next);
		this.duration = duration;
		this.key = key;
		this.context = context;
	}

	@Override
	public final void propagateFlag(final boolean flag) {
		super.propagateFlag(flag);

		if (flag) {
			lastTime = System.currentTimeMillis();
			KeyValueStore.put(context,key,lastTime+"");
		}
	}

	@Override
	public final boolean matchesSelf() {
		// Zero means not yet loaded; with nothing stored it stays zero, so the check passes.
		if (lastTime == 0) {
			String value = KeyValueStore.get(context,key);
			lastTime = !TextUtils.isEmpty(value)? Long.parseLong(value):0;
		}
		return System.currentTimeMillis() - lastTime >= duration;
	}

	public int duration;
	
	public String key;

	public long lastTime;

	public Context context;
}
