package unnamed;

public class RequestEvent {
}
