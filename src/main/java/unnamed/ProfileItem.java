package unnamed;

/**
 * One row of the compose profile page, named by its key.
 */
public class ProfileItem {
    private final String key;

    public ProfileItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
