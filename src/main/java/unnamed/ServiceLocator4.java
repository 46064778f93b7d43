/*
 * Holds a static FineIndoorSubmitManager as the public, replaceable FineIndoorSubmitter.
 */
package unnamed;

public class ServiceLocator4 {

    public static FineIndoorSubmitter instance = new FineIndoorSubmitManager();

    public static FineIndoorSubmitter getInstance() {
        return instance;
    }
}
