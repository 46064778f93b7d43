package unnamed;

/**
 * A road record as the server lists it: a single road task (TaskInfo) or a road package.
 */
public interface RemoteRoadRecord {
}
