/*
 * Loads typefaces from the app's assets by path and keeps each one in a shared static Hashtable. A
 * failed load returns null and is not cached, so the next call tries again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

@SuppressWarnings("Convert2Diamond")
public class TypefaceCache {

	public static Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();

	public static Typeface loadTypeface(String name, Context context) {
		Typeface typeface = typefaces.get(name);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), name);
			} catch (Exception e) {
				return null;
			}
			typefaces.put(name, typeface);
		}
		return typeface;
	}
}
