package unnamed;

public class ModelListenerHub {
}
