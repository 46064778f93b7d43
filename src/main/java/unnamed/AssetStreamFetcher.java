/*
 * Supplies raw InputStreams for asset paths: open reads through the given AssetManager, close
 * closes that same stream, and getDataClass reports InputStream as the loaded type.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetLoader<InputStream> {
	public AssetStreamFetcher(AssetManager assetManager, String tpye) {
		super(assetManager, tpye);
	}

	@Override
	@NonNull
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@Override
	public void close(InputStream data) throws IOException {
		data.close();
	}

	@Override
	public InputStream open(AssetManager assetManager, String assetpath) throws IOException {
		return assetManager.open(assetpath);
	}
}
