package unnamed;

public class ServerMessage {
}
