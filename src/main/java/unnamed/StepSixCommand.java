/*
 * Passes code 6 and its target to the base; execute makes five calls in a fixed order.
 */
package unnamed;

public final class StepSixCommand extends StateCommand {

    public StepSixCommand(final com.amap.api.col._3l.ax target) {
        super(6, target);
    }

    @Override public final void execute() {
        handle(target.b);
        target.a(target.b);
        target.d();
        target.c().h();
    }
}
