/*
 * Runs a handler over each element while holding the collection's own monitor, so code that also
 * synchronizes on that collection cannot change it mid-loop.
 */
package lorvario.task.aoi.pkg.submit.util;

import java.util.Collection;

public class SafeEnumerateWrapper<Type> {
	private final Collection<Type> collection;
	
	public interface IEnumHandler<Type> {
		void handle(Type object);
	}
	
	public SafeEnumerateWrapper(Collection<Type> collection) {
		this.collection = collection;
	}
	
	public void enumerate(IEnumHandler<Type> enumHandler) {
		synchronized (collection) {
			for (Type t : collection) {
				enumHandler.handle(t);
			}
		}
	}
}
