package unnamed;

public class RefreshEvent {
}
