package unnamed;

public class NumberFormatUtil {
}
