/*
 * Specializes UriLoader for InputStream results, passing a StringUrl-to-InputStream loader
 * straight to the parent.
 */
package unnamed;

import java.io.InputStream;

@Deprecated
public class InputStreamModelLoader extends UriLoader<InputStream> {
  @Deprecated
  public static class InputStreamModelFactory extends UriLoader.Factory { }

  public InputStreamModelLoader(ModelLoader<StringUrl, InputStream> concreteLoader) {
    super(concreteLoader);
  }
}
