package unnamed;

public class PhotoDao2 {
}
