package unnamed;

public class LoadingCancelListener {
}
