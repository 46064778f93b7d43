package unnamed;

public class SlamApi {
}
