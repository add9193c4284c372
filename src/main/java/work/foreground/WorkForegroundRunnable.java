/*
 * Carries one foreground request for a work item, identified by workId. Unless resultFuture is
 * already cancelled, it looks up that work's record through the updater's dao and throws if the
 * record is null or its a() check is true. Otherwise it passes the id and foregroundInfo to the
 * updater's processor, and then starts a service with an intent built from the same id and info.
 * Afterwards resultFuture.i(null) runs, and any throwable goes to resultFuture.j.
 */
package work.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.h_2;
import androidx.work.u_2;

import java.util.UUID;

public final class WorkForegroundRunnable implements Runnable {
    public final WorkForegroundUpdater foregroundUpdater;
    public final o6.c_2 resultFuture;
    public final UUID workId;
    public final h_2 foregroundInfo;
    public final Context appContext;

    public WorkForegroundRunnable(WorkForegroundUpdater foregroundUpdater, o6.c_2 resultFuture, UUID workId, h_2 foregroundInfo, Context appContext) {
        this.foregroundUpdater = foregroundUpdater;
        this.resultFuture = resultFuture;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        try {
            // Nothing to move to the foreground once the future has been cancelled
            boolean isCancelled = resultFuture.m instanceof o6.a_2.b_2;

            if (!isCancelled) {
                String id = workId.toString();
                // The dao is declared as m6.q_2 on the updater and cast here to m6.r_2; a
                // different implementation would throw ClassCastException, which is then passed to
                // resultFuture.j.
                m6.r_2 workDao = (m6.r_2) foregroundUpdater.workSpecDao;
                u_2 spec = workDao.f(id);
                if (spec == null || spec.a()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                l6.a_2 foregroundProcessor = foregroundUpdater.foregroundProcessor;
                h_2 notificationInfo = foregroundInfo;
                d6.c_2 processor = (d6.c_2) foregroundProcessor;
                processor.g(id, notificationInfo);

                Context context = appContext;
                // The service is started only after the processor call, so a failure there means
                // no service start.
                Intent intent = androidx.work.impl.foreground.a_2.a(context, id, foregroundInfo);
                context.startService(intent);
            }
            // Reached both when the future was cancelled and after a successful start.
            resultFuture.i(null);
        } catch (Throwable throwable) {
            resultFuture.j(throwable);
        }
    }
}
