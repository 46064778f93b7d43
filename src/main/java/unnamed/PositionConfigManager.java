package unnamed;

/**
 * Holds the location polling frequency that the server config sends ("position_frequence").
 */
public class PositionConfigManager {

    private static final PositionConfigManager INSTANCE = new PositionConfigManager();

    private volatile int frequence;

    public static PositionConfigManager getInstance() {
        return INSTANCE;
    }

    public void setFrequence(int frequence) {
        this.frequence = frequence;
    }
}
