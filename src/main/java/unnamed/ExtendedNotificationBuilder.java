/*
 * Extends Notification.Builder with a context kept for resource lookups and a hook that runs
 * before building. addExtras and setCustomContentView pass through their Internal counterparts,
 * which call the framework method and return this builder as its own type. build runs onBuild,
 * which is empty here, and then the framework build. getIdByName resolves a name to an id resource
 * in the context's package.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.Map;

@SuppressLint({"NewApi"})
public class ExtendedNotificationBuilder extends Notification.Builder {
    public Context context;

    public ExtendedNotificationBuilder(Context context) {
        super(context);
        this.context = context;
    }

    // An empty or null name returns 0 without a lookup. Resources.getIdentifier also returns 0
    // when no resource matches.
    public int getResourceId(Resources res, String residStr, String resclass, String packagename) {
        if (TextUtils.isEmpty(residStr)) {
            return 0;
        }
        return res.getIdentifier(residStr, resclass, packagename);
    }

    @Override // android.app.Notification.Builder
    public Notification.Builder addExtras(Bundle bundle) {
        return addExtrasInternal(bundle);
    }

    public final int getIdByName(String resName) {
        return getResourceId(getContext().getResources(), resName, "id", getContext().getPackageName());
    }

    @Override // android.app.Notification.Builder
    public Notification build() {
        onBuild();
        return super.build();
    }

    public Context getContext() {
        return this.context;
    }

    public ExtendedNotificationBuilder addExtrasInternal(Bundle bundle) {
        super.addExtras(bundle);
        return this;
    }

    public ExtendedNotificationBuilder setCustomContentViewInternal(RemoteViews contentView) {
        super.setCustomContentView(contentView);
        return this;
    }

    // The map is not read; the method only returns this builder.
    public ExtendedNotificationBuilder setParams(Map<String, String> params) {
        return this;
    }

    public void onBuild() {
    }

    @Override // android.app.Notification.Builder
    public Notification.Builder setCustomContentView(RemoteViews contentView) {
        return setCustomContentViewInternal(contentView);
    }
}
