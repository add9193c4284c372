/*
 * Callback that RefreshScheduler registers; when it is called with true it cancels the
 * TokenRefresher's pending refresh task by removing it from that refresher's handler, and when
 * called with false it does nothing.
 */
package auth.user;

import com.google.android.gms.common.api.internal.b_2;

public final class RefreshListener implements b_2.a_2 {
    public final RefreshScheduler scheduler;

    public RefreshListener(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void a(boolean background) {
        RefreshScheduler scheduler = this.scheduler;
        if (background) {
            // Drop the pending refresh task
            TokenRefresher refresher = scheduler.refresher;
            refresher.handler.removeCallbacks(refresher.refreshTask);
        }

    }
}
