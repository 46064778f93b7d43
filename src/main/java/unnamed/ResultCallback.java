package unnamed;

	/**
	 * Callback notified with a result.
	 */
public interface ResultCallback {
	/**
	 * This is the only method, so a lambda can implement this callback.
	 */
	void onResult(CallbackResult result);
}
