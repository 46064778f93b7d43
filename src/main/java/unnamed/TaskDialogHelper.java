package unnamed;

public class TaskDialogHelper {
}
