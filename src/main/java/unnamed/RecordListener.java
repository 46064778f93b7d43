package unnamed;

public class RecordListener {
}
