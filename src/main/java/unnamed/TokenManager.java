package unnamed;

public class TokenManager {
}
