package unnamed;

public class ShootConfig {
}
