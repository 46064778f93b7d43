/*
 * Abstract BaseKeyframeAnimator with both type arguments set to T, passing its keyframes straight
 * to the superclass.
 */
package unnamed;

import java.util.List;

public abstract class CompositeSource<T> extends BaseKeyframeAnimator<T, T> {
  public CompositeSource(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
