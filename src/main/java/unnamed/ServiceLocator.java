/*
 * Holds one RoadSubmitManagerImpl, created when the class initializes and returned by getInstance.
 */
package unnamed;

public class ServiceLocator {
    public static RoadSubmitApi instance;

    static {
        instance = new RoadSubmitManagerImpl();
    }

    public static RoadSubmitApi getInstance() {
        return instance;
    }
}
