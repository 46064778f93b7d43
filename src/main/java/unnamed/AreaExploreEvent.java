package unnamed;

/**
 * Carried by the "event_area_explore_refresh" message: the area the explore page should show, and
 * whether it should then show the unlocked-area dialog.
 */
public class AreaExploreEvent {
    public final String areaId;
    public final boolean showOlderDialog;

    public AreaExploreEvent(String areaId, boolean showOlderDialog) {
        this.areaId = areaId;
        this.showOlderDialog = showOlderDialog;
    }
}
