package com.prinefen.thread.workflow;

import java.util.Map;

/**
 * 作为一个特殊的Action，添加一个TAG这个TAG可以是任何东西（String、Integer等），后续可以根据TAG选择需要执行的ACTION
 * @param <Input>
 * @param <TAG>
 * @param <Result>
 */
public interface IHadoopAction<Input, TAG, Result> extends IAction<Input, Map.Entry<TAG,Result>> {
    /**
     * Redeclared with the tag-result pair so a caller can choose what follows by the tag.
     */
    Map.Entry<TAG, Result> run(Input payload);
}
