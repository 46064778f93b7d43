package unnamed;

/** Handle to a registered listener. */
public interface ListenerHandle {
	/** Activates the registered listener. */
	void activate();

	/** Unregisters the registered listener. */
	void unregister();
}
