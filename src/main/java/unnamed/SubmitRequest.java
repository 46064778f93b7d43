package unnamed;

public class SubmitRequest {
}
