/*
 * Static holder for one ResultFactory; setSharedInstance ignores null, so once set the instance
 * can be replaced but never cleared.
 */
package unnamed;

public final class SharedState {
	
    public static volatile ResultFactory sharedInstance;

    public static void reset() {
	}


    public static void setSharedInstance(ResultFactory sharedInstance) {
        if (sharedInstance != null) {
            SharedState.sharedInstance = sharedInstance;
        }
    }

    public static ResultFactory getSharedInstance() {
        return sharedInstance;
    }
    
	
	public static boolean enabled;

}
