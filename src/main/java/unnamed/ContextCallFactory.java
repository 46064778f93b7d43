/*
 * Builds a ContextCall for each request, passing along the Context given at construction.
 */
package unnamed;

import android.content.Context;

import mtopsdk.network.domain.Request;

public class ContextCallFactory implements Call.Factory {

    public Context context;

    public ContextCallFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Call newCall(Request request) {
        return new ContextCall(request, context);
    }
}
