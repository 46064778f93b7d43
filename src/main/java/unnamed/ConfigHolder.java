/*
 * ConfigBase subclass whose overrides only return the superclass values; the copy constructor
 * passes the other instance to ConfigBase.
 */
package unnamed;

public class ConfigHolder extends ConfigBase {
    public ConfigHolder() {
    }

    @Override
    public String getName() {

        return super.getName();
    }
    @Override
    public String getLabel() {

        return super.getLabel();
    }
    @Override
    public CellRegion getRegion() {

        return super.getRegion();
    }

    public ConfigHolder(ConfigHolder other) {
        super(other);
    }
}
