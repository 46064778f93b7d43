package unnamed;

public class MainThreadPoster {
}
