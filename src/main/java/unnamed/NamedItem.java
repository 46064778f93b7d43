/*
 * A contract for objects that expose a name string via getName.
 */
package unnamed;

public interface NamedItem {
  
  public abstract String getName();
  
}
