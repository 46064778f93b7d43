package unnamed;

public class SharedPrefsHelper2 {
}
