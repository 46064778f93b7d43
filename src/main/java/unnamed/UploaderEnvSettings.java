package unnamed;

import android.content.Context;

/**
 * The uploader's environment: the environment index
 * (0 online), as UploaderGlobal.g was given it.
 */
public class UploaderEnvSettings {
    public final Context context;
    public int environment;

    public UploaderEnvSettings(Context context) {
        this.context = context;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
