package unnamed;

public class LogUtils {
}
