package unnamed;

/**
 * The outcome of checking the real-name form: the message for each field that failed, null for a
 * field that passed.
 */
public class ValidationResult {
    public String nameError;
    public String idNumberError;
}
