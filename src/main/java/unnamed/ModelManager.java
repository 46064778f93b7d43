package unnamed;

public class ModelManager {
}
