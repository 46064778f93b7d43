package unnamed;

public class ModelManagerCenter {
}
