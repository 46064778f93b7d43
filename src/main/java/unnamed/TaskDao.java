package unnamed;

public class TaskDao {
}
