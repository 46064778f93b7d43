package unnamed;

import com.prinefen.thread.workflow.Transform;

import java.util.Map;

/**
 * A step of a concurrent group in a Workflow: it answers its result under a tag, and the group's
 * answers are gathered into one map for the next step.
 */
public interface ConcurrentTransform<Input, TAG, Result> extends Transform<Input, Map.Entry<TAG, Result>> {
}
