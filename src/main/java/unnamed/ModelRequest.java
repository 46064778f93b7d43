package unnamed;

public class ModelRequest {
}
