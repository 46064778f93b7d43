package unnamed;

/**
 * What a task map's price marker shows: its label, whether it is selected, and whether it stands
 * for a cluster of areas.
 */
public class MarkerIconOptions {

    public String label;
    public boolean selected;
    public boolean areaStyle;

    public MarkerIconOptions setLabel(String label) {
        this.label = label;
        return this;
    }

    public MarkerIconOptions setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public MarkerIconOptions setAreaStyle(boolean areaStyle) {
        this.areaStyle = areaStyle;
        return this;
    }
}
