/*
 * A single step that maps an input to an output; the three empty subinterfaces only mark which
 * kind of thread a step is meant for.
 */
package com.prinefen.thread.workflow;

/**
 * 放在简单的Workflow中执行，需要实现IMainThreadAction、ISerialQueueAction、IConcurrentQueueAction
 * @param <Input>
 * @param <Output>
 */
public interface IAction<Input, Output> {
    public Output run(Input payload);

    public interface ISerialQueueAction<Input, Output> extends IAction<Input, Output>{

    }

    public interface IConcurrentQueueAction<Input, Output> extends IAction<Input, Output>{

    }

    public interface IMainThreadAction<Input, Output> extends IAction<Input,Output>{

    }
}
