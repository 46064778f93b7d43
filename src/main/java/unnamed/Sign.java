package unnamed;

/**
 *  Contains the sign constants
 */
public final class Sign {
	/**
	 * Same values that Integer.signum returns, so its result can be compared directly.
	 */
	public static final int NEGATIVE=-1;
	public static final int ZERO=0;
	public static final int POSITIVE=1;
}
