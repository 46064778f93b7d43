package unnamed;

public class StatisticsTracker {
}
