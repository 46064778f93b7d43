package unnamed;

public class TaskMapListener {
}
