package com.autonavi.gxdtaojin.toolbox.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the app's assets, each loaded once.
 */
public class FontCache {

	private static final Map<String, Typeface> CACHE = new HashMap<>();

	/**
	 * The typeface at the asset path, or null when it can't be loaded.
	 */
	public static synchronized Typeface get(String assetPath, Context context) {
		Typeface typeface = CACHE.get(assetPath);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
			} catch (RuntimeException e) {
				return null;
			}
			CACHE.put(assetPath, typeface);
		}
		return typeface;
	}
}
