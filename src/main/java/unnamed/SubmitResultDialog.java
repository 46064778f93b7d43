package unnamed;

public class SubmitResultDialog {
}
