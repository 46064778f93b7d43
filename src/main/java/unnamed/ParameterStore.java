package unnamed;

public class ParameterStore {
}
