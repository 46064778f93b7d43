/*
 * Record bound to a session and tagged with ErrorCode.CODE_41 by the base constructor.
 */
package unnamed;

public class ErrorRecord extends BaseRecord {
    public ErrorRecord(Session session) {
        super(ErrorCode.CODE_41, session);
    }
}
