package unnamed;

public class TipDialog {
}
