/*
 * Implements many single-method callback interfaces in one class, so one object type can serve as
 * a torch, surface, cursor, analytics, scheduling, topic or color-curve callback. Every method
 * casts target to the type it needs. apply, attachCompleter, handle, execute and invoke also
 * switch on kind, while subscribe, test, d, then and run ignore it. The creator must pair each
 * kind with a target of the matching type, or the cast throws ClassCastException.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tasks.Task;

// One holder for many small callbacks; kind selects which behaviour runs.
public final class MultiCallback implements futures.CallbackToFutureAdapter.Resolver, CameraHooks.Listener,
        androidx.camera.core.m_2.e_2, androidx.camera.core.h_2.h_3.c_2, functional.Transformer,
        colorspace.DoubleOperator, sync.Guard.CriticalSection, store.EventStore.Mapper, work.Rule,
        deferred.DeferredValue.Handler, functions.Condition, functions.Callback, functions.Mapper, streams.Source,
        tasks.SuccessStep {
    /**
     * What a number means depends on the method called. In apply, 15 groups cursor rows, but in
     * attachCompleter 15 is not listed and falls to the default that stores a close completer.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(emitters.CreateSource.Emitter emitter) {
        ((sources.EmitterSource) target).delegate.getClass();
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                {
                    Context context = (Context) target;
                    camera.CameraRuntime runtime = (camera.CameraRuntime) o;
                    androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.f;
                    // The runtime is stored on the static provider before the context is prepared,
                    // so the returned provider already carries it. Each call overwrites the
                    // previous runtime.
                    provider.e = runtime;
                    startup.ContextSetup.prepare(context);
                    provider.getClass();
                    return provider;
                }
            case 15:
                {
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) o;
                    encoding.PayloadFormat defaultFormat = store.EventStore.DEFAULT_FORMAT;
                    // Groups the (key, value) rows of each id into one set
                    while (cursor.moveToNext()) {
                        // Column 0 holds the id and columns 1 and 2 form the entry. For example,
                        // rows (7,a,x), (7,b,y) and (9,a,z) leave 7 mapped to {(a,x),(b,y)} and 9
                        // mapped to {(a,z)}. The result lives in the caller's map, so null is
                        // returned.
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new store.EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            case 16:
                {
                    store.EventStore eventStore = (store.EventStore) target;
                    Cursor cursor = (Cursor) o;
                    encoding.PayloadFormat defaultFormat = store.EventStore.DEFAULT_FORMAT;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        // Each row records the count in column 0 for the source in column 1,
                        // always with reason MAX_RETRIES_REACHED. An empty cursor records nothing.
                        int count = cursor.getInt(0);
                        String source = cursor.getString(1);
                        eventStore.recordDrop(count, metrics.DropRecord.Reason.MAX_RETRIES_REACHED, source);
                    }
                    return null;
                }
            case 22:
                {
                    results.ResultHolder holder = (results.ResultHolder) target;
                    Boolean flag = (Boolean) o;
                    return holder;
                }
            default:
                {
                    campaigns.Fetcher fetcher = (campaigns.Fetcher) target;
                    campaigns.Request request = (campaigns.Request) o;
                    campaigns.Source source = fetcher.source;
                    source.getClass();
                    // Nothing is fetched here. The request is bound to the source in a BoundCall,
                    // wrapped in a CallableSource, and returned inside an EventHook together with
                    // a MultiAction of kind 11 and the default callback.
                    calls.BoundCall call = new calls.BoundCall(1, source, request);
                    operators.CallableSource callable = new operators.CallableSource(call);
                    camera.MultiAction action = new camera.MultiAction(11, fetcher, request);
                    helpers.FunctionHelpers.DefaultCallback defaultCallback = helpers.FunctionHelpers.DEFAULT;
                    return new operators.EventHook(callable, defaultCallback, action);
                }
        }
    }

    @Override
    public final boolean test(Object o) {
        campaigns.CacheChecker checker = (campaigns.CacheChecker) target;
        protos.CampaignFetch response = (protos.CampaignFetch) o;
        checker.getClass();
        // A nonzero expiry is compared directly with the clock. With expiry 0, the cache file's
        // modification time decides instead, and a missing file counts as valid. For example, a
        // file modified at T gives true at T plus 23 hours and false at T plus 25 hours.
        long expiry = response.getExpiry();
        long now = checker.clock.now();
        File file = new File(checker.app.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        if (expiry != 0L) {
            if (now < expiry) {
                return true;
            }
        } else {
            if (!file.exists()) {
                return true;
            }
            long lastModified = file.lastModified();
            // Without an explicit expiry the cache file is valid for one day
            if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String attachCompleter(futures.CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                ((CategoryEventSource.ControlStep) target).control.torchControl.setTorch(completer, true);
                return "TorchOn";
            case 2:
                {
                    capture.RequestTracker tracker = (capture.RequestTracker) target;
                    // The completer is only stored here; completing it is left to the tracker.
                    tracker.startCompleter = completer;
                    return "WaitForRepeatingRequestStart[" + tracker + "]";
                }
            case 3:
                {
                    interop.OptionsControl control = (interop.OptionsControl) target;
                    control.getClass();
                    // Clearing runs on the control's executor through IndexedRunnable kind 4,
                    // which gets the completer. This method may therefore return before the
                    // options are cleared.
                    IndexedRunnable task = new IndexedRunnable(4, control, completer);
                    control.executor.execute(task);
                    return "clearCaptureRequestOptions";
                }
            case 6:
                {
                    DeferrableSurface surface = (DeferrableSurface) target;
                    synchronized (surface.a) {
                        // The write happens while holding surface.a, so it is ordered with any
                        // other code that synchronizes on that lock.
                        surface.d = completer;
                    }
                    return "DeferrableSurface-termination(" + surface + ")";
                }
            default:
                ((processing.SurfaceOutputHandle) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    public final void d(androidx.camera.core.h_2.g_2 event) {
        imaging.ImageHolder holder = (imaging.ImageHolder) target;
        androidx.camera.core.h_2.f_2 defaults = androidx.camera.core.h_2.E;
        // Below API 26 the event is ignored. Otherwise count is reset under holder.lock, and
        // refresh runs after the lock is released.
        if (Build.VERSION.SDK_INT >= 26) {
            synchronized (holder.lock) {
                holder.count = 0;
            }
            holder.refresh();
        }
    }

    @Override
    public final void handle(deferred.DeferredComponent component) {
        switch (kind) {
            case 18:
                {
                    analytics.Bridge bridge = (analytics.Bridge) target;
                    bridge.getClass();
                    app.state.PreferenceKeys logger = app.state.PreferenceKeys.DEFAULT;
                    logger.log("AnalyticsConnector now available.");
                    AnalyticsConnector connector = (AnalyticsConnector) component.get();
                    events.EventSender sender = new events.EventSender(connector);
                    analytics.ConnectorListener listener = new analytics.ConnectorListener();
                    // Registration is tried with origin "clx" first. A null handle leads to a
                    // debug log (3 is Log.DEBUG) and a retry with "crash", and a warning is logged
                    // only if that fallback succeeds.
                    AnalyticsConnector.AnalyticsConnectorHandle registration = connector.registerAnalyticsConnectorListener("clx",
                            listener);
                    if (registration == null) {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics",
                                    "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                        }
                        registration = connector.registerAnalyticsConnectorListener("crash", listener);
                        if (registration != null) {
                            Log.w("FirebaseCrashlytics",
                                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                                    null);
                        }
                    }
                    if (registration != null) {
                        logger.log("Registered Firebase Analytics listener.");
                        receivers.EventRelay relay = new receivers.EventRelay();
                        receivers.TimedSender timedSender = new receivers.TimedSender(sender, TimeUnit.MILLISECONDS);
                        // Holding the bridge lock makes copying the pending handlers and
                        // publishing relay and timedSender a single step for any other code that
                        // synchronizes on bridge.
                        synchronized (bridge) {
                            for (handlers.EventHandler handler : (ArrayList<handlers.EventHandler>) bridge.pendingHandlers) {
                                relay.add(handler);
                            }
                            listener.relay = relay;
                            listener.timedSender = timedSender;
                            bridge.relay = relay;
                            bridge.timedSender = timedSender;
                        }
                    } else {
                        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
                    }
                    return;
                }
            default:
                {
                    campaigns.Holder holder = (campaigns.Holder) target;
                    holder.getClass();
                    holder.value = component.get();
                    return;
                }
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 11 and 13 return the store's own result. Kind 12 and the default both return
            // null.
            case 11:
                return ((store.Cleaner) target).clean();
            case 12:
                ((scheduling.WorkTask) target).store.clear();
                return null;
            case 13:
                return ((store.Reader) target).read();
            default:
                {
                    scheduling.Initializer initializer = (scheduling.Initializer) target;
                    for (model.Destination destination : initializer.store.loadAll()) {
                        // Each loaded destination is scheduled with argument 1; an empty list
                        // schedules nothing.
                        initializer.scheduler.schedule(destination, 1);
                    }
                    return null;
                }
        }
    }

    @Override
    public final Task then(Object o) {
        String topic = (String) target;
        topics.TopicSubscriber subscriber = (topics.TopicSubscriber) o;
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.o;
        subscriber.getClass();
        topics.TopicOperation operation = new topics.TopicOperation("S", topic);
        topics.TopicStore topicStore = subscriber.store;
        // The serialized operation is added to the store's queue under the store's lock before the
        // operation is enqueued and a sync is requested.
        synchronized (topicStore) {
            topicStore.queue.add(operation.serialized);
        }
        tasks.CompletionSource completionSource = new tasks.CompletionSource<>();
        subscriber.enqueue(operation, completionSource);
        // The returned task belongs to the completion source handed to enqueue, so it completes
        // when that source is set.
        tasks.SimpleTask task = completionSource.task;
        subscriber.syncIfNeeded();
        return task;
    }

    @Override
    public final double invoke(double value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 9:
                {
                    colorspace.ColorTransform transform = (colorspace.ColorTransform) target;
                    checks.Preconditions.checkNotNull(transform, "this$0");
                    // The input is clamped to [min, max] before the transfer runs. With min 0 and
                    // max 1, an input of 1.5 is passed on as 1.0.
                    double clamped = common.MathUtils.clamp(value, transform.min, transform.max);
                    return transform.transfer.invoke(clamped);
                }
            default:
                {
                    colorspace.CurveParameters params = (colorspace.CurveParameters) target;
                    checks.Preconditions.checkNotNull(params, "$function");
                    // The threshold is breakpoint times slope. With breakpoint 0.5 and slope 2, an
                    // input of 0.6 is below 1.0 and gives (0.6 minus linearOffset) divided by 2.
                    double breakpoint = params.breakpoint;
                    double slope = params.slope;
                    // Inverse of a piecewise curve: power segment above the breakpoint, linear below
                    return value >= breakpoint * slope
                            ? (Math.pow(value - params.powerOffset, 1.0 / params.gamma) - params.offset) / params.scale
                            : (value - params.linearOffset) / slope;
                }
        }
    }

    /**
     * Only marks the session as finished; kind is not consulted.
     */
    @Override
    public final void run() {
        ((campaigns.Session) target).finished = true;
    }
}
