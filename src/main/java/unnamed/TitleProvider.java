package unnamed;

public class TitleProvider {
}
