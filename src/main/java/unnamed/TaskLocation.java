package unnamed;

import java.util.List;

/**
 * The street-snap task card of the discover page: its texts, the two guide steps and the nearby
 * tasks shown on its map.
 */
public class TaskLocation {
    public String title;
    public String desc;
    public String emptyDesc;
    public String guide1Title;
    public String guide1Content;
    public String guide2Title;
    public String guide2Content;
    public List<Task> tasks;

    /**
     * Ids and types of the card's tasks for the exposure report. Nothing fills it when the card is
     * built from the explore reply, so the report then carries an empty list.
     */
    public List<Item> taskList;

    public static class Task {
        public String taskName;
        public String price;
        public double lat;
        public double lng;
    }

    public static class Item {
        public String itemId;
        public String itemType;
    }
}
