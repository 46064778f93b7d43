/*
 * Fusion-capable source whose requestFusion takes one of the MODE constants 0 to 4.
 */
package unnamed;

public interface FusionRequester<T> extends FusionBase<T> {

  int MODE_NONE = 0;
  int MODE_FIRST = 1;
  int MODE_SECOND = 2;
  int MODE_THIRD = 3;
  int MODE_FOURTH = 4;
  int requestFusion(int mode);

}
