package unnamed;

public class WktReader {
}
