/*
 * A BaseStepTask. When run, it passes runner.b to notifyState and then calls the runner's methods
 * in a fixed order. Cancelling hands off to the runner's e method.
 */
package unnamed;

import com.amap.api.col._3l.ax;

public final class LoadStepTask extends BaseStepTask {

    /**
     * Constructor
     *
     * @param priority
     * @param runner
     */
    public LoadStepTask(int priority,
                        ax runner) {
        super(priority, runner);
    }

    @Override
    public final void runTask() {
        notifyState(this.runner.b);
        this.runner.a(this.runner.b);
        this.runner.d();
        this.runner.c().h();
    }

    @Override
    public final void cancelTask() {
        runner.e();
    }

}
