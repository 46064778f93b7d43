package unnamed;

public class ServiceLocator3 {
}
