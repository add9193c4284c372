/*
 * Creates a TokenRefresher for an active app, then hands the application context to b_2.b and
 * registers a RefreshListener that points back at this scheduler.
 */
package auth.user;

import android.app.Application;

import com.google.android.gms.common.api.internal.b_2;

import hv.AppInstance;

public final class RefreshScheduler {
    public final TokenRefresher refresher;

    public RefreshScheduler(AppInstance app) {
        app.ensureActive();
        this.refresher = new TokenRefresher(app);
        b_2.b((Application) app.context.getApplicationContext());
        // The listener reads this.refresher, so it is registered only after the refresher is
        // assigned.
        b_2.q.a(new RefreshListener(this));
    }
}
