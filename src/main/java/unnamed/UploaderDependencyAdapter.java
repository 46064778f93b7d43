package unnamed;

import android.content.Context;

/**
 * What the uploader depends on (UploaderGlobal.d): the application context and its environment.
 */
public class UploaderDependencyAdapter {
    public final Context context;
    public final UploaderEnvSettings environment;

    public UploaderDependencyAdapter(Context context, UploaderEnvSettings environment) {
        this.context = context;
        this.environment = environment;
    }
}
