package unnamed;

public class ModelMessage {
}
