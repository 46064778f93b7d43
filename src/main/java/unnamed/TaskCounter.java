/*
 * Mutable tally of task counts: taken, to-do, succeeded, failed, and compLastNum, with plain
 * getters and setters.
 */
package unnamed;

public class TaskCounter {
    public int takeNum = 0;
    public int todoNum = 0;
    public int successNum = 0;
    public int failedNum = 0;
    public int compLastNum = 0;

    public int getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public int getTodoNum() {
        return todoNum;
    }

    public void setTodoNum(int todoNum) {
        this.todoNum = todoNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getFailedNum() {
        return failedNum;
    }

    public void setFailedNum(int failedNum) {
        this.failedNum = failedNum;
    }

    public int getCompLastNum() {
        return compLastNum;
    }

    public void setCompLastNum(int compLastNum) {
        this.compLastNum = compLastNum;
    }

    /**
     * Clears every count except takeNum, which keeps its value across resets.
     */
    public void resetCounts() {
        this.todoNum = 0;
        this.successNum = 0;
        this.failedNum = 0;
        this.compLastNum = 0;
    }
}
