package unnamed;

public class StatisticsUtils {
}
