package unnamed;

public class SavedState {
}
