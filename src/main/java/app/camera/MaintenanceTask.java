/*
 * Runs one job chosen by the integer id fixed at construction, so a single Runnable type can go to
 * an executor for session refresh, event flushing, restriction-rule reload, purchase logging,
 * purchase tracking, integrity settings or pending callbacks. Most branches first ask
 * CrashGuard.isDisabled about the class that owns the job and return early if it is disabled. They
 * then route any Throwable to CrashGuard.handle so it does not escape run(). TaskDispatcher in
 * mode 10 submits id 4 to the SDK executor.
 */
package app.camera;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public final class MaintenanceTask implements Runnable {
    public final int taskId;

    public MaintenanceTask(final int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 share one branch that returns at once, so running them has no effect.
        switch (taskId) {
            case 0:
            case 1: {
                return;
            }
            case 2: {
                tracking.SessionTracker.INSTANCE.getClass();
                // SessionTracker.refresh runs with no CrashGuard check, so a throwable here
                // escapes run() onto the caller's thread.
                tracking.SessionTracker.refresh();
                return;
            }
            case 3: {
                final String tag = tracking.PendingEvents.TAG;
                final Class<tracking.PendingEvents> pendingClass = tracking.PendingEvents.class;
                if (safety.CrashGuard.isDisabled(pendingClass)) {
                    return;
                }
                try {
                    final int senderFlags = tracking.EventSender.flags;
                    // The buffer is replaced only after send returns. If send throws, the old
                    // buffer stays in place and the throwable goes to CrashGuard.handle.
                    tracking.EventSender.send(tracking.PendingEvents.buffer);
                    tracking.PendingEvents.buffer = new buffers.EventBuffer(3);
                }
                catch (final Throwable t) {
                    safety.CrashGuard.handle(pendingClass, t);
                }
                return;
            }
            case 4: {
                final restrictions.RestrictionManager manager = restrictions.RestrictionManager.INSTANCE;
                final Class<restrictions.RestrictionManager> managerClass = restrictions.RestrictionManager.class;
                if (safety.CrashGuard.isDisabled(managerClass)) {
                    return;
                }
                try {
                    final Context context = sdk.SdkContext.getApplicationContext();
                    final features.DeviceIdentifiers cached = features.DeviceIdentifiers.cachedValue;
                    final features.DeviceIdentifiers identifiers = features.DeviceIdentifiers.Companion.fromContext(context);
                    // Rules are reloaded only when the identifiers couldn't be read or the user
                    // has not opted out. For an opted-out user, enabled is left as it was.
                    if (identifiers == null || !identifiers.optedOut) {
                        final restrictions.RestrictionManager instance = restrictions.RestrictionManager.INSTANCE;
                        instance.getClass();
                        // A second guard is checked on the instance rather than the class. If it
                        // is disabled the fetch is skipped, but enabled is still set below.
                        if (!safety.CrashGuard.isDisabled(instance)) {
                            try {
                                final features.SettingsFetcher fetcher = features.SettingsFetcher.INSTANCE;
                                final features.AppSettings settings = features.SettingsFetcher.querySettings(sdk.SdkContext.getApplicationId(), false);
                                if (settings != null) {
                                    final String rulesJson = settings.rulesJson;
                                    if (rulesJson != null) {
                                        try {
                                            // The rules are cleared before the JSON is parsed, so
                                            // malformed JSON, whose JSONException is caught here,
                                            // leaves the store empty rather than holding the old
                                            // rules.
                                            restrictions.RuleStore.getRules().clear();
                                            restrictions.RuleStore.Loader.load(new json.JsonList(rulesJson));
                                        } catch (JSONException ex) {}
                                    }
                                }
                            }
                            catch (final Throwable t2) {
                                safety.CrashGuard.handle(instance, t2);
                            }
                        }
                        // This line is reached even when the fetch above threw, because that
                        // throwable is handled by the inner catch.
                        restrictions.RestrictionManager.enabled = true;
                    }
                }
                catch (final Throwable t3) {
                    safety.CrashGuard.handle(managerClass, t3);
                }
                return;
            }
            case 5: {
                final Context context = sdk.SdkContext.getApplicationContext();
                final purchases.BillingHistory history = purchases.BillingHistory.INSTANCE;
                // In-app purchases are fetched and logged first with no CrashGuard check. The last
                // flag is false here and true for the subscription list below.
                final ArrayList<String> inAppPurchases = purchases.BillingHistory.getPurchases(context, purchases.PurchaseLogger.billingClient);
                purchases.PurchaseLogger.logPurchases(purchases.PurchaseLogger.INSTANCE, context, inAppPurchases, false);
                final Object billingClient = purchases.PurchaseLogger.billingClient;
                final Class<purchases.BillingHistory> historyClass = purchases.BillingHistory.class;
                ArrayList<String> subscriptions;
                // Subscription history is queried only when BillingHistory is not disabled. When
                // it is disabled, or the query throws, the second logPurchases call still runs,
                // with null.
                if (!safety.CrashGuard.isDisabled(historyClass)) {
                    try {
                        final purchases.BillingHistory instance = purchases.BillingHistory.INSTANCE;
                        subscriptions = instance.toStringList(instance.queryHistory(context, billingClient, "subs"));
                    }
                    catch (final Throwable t) {
                        safety.CrashGuard.handle(historyClass, t);
                        subscriptions = null;
                    }
                }
                else {
                    subscriptions = null;
                }
                purchases.PurchaseLogger.logPurchases(purchases.PurchaseLogger.INSTANCE, context, subscriptions, true);
                return;
            }
            case 6: {
                final purchases.PurchaseObserver observer = purchases.PurchaseObserver.INSTANCE;
                final Class<purchases.PurchaseObserver> observerClass = purchases.PurchaseObserver.class;
                if (safety.CrashGuard.isDisabled(observerClass)) {
                    return;
                }
                try {
                    purchases.PurchaseObserver.INSTANCE.startTracking();
                }
                catch (final Throwable t4) {
                    safety.CrashGuard.handle(observerClass, t4);
                }
                return;
            }
            case 7: {
                final integrity.IntegrityManager manager = integrity.IntegrityManager.INSTANCE;
                final Class<integrity.IntegrityManager> managerClass = integrity.IntegrityManager.class;
                if (safety.CrashGuard.isDisabled(managerClass)) {
                    return;
                }
                // Two guards apply here: first the manager class, then the feature class. A
                // throwable inside the inner try is handled against the feature class, and
                // anything else against the manager.
                try {
                    final sampling.IntegrityFeature feature = sampling.IntegrityFeature.INSTANCE;
                    if (safety.CrashGuard.isDisabled(sampling.IntegrityFeature.class)) {
                        return;
                    }
                    try {
                        // enabled is set before the sample setting is read, so it stays true even
                        // if reading that setting throws.
                        sampling.IntegrityFeature.enabled = true;
                        final features.SettingsReader reader = features.SettingsReader.INSTANCE;
                        sampling.IntegrityFeature.sample = features.SettingsReader.getValue("FBSDKFeatureIntegritySample", sdk.SdkContext.getApplicationId(), false);
                    }
                    catch (final Throwable t5) {
                        safety.CrashGuard.handle(sampling.IntegrityFeature.class, t5);
                    }
                }
                catch (final Throwable t6) {
                    safety.CrashGuard.handle(managerClass, t6);
                }
                return;
            }
            case 8: {
                final AtomicBoolean running = features.PendingCallbacks.running;
                final Class<features.PendingCallbacks> callbacksClass = features.PendingCallbacks.class;
                if (safety.CrashGuard.isDisabled(callbacksClass)) {
                    return;
                }
                // The finally block clears running even when a callback throws, so the flag never
                // stays true after this branch. Callbacks after a failing one are skipped, and the
                // throwable goes to CrashGuard.handle.
                try {
                    try {
                        final Iterator iterator = features.PendingCallbacks.callbacks.iterator();
                        while (iterator.hasNext()) {
                            ((features.PendingCallbacks.Callback) iterator.next()).onReady();
                        }
                    }
                    finally {
                        running.set(false);
                    }
                }
                catch (final Throwable t7) {
                    safety.CrashGuard.handle(callbacksClass, t7);
                }
                return;
            }
            // Ids outside 0 to 8 only read a static field of the alarm receiver and run no job.
            default: {
                final int alarmValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }

}
