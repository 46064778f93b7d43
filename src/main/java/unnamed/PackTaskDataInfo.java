package unnamed;

public class PackTaskDataInfo {
}
