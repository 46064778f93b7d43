package com.prinefen.thread.workflow;

/**
 * 主线程，子线程（串行队列），子线程（并行队列）
 */
enum ThreadType{
    /**
     * Workflow.post and Pipeline.runNext switch on these; new values need cases there.
     */
    MAIN_THREAD,//主线程
    SERIAL_QUEUE,//子线程(串行)
    CONCURRENT_QUEUE//子线程(并行队列)
}
