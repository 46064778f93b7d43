/*
 * Contract for a unit of work that is run by calling execute.
 */
package unnamed;

public interface Task {

    /**
     * 执行任务
     */
    void execute();

}
