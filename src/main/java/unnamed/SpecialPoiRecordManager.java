/*
 * Process-wide singleton that holds the reminder list and a set of handled records. getRecords
 * hands out the live list itself, so callers change it in place.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 特殊 POI 提醒记录，按加入顺序保存；已处理的记录不再提醒。
 */
public class SpecialPoiRecordManager {
    private static final SpecialPoiRecordManager INSTANCE = new SpecialPoiRecordManager();

    private final LinkedList<SpecialPoiRecord> records = new LinkedList<>();
    /**
     * SpecialPoiRecord does not override equals or hashCode, so membership in this set goes by
     * object identity.
     */
    private final Set<SpecialPoiRecord> handled = new HashSet<>();

    public static SpecialPoiRecordManager getInstance() {
        return INSTANCE;
    }

    public LinkedList<SpecialPoiRecord> getRecords() {
        return records;
    }

    public boolean isHandled(SpecialPoiRecord record) {
        return handled.contains(record);
    }
}
