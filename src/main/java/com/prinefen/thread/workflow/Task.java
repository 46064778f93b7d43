/*
 * Wraps a transform together with the thread kind it runs on, a group number and state flags used
 * by Workflow. Workflow runs tasks that share a group number as one batch. It gives each task its
 * siblings as dependents, and a task uses their finished flags to tell whether the batch is done.
 * direct and concurrent select how Workflow.runTask handles a task that runs alone.
 */
package com.prinefen.thread.workflow;

import java.util.List;

public class Task implements Transform {
    public Transform function;
    public List<Task> dependents;
    public int group;
    public ThreadType threadType;
    /**
     * Set by Workflow.runGroup after this task's transform returns.
     */
    public boolean finished = false;

    /**
     * Set by Workflow's enqueue methods; runTask discards a direct task's output and does not wait
     * for it.
     */
    public boolean direct = false;

    /**
     * Makes runTask wrap this task's Map.Entry output into a one-entry map.
     */
    public boolean concurrent = false;

    public Task(Transform function, ThreadType threadType,int group) {
        this.function = function;
        this.group = group;
        this.threadType = threadType;
    }

    @Override
    public Object apply(Object o) {
        return function.apply(o);
    }

    public int getGroup() {
        return group;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    /**
     * Are all dependencies finished.
     */
    public boolean allDependenciesFinished() {
        // A task with no siblings counts as ready at once. For group [A,B,C], if A is finished and
        // B is not, C's check returns false.
        if(dependents==null || dependents.size()==0){
            return true;
        }
        for(Task task:dependents){
            if(!task.finished){
                return false;
            }
        }
        return true;
    }

    public boolean isDirect() {
        return direct;
    }

    public boolean isConcurrent() {
        return concurrent;
    }

    public void setDependents(List<Task> dependents) {
        this.dependents = dependents;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setConcurrent(boolean concurrent) {
        this.concurrent = concurrent;
    }


}
