package unnamed;

public class PhotoDao {
}
