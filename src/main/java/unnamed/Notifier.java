/*
 * A concrete subclass of BaseNotifier that declares no members of its own.
 */
package unnamed;

public class Notifier extends BaseNotifier {
}
