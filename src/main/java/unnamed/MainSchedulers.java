package unnamed;

public class MainSchedulers {
}
