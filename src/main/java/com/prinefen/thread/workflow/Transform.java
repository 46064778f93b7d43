package com.prinefen.thread.workflow;

/**
 * One step: receives the previous result, or the start input, and returns the next step's input.
 */
public interface Transform<Input, Output>{
    Output apply(Input input);

    /**
     * Step type accepted by {@link Workflow#thenSequential}.
     */
    interface Sequential<Input, Output> extends Transform<Input, Output> {

    }

    /**
     * Step type accepted by {@link Workflow#thenBackground}.
     */
    interface BackgroundStep<Input, Output> extends Transform<Input, Output> {

    }

    /**
     * Step type accepted by {@link Workflow#thenUi}.
     */
    public interface UiStep<Input, Output> extends Transform<Input, Output> {

    }
}
