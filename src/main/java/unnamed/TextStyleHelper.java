package unnamed;

public class TextStyleHelper {
}
