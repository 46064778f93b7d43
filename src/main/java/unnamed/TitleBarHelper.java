package unnamed;

public class TitleBarHelper {
}
